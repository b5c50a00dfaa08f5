/*
 * Loads every layout of the app and every string declared under src/main/res/values through the
 * app's R class, inside a Robolectric activity themed with AppTheme. For layouts, R's fields are
 * matched against the XML files on disk, and all inflation failures are collected into one
 * assertion message. For strings, names are taken from the XML with a regular expression, looked
 * up in R by reflection, and must not be blank.
 */
package com.rennevel.smarkparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ruilang.smarkparking.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Every layout of the app inflates and every string of src/main/res/values reads through the app's R. */
@RunWith(AppTestRunner.class)
public class ResourcesTest {
    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    private static final File RES = new File("src/main/res");
    private Activity activity;

    @Before
    public void setUp() {
        server.TestBackend.get();
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The app theme is set so that theme attributes in the layouts resolve during inflation.
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            // Fields of R.layout with no XML file under src/main/res/layout are skipped and not
            // counted.
            if (!new File(RES, "layout/" + f.getName() + ".xml").exists()) continue;
            count++;
            try {
                // The resource id must map back to the field's own name before it is inflated.
                assertEquals(f.getName(), activity.getResources().getResourceEntryName(f.getInt(null)));
                // The layout is inflated into a FrameLayout parent for its layout params, without
                // attaching it.
                inflater.inflate(f.getInt(null), new FrameLayout(activity), false);
            } catch (Throwable t) {
                // Any Throwable is recorded and the loop goes on, so one run reports every broken
                // layout.
                failed.add(f.getName() + ": " + t);
            }
        }
        // Every entry of the layout directory must have matched an R field, so a file without a
        // field fails here.
        assertEquals(new File(RES, "layout").list().length, count);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void everyStringReads() throws Exception {
        // Captures the name attribute of each string element in the values files.
        Pattern name = Pattern.compile("<string name=\"([^\"]+)\"");
        int count = 0;
        for (File file : new File(RES, "values").listFiles()) {
            Matcher m = name.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                count++;
                // getField throws when a declared string has no R field, which fails the test.
                String text = activity.getString(R.string.class.getField(m.group(1)).getInt(null));
                assertFalse(m.group(1), text.trim().isEmpty());
            }
        }
        // Fails if the pattern found no strings at all, so an empty or unreadable values directory
        // cannot pass.
        assertTrue(count > 0);
    }
}
