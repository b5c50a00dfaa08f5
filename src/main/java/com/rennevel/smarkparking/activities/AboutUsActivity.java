/*
 * Shows the about-us screen: it sets up the title bar, gives three rows a pressed-state
 * background, fills in a version label, and hands each click to a separate listener object built
 * with this activity. Once the listeners are attached, onCreate passes the CALL_PHONE permission
 * with code 1 to the base class's permission check.
 */
package com.rennevel.smarkparking.activities;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

public class AboutUsActivity extends BaseActivity {

    LEBOTittleBar mBar;
    private RelativeLayout RLabout,RLcontact,RLclause;
    TextView Tvversion;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);


        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleAboutUs);

        RLabout = (RelativeLayout) findViewById(R.id.rl_about);
        RLcontact = (RelativeLayout) findViewById(R.id.rl_contact);
        RLclause = (RelativeLayout) findViewById(R.id.rl_clause);
        RLabout.setBackgroundResource(R.drawable.selector_layout);
        RLcontact.setBackgroundResource(R.drawable.selector_layout);
        RLclause.setBackgroundResource(R.drawable.selector_layout);

        Tvversion = (TextView) findViewById(R.id.tv_version);
        // The label is the app's version name, read through the application context, with a "V" in
        // front.
        Tvversion.setText("V"+ DeviceUtils.getVersionName(getApplicationContext()));
        mBar.setTittle(R.string.about_us);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        initListener();
        checkPermission(1, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void initListener(){
        mBar.setLeftBtnListener(new AboutUsBackClickListener(this));
        RLabout.setOnClickListener(new AboutUsWebsiteListener(this));
        RLcontact.setOnClickListener(new ContactClickListener(this));
        RLclause.setOnClickListener(new AboutUsClauseClickListener(this));
    }

	@Override
	public void handleMessege(Message message) {
		
	}
	
	@Override
	public EditText[] getHideInputEditTexts() {
		// There are no input fields on this screen, so the base class gets an empty array rather
		// than null.
		return new EditText[0];
	}


}
