/*
 * Runs the shake flow: a made-up accelerometer reading on the shake screen starts an animation and
 * a sound and then opens the nearby-lots list. That list is built from the intent the shake screen
 * started, its rows are read, and tapping one opens the lot details from their own intent. The
 * details screen's navigation intent is rendered as a guide screen whose text must hold the
 * converted start and lot coordinates. Each screen is built by hand from the intent its
 * predecessor started, so every step checks what was passed along.
 */
package com.rennevel.smarkparking.map;

import static com.rennevel.smarkparking.map.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.NearbyParkActivity;
import com.rennevel.smarkparking.activities.ParkingDetailsActivity;
import com.rennevel.smarkparking.activities.ShakeActivity;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Job 4 and job 6 from the lot details: a shake lists the lots nearby, a tap shows one, and navigation starts from there. */
@RunWith(AppTestRunner.class)
public class ShakeTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeListsTheLotsWithin2kmNearestFirstAndATapShowsTheLot() {
        server.TestBackend.get();
        ShadowEnvironment.setExternalStorageState("mounted");
        // The shadow sensor manager reports only sensors added to it, so an accelerometer is
        // registered before the shake screen starts.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
        // Every media source reports an 800 ms duration, and each player created is collected so
        // the shake sound can be inspected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));

        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        // Lets the screen's posted startup work run before the reading arrives.
        idle(100);
        // One reading of 28, 4 and 9.8 on the three axes goes to all registered listeners.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{28f, 4f, 9.8f}).setTimestamp(1).build());
        assertNotNull(shake.findViewById(R.id.shakeImgUp).getAnimation());
        assertNotNull(shake.findViewById(R.id.shakeImgDown).getAnimation());
        // The first player created plays the shake sound and has been started.
        assertEquals(R.raw.shake, sounds.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        idleUntil("nearby lots opened", () -> shadowOf(shake).peekNextStartedActivity() != null);

        Intent nearby = shadowOf(shake).getNextStartedActivity();
        assertEquals(NearbyParkActivity.class.getName(), nearby.getComponent().getClassName());
        NearbyParkActivity list = Robolectric.buildActivity(NearbyParkActivity.class, nearby).setup().get();
        ListView rows = list.findViewById(R.id.NearbyParkList);
        List<String> shown = new ArrayList<String>();
        // Each row's name and distance are joined by a space; distances are kilometres with one
        // decimal.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView name = rows.getAdapter().getView(i, null, rows).findViewById(R.id.item_text_tv);
            TextView km = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tvDistance);
            shown.add(name.getText() + " " + km.getText());
        }
        // Five lots within 2 km, in order of rising distance.
        assertEquals(Arrays.asList("人民广场地下停车场 0.1", "来福士广场停车场 0.4", "大世界停车场 0.6",
                "南京东路步行街停车场 0.8", "新天地停车场 1.3"), shown);

        // Index 2 is the third row, the lot at 0.6 km.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        Intent details = shadowOf(list).getNextStartedActivity();
        ParkingDetailsActivity lot = Robolectric.buildActivity(ParkingDetailsActivity.class, details).setup().get();
        assertEquals("大世界停车场", text(lot, R.id.tvPname));
        assertEquals("黄浦区西藏南路1号", text(lot, R.id.tvAddr));
        assertEquals("0.6", text(lot, R.id.tvDest));
        assertEquals("总车位：120", text(lot, R.id.tvNdock));
        // The free count must equal the rdock extra the list passed, read as -1 when that extra is
        // missing.
        assertEquals("the map's free stalls", "剩余车位：" + details.getIntExtra("rdock", -1), text(lot, R.id.tvRestDock));
        ListView fees = lot.findViewById(R.id.listCharge);
        assertEquals(2, fees.getAdapter().getCount());
        assertArrayEquals(new String[]{"每小时", "6元"}, (String[]) fees.getAdapter().getItem(0));
        assertArrayEquals(new String[]{"每日封顶", "50元"}, (String[]) fees.getAdapter().getItem(1));

        press(lot.findViewById(R.id.tvNav));
        idleUntil("guide started", () -> shadowOf(lot).peekNextStartedActivity() != null);
        String guide = guideText(shadowOf(lot).getNextStartedActivity());
        LatLng here = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(31.231, 121.473)).convert();
        // Both start and end are raw points converted from GPS coordinates; the guide prints each
        // with five decimals in the Chinese locale.
        LatLng there = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(31.2283, 121.4788)).convert();
        assertTrue(guide, guide.contains(String.format(Locale.CHINA, "起点：%.5f, %.5f", here.latitude, here.longitude)));
        assertTrue(guide, guide.contains(String.format(Locale.CHINA, "终点：%.5f, %.5f", there.latitude, there.longitude)));
    }
}
