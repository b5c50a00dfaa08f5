/*
 * Full-screen guide shown as a pager of three pages. Two image pages are built from the first two
 * background resources, and a final inflated page has an image whose click goes to
 * WelcomeEnterClickListener. The page views are kept in list for WelcomePagerAdapter2.
 * SpringIndicator and ColorAnimationView are bound to the same pager, so a swipe moves the
 * indicator and the background color together.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zaltenor.guidebackgroundcoloranimation.library.ColorAnimationView;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruilang.smarkparking.R;

import github.chenupt.springindicator.SpringIndicator;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *引导页界面
 */
public class WelcomeActivity extends BaseActivity {
    List<View> list;
    ScrollerViewPager viewPager;
    private static final String TAG = "WelcomeActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.actvivty_show_first);

        // This call replaces the content set on the line above, so views are looked up only in
        // activity_welcome.
        setContentView(R.layout.activity_welcome);
        viewPager = (ScrollerViewPager) findViewById(R.id.view_pager);

        SpringIndicator springIndicator = (SpringIndicator) findViewById(R.id.indicator);
        ColorAnimationView mColorAnimationView = (ColorAnimationView) findViewById(R.id.ColorAnimationView);
        List<String> titles = getTitles();
        List<Integer> bgColors = getBgRes();

        list = new ArrayList<>();
        // Only two pages come from bgColors here; the final page shows bg3 through image0 instead.
        for(int i = 0; i < 2; i++) {
            SimpleDraweeView picView = new SimpleDraweeView(getApplicationContext());
            picView.setImageResource(bgColors.get(i));
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.add(picView);


        }
        // With a null parent, the layout_ attributes on the root of layout_ad_final are not
        // applied when inflating.
        View view= LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_ad_final, null);
        ImageView image0=(ImageView)view.findViewById(R.id.image0);
        image0.setImageResource(R.mipmap.bg3);
        SimpleDraweeView img1=(SimpleDraweeView)view.findViewById(R.id.img1);
        img1.setImageResource(R.mipmap.ad_finish);
        img1.setOnClickListener(new WelcomeEnterClickListener(this));
        list.add(view);

        WelcomePagerAdapter2 viewPagerAdapter = new WelcomePagerAdapter2(this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.resetPager();

        springIndicator.setViewPager(viewPager);
        springIndicator.setAlpha(1);
        mColorAnimationView.setOnPageChangeListener(springIndicator.getViewPagerListener());
        // bgColors.size() is 3, which matches the three views in list; the three -1 arguments are
        // passed unchanged.
        mColorAnimationView.bindViewPager(viewPager, bgColors.size(), -1, -1, -1);

    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();

        // Yields "1", "2", "3".
        for(int i = 1; i <= 3; i++){
            titles.add(i + "");
        }
        return titles;
    }

    /**
     * Order matters: entries 0 and 1 become the first two pages, and the list length sets the
     * color animation's page count.
     */
    private List<Integer> getBgRes() {
        List<Integer> list = new ArrayList<>();

        list.add(R.mipmap.bg1);
        list.add(R.mipmap.bg2);
        list.add(R.mipmap.bg3);

        return list;
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }
}
