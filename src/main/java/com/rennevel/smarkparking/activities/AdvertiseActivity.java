/*
 * Shows a full-screen splash ad picked at random from the "ads" image list in the intent, with an
 * optional click target taken from the same index of "ad_urls". A countdown runnable built with
 * this activity is posted on each resume, and all pending handler work is removed on pause. The
 * skip label and the ad image are wired to listener objects, and the back key is ignored.
 */
package com.rennevel.smarkparking.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruilang.smarkparking.R;

import java.util.List;
import java.util.Random;

public class AdvertiseActivity extends BaseActivity {

    TextView tvAdTime;
    /**
     * Starts at 4000 and is set to 0 when the intent carries no ads.
     */
    long count = 4000;
    boolean isClick;
    boolean isCancle;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before a layout containing a SimpleDraweeView is inflated.
        Fresco.initialize(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        
        tvAdTime = (TextView) findViewById(R.id.tvAdTime);
        
        mHandler = new Handler();
        isCancle = false;
    	isClick = false;

    	List<String> ads = getIntent().getStringArrayListExtra("ads");
    	List<String> adsUrls = getIntent().getStringArrayListExtra("ad_urls");
    	if(ads == null || ads.size() == 0){
    		count = 0;
    	}else{
    		SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.imgv_ad);
    		// A single ad bypasses Random; otherwise any of the ads may be picked.
    		int random = ads.size() == 1?0:randomNum(ads.size());
    		image.setImageURI(Uri.parse(ads.get(random)));
    		// The ad is clickable only when ad_urls has a non-empty entry at the same index; for
    		// example, with three ads and index 2, ad_urls needs at least three entries.
    		if(adsUrls != null && adsUrls.size() > random && !TextUtils.isEmpty(adsUrls.get(random))){
    			image.setOnClickListener(new AdClickListener(this,adsUrls,random));
    		}
    	}

    	tvAdTime.setOnClickListener(new AdvertiseSkipClickListener(this));
    	
    }

	private int randomNum(int range){
		Random random = new Random();
		return random.nextInt(range);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every callback and message, which stops mTask until onResume posts
        // it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    public void handleMessege(Message message) {
    }

    Runnable mTask = new AdvertiseCountdownTask(this);
}
