package android.os;

/**
 * Stand-in for android.os.Build on the application class loader of the surefire JVM only (see
 * maven-surefire-plugin in pom.xml). Robolectric's sandbox still loads the real Build from android-all.
 * Libraries that ask the system class loader directly (RxJava 1, conscrypt) get this class, which
 * initialises without native code instead of failing in SystemProperties.native_get.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = Integer.valueOf(0);
    }
}
