/*
 * Follows the start-up flow from the launcher intent to MainActivity, saving a PNG of every screen
 * it reaches into target/screens, then opens the Mine tab and saves that too. launch builds each
 * activity, lets it settle and saves it. next polls for the next activity started inside the app's
 * own package. idle advances the main looper and also runs any services started since the last
 * step, because Robolectric does not run them by itself.
 */
package com.rennevel.smarkparking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ruilang.smarkparking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity,
 * follows the start-up flow to MainActivity and saves a PNG of each screen under target/screens/.
 * Not matched by surefire's default includes: run with -Dtest=StartScreens.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {
    private final File dir = new File("target/screens");
    /**
     * Counts saved screens; used as the two-digit file name prefix so the files sort in capture
     * order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        server.TestBackend.get();
        dir.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity a = launch(intent);
        // On the guide (recognised by its pager) the test goes to the last page and clicks
        // through; every other screen starts its successor by itself, and the loop follows it
        // until MainActivity is reached.
        while (!(a instanceof MainActivity)) {
            if (a.findViewById(R.id.view_pager) != null) {
                ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2, false);
                idle(2);
                save(a, "guide-last");
                a.findViewById(R.id.img1).performClick();
            }
            a = launch(next(a));
        }
        a.findViewById(R.id.LeboTitleMainBottom).findViewById(R.id.btn_tittle_Right).performClick();
        idle(10);
        save(a, "Mine");
    }

    private Activity launch(Intent intent) throws Exception {
        // Building the class from the component name lets any activity the flow reaches be
        // launched without naming it here.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle(20);
        save(a, "");
        return a;
    }

    private Intent next(Activity a) throws Exception {
        for (int i = 0; i < 400; i++) {
            Intent n = shadowOf(a).getNextStartedActivity();
            // Only intents for this package count; others are dropped and polling goes on, for up
            // to 400 steps, about 20 s of looper time.
            if (n != null && n.getComponent() != null && n.getComponent().getPackageName().equals(a.getPackageName())) return n;
            idle(1);
        }
        throw new AssertionError("the flow stopped at " + a.getClass().getSimpleName());
    }

    private void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Intent s;
            // Drains every queued service start, creating each service and running its start
            // command before the looper advances.
            while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private void save(Activity a, String what) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw can start asynchronous image loads; after idling, the second draw paints
        // over the same bitmap with whatever has loaded.
        v.draw(new Canvas(b));
        idle(10);
        v.draw(new Canvas(b));
        // For example the third shot on WelcomeActivity with "guide-last" is named
        // "03-WelcomeActivity-guide-last.png"; an empty what adds no suffix.
        String name = String.format("%02d-%s%s.png", ++shot, a.getClass().getSimpleName(), what.isEmpty() ? "" : "-" + what);
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
