package server;

import java.lang.reflect.Field;

/**
 * The backend stand-in that the tests share: started once per test JVM. Each call also starts the app's
 * HTTP client afresh, as a new app process would: BaseClient keeps its Retrofit client in a static field
 * built with the first test's context, which Robolectric replaces for every test.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        try {
            if (server == null) {
                server = BackendServer.start(BackendServer.PORT);
            }
            Class<?> client = Class.forName("com.rennevel.sdk.clients.BaseClient", true,
                    Thread.currentThread().getContextClassLoader());
            Field retrofit = client.getDeclaredField("mClient");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
