package com.rennevel.smarkparking;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.ButtonFloat;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.activities.BaseActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.TestMessageActivity;
import com.rennevel.smarkparking.activities.fragments.FragmentMain;
import com.rennevel.smarkparking.activities.fragments.FragmentMine;
import com.rennevel.smarkparking.activities.fragments.CarsRefreshEvent;
import com.rennevel.smarkparking.activities.fragments.MineRefreshEvent;
import com.rennevel.smarkparking.components.LEBOTitleBarButtom;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.PopupMenuWindow;
import com.rennevel.smarkparking.services.AutoDownloadApkService;
import com.rennevel.smarkparking.services.ConmunicateService;
import com.rennevel.smarkparking.services.GetLocationService;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

/**
 * Main screen. Home and "mine" fragments share one container and are hidden or shown instead of
 * replaced, so each keeps its state across tab switches.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Flipped on every switchFragment call; true means the home fragment was the last one shown by
     * that method.
     */
    private boolean isMapShow = true;

    PopupMenuWindow mPopWinMenu;
    TextView tvLoc;
    ImageView imgLoc;
    LEBOTittleBar barTop;

    LEBOTitleBarButtom barBottom;
    ButtonFloat btnNav;

    public static final String MAIN_FRAGMENT_TAG = "MAIN_FRAGMENT_TAG";
    public static final String MINE_FRAGMENT_TAG = "MINE_FRAGMENT_TAG";

    /**
     * Fragment currently visible. switchContent hides it before showing the next one, so it must
     * always point at an added fragment.
     */
    private Fragment showFragment;

    FragmentMain mMain;
    FragmentMine mMine;

    /**
     * Set by MessageCountListener from the server's unread count and read every time the popup
     * menu opens to show its indicator.
     */
    boolean mMsgState = false;

    /**
     * Set by the tab listeners; onResume checks for 1 to refresh the top title, since login state
     * may have changed while away.
     */
    int currentTab = 0; // 0 表示选中的HOME,1表示选中的MYINFO
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    long exitTime;

    /**
     * All runtime permissions go in one request with code 1. Only reached on API 23+ after
     * write-settings access is granted.
     */
    private void checkAllPermissions() {
        Logger.debug(TAG,"checkAllPermissions");
        checkPermission(1, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.GET_TASKS,
        });
    }


    /**
     * Asks the server whether the current user has new messages. The reply updates mMsgState and
     * the top bar divider.
     */
    private void getPmessagehisNRCount() {
        MessageManager manager = new MessageManager(
                getApplicationContext());
        manager.getPmessageHaveNew(AppApplication.getLoginUserId(),
                new MessageCountListener(this));
    }


    private void initTitleBar() {
        barBottom.setLeftBtnListener(new HomeTabClickListener(this));
        barBottom.setRightBtnListener(new MineTabClickListener(this));
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. The onEventMainThread handlers use views such as
        // tvLoc, which are only assigned further down.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            // The "data_Name" meta-data value is only logged.
            String msg = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getString("data_Name");
            Logger.debug(TAG, " msg == " + msg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvLoc = (TextView) findViewById(R.id.tvLoc);
        imgLoc = (ImageView) findViewById(R.id.imgCity);

        barTop = (LEBOTittleBar) findViewById(R.id.LeboTitleMainTop);
        barTop.setLeftBtnImgResource(R.drawable.shape_none);
        barTop.setRightBtnImgResource(R.mipmap.menu);

        btnNav = (ButtonFloat) findViewById(R.id.btnMap);
        // Twice the library's default ripple speed.
        btnNav.setRippleSpeed(btnNav.getRippleSpeed()*2);
        btnNav.setRippleColor(getResources().getColor(R.color.a_indicator_4));
        btnNav.setOnClickListener(new ParkingLotsClickListener(this));

        // Shows the configured server address only when debug logging is on.
        showIPDialog();


        barTop.setRightBtnListener(new PopMenuClickListener(this));
        barTop.setLeftBtnListener(new SettingClickListener(this));
        barTop.setTittle(R.string.English_company);


        // Must be assigned before initTitleBar below attaches the tab listeners.
        barBottom = (LEBOTitleBarButtom) findViewById(R.id.LeboTitleMainBottom);
        barBottom.setLeftBtnImgResource(R.mipmap.home2);
        barBottom.setRightBtnImgResource(R.mipmap.my1);

        tvLoc.setText("正在获取中...");

        // Both tab fragments are added here, so later tab switches only hide and show them.
        setDefaultFragment();


        startService(new Intent(MainActivity.this, AutoDownloadApkService.class));

        initTitleBar();


        Logger.debug(TAG, "version sdk = " + Build.VERSION.SDK_INT);
        // 检查版本是否大于M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否拥有写设置的权限
            if (!Settings.System.canWrite(this)) {
                //没有权限的话开启设置页面让用户打开
                Toast.makeText(MainActivity.this, "需要您同意修改设置权限！请在设置界面选择同意", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                // Request code 1 is matched in onActivityResult to continue the permission chain.
                startActivityForResult(intent, 1);
            } else {
                //拥有修改系统设置的权限，继续检查其余权限
                checkAllPermissions();
            }
        }


        // Opened from a notification: show the messages, or the login screen if there is no
        // session.
        if (getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false)) {
            if (!AppApplication.isLoggedIn()) {
                startActivity(new Intent(this, LogInActivity.class));
            } else {
                startActivity(new Intent(this, TestMessageActivity.class));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the write-settings screen. Any other result posts a CarsRefreshEvent to
        // refresh the home fragment.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    checkAllPermissions();
                } else {
                    Toast.makeText(MainActivity.this, "获取权限失败，您可能无法正常使用本软件", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Logger.debug(TAG, "MainActivity refresh fragmentmain");
            EventBus.getDefault().post(new CarsRefreshEvent());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stopService(new Intent(MainActivity.this, ConmunicateService.class));
        stopService(new Intent(MainActivity.this, AutoDownloadApkService.class));
        // User id and token are read before clearSession so the logout request can still send
        // them.
        String userId = AppApplication.getLoginUserId();
        String token = AppApplication.getToken();

        // 清除登录状态
        AppApplication.clearSession();
        new LogInManager(getApplicationContext())
                .logOut(userId,
                        token,
                        DeviceUtils.getMacAddress2(getApplicationContext()),
                        new LogInResultListener(this));
    }

    /**
     * Mine is added before Main in the same container, and Main stays visible. showFragment must
     * match what is shown.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        if (mMain == null) {
            mMain = (FragmentMain) getFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);
        }
        if (mMine == null) {
            mMine = (FragmentMine) getFragmentManager().findFragmentByTag(MINE_FRAGMENT_TAG);
        }
        if (mMain == null) {
            mMain = new FragmentMain();
        }
        if (mMine == null) {
            mMine = new FragmentMine();
        }
        if (!mMine.isAdded()) {
            transaction.add(R.id.id_fragment_main, mMine, MINE_FRAGMENT_TAG);
        }
        if (!mMain.isAdded()) {
            transaction.add(R.id.id_fragment_main, mMain, MAIN_FRAGMENT_TAG);
        }
        transaction.hide(mMine);
        transaction.show(mMain);
        transaction.commitAllowingStateLoss();
        showFragment = mMain;
    }

    private void showIPDialog() {
        if (Logger.debugEnabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Notice")
                    .setPositiveButton("OK",
                            null)
                    .setMessage("current ip address is " + UrlUtil.getBaseUrlFromPropertie(getApplicationContext(), "config.properties"))
                    .create()
                    .show();
        }
    }

    /**
     * Shows the location string carried by the event.
     */
    public void onEventMainThread(LocationEvent event) {
        tvLoc.setText(event.getLocation());

    }

    /**
     * The event carries no count; it only triggers a fresh server query.
     */
    public void onEventMainThread(MessageCountEvent event) {
        getPmessagehisNRCount();
    }

    /**
     * Notice with a single dismiss button.
     */
    public void onEventMainThread(ForceLogoutEvent event) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示")
                .setPositiveButton("确定",
                        null)
                .setMessage("用户不存在，您已被强制退出！")
                .create().show();
    }

    /**
     * The NOTIFICATION_RELOG extra is consumed once. It is cleared right after scheduling, so a
     * later event or resume won't open login again. onResume does the same check.
     */
    public void onEventMainThread(ReloginEvent event) {
        if (getIntent().getBooleanExtra("NOTIFICATION_RELOG", false)) {
            getHandler().postDelayed(new NotificationRelogDelayTask(this), 1000);
            getIntent().putExtra("NOTIFICATION_RELOG", false);
        }
    }

    /**
     * Stopping and then starting the service forces a new lookup. The text shows the loading
     * message until the next LocationEvent.
     */
    public void onEventMainThread(LocationRefreshEvent event) {
        tvLoc.setText("正在获取中...");
        stopService(new Intent(MainActivity.this,GetLocationService.class));
        startService(new Intent(MainActivity.this,GetLocationService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
        // The location service runs only while this screen is in the foreground; onResume starts
        // it again.
        stopService(new Intent(MainActivity.this, GetLocationService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mine tab title follows login state, which may have changed on another screen.
        if (currentTab == 1) {
            if (!AppApplication.isLoggedIn()) {
                barTop.setTittle("我的");
            } else {
                barTop.setTittle(AppApplication.getPhone());
            }
        }
        getPmessagehisNRCount();

        AnalyticsHelper.onPageStart(TAG);

        // start location service
        startService(new Intent(MainActivity.this,GetLocationService.class));
        if (getIntent().getBooleanExtra("NOTIFICATION_RELOG", false)) {
            getHandler().postDelayed(new NotificationRelogTask(this), 1000);
            getIntent().putExtra("NOTIFICATION_RELOG", false);
        }

        // Started on every resume with the current user id and device id. Starting a running
        // service delivers the new intent to it again.
        Intent i = new Intent(MainActivity.this, ConmunicateService.class);
        i.putExtra("username", AppApplication.getLoginUserId());
        i.putExtra("deviceid", DeviceUtils.getMacAddress2(getApplicationContext()));
        startService(i);

        // Posted only while the mine tab is visible.
        if (mMine != null && mMine.isHidden() == false) {
            EventBus.getDefault().post(new MineRefreshEvent());
        }

    }

    // 切换fragment
    public void switchContent(Fragment to) {
        if (showFragment != to) {
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(showFragment)
                        .add(R.id.content, to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(showFragment)
                        .show(to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            showFragment = to;
        }
    }

    /**
     * Alternates the two tabs based on isMapShow alone.
     */
    public void switchFragment() {
        if (isMapShow) {
            switchContent(mMine);
        } else {
            switchContent(mMain);
        }
        isMapShow = !isMapShow;
    }


    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, presses at 0 and 1500 ms exit; presses
        // at 0 and 2500 ms only show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


}
