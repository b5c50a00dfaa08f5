/*
 * Hosts a full-screen map of nearby parking lots. onCreate inflates the layout, sets up the title
 * bar and its back button, passes the draggable bottom view's menu events to TitleBarCallback, and
 * adds a FragmentMap to the main container under MAP_FRAGMENT_TAG. Page visits are reported to the
 * analytics helper on resume and pause under the activity's name.
 */
package com.rennevel.smarkparking.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.smarkparking.activities.fragments.FragmentMap;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.VerticallDragableView;
import com.ruilang.smarkparking.R;

public class ParkinglotsDistributionActivity extends BaseActivity  {
    private static final String TAG = "ParkinglotsDistributionActivity";

    @Override
    public void handleMessege(Message msg) {

    }

    VerticallDragableView dragView;
    LEBOTittleBar bar;

    public static final String LIST_FRAGMENT_TAG = "LIST_FRAGMENT_TAG";
    public static final String MAP_FRAGMENT_TAG = "MAP_FRAGMENT_TAG";

    FragmentMap fragmentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.ruilang.smarkparking.R.layout.activity_fullscreen);

        dragView = (VerticallDragableView) findViewById(com.ruilang.smarkparking.R.id.bottomview);

        bar = (LEBOTittleBar) findViewById(com.ruilang.smarkparking.R.id.LEBOTitlePtDest);
        bar.setLeftBtnImgResource(R.mipmap.back);
        bar.setLeftBtnListener(new DistributionBackListener(this));
        bar.setTittle(com.ruilang.smarkparking.R.string.nearby_parking_lot);
        dragView.setOnMenuListener(new TitleBarCallback(this));

        FragmentManager fm = getFragmentManager();
        fragmentMap = new FragmentMap();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(com.ruilang.smarkparking.R.id.id_fragment_main, fragmentMap, MAP_FRAGMENT_TAG);
        transaction.show(fragmentMap);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost that the change may be lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The name here matches the one in onResume, so the analytics helper can pair the pause
        // with its resume.
        AnalyticsHelper.onPause("ParkinglotsDistributionActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume("ParkinglotsDistributionActivity");
    }
}
