/*
 * Checks the home carousel and splash ads, then the version check, through BannerManager against
 * the shared backend. It changes the server's version and maintenance settings and restores them
 * in a finally block, because that state outlives the test. With the default version the check
 * returns no data. A newer version returns 300009 with the update, and maintenance mode returns
 * the repair flag and message.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.BannerUtil.Banner;
import com.rennevel.sdk.datas.UpdateInfoUtil.UpdateInfo;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.smarkparking.util.DeviceUtils;

import org.junit.Test;

import server.BackendServer;

/** The home carousel and splash ads, the version check (300009 offers an update) and the maintenance notice. */
public class BannersAndVersionTest extends BackendTest {

    @Test
    public void bannersAdsVersionAndMaintenance() throws Exception {
        Answer<BannerManager.ResultBanner> banners = new Answer<>();
        new BannerManager(context).getBanners(new BannerManager.OnBannersResultListener<BannerManager.ResultBanner>() {
            public void onBannersStart() {}
            public void onBannersResult(BannerManager.ResultBanner r) { banners.value = r; }
        });
        Banner banner = banners.get().data.get(0);
        // Banner image URLs point at the local server's port.
        assertEquals("http://127.0.0.1:" + BackendServer.PORT + "/img/banner1.png", banner.url);
        assertEquals("1", banner.state);
        Answer<BannerManager.ResultAD> ads = new Answer<>();
        new BannerManager(context).getInitADs(new BannerManager.OnBannersResultListener<BannerManager.ResultAD>() {
            public void onBannersStart() {}
            public void onBannersResult(BannerManager.ResultAD r) { ads.value = r; }
        });
        assertTrue(ads.get().data.get(0).url.startsWith("http://127.0.0.1:"));

        // While the server's version is the default, the check succeeds with retcode 0 and no
        // update entries.
        BannerManager.ResultUpdate current = systemMessage();
        assertEquals(0, current.retCode);
        assertTrue(current.data.isEmpty());
        String download = "http://127.0.0.1:" + BackendServer.PORT + "/img/download.png";
        // Setting a newer version with the last argument true makes the check answer 300009. That
        // true comes back as isState().
        server.setVersion("1.1.0", "修复问题", download, true);
        try {
            BannerManager.ResultUpdate update = systemMessage();
            assertEquals(300009, update.retCode);
            assertEquals("1.1.0", update.data.get(0).getVersion());
            assertTrue(update.data.get(0).isState());

            // The version is put back first, so the next answer comes from the maintenance
            // setting.
            server.setVersion("1.0.0", "当前版本", download, false);
            server.setMaintenance(true, "系统维护中");
            UpdateInfo maintenance = systemMessage().data.get(0);
            // The maintenance flag arrives as isrepair 1 with the repair message.
            assertEquals(1, maintenance.getIsrepair());
            assertEquals("系统维护中", maintenance.getRepairmsg());
        } finally {
            // Restores the default version and turns maintenance off even if an assertion failed,
            // so other tests see the defaults.
            server.setVersion("1.0.0", "当前版本", download, false);
            server.setMaintenance(false, "");
        }
    }

    /** ShowFirstActivity: getSystemMessage(versionName, "1"). */
    private BannerManager.ResultUpdate systemMessage() throws InterruptedException {
        Answer<BannerManager.ResultUpdate> a = new Answer<>();
        // Sends the app's own version name from DeviceUtils together with "1".
        new BannerManager(context).getSystemMessage(DeviceUtils.getVersionName(context), "1", new BannerManager.OnBannersResultListener<BannerManager.ResultUpdate>() {
            public void onBannersStart() {}
            public void onBannersResult(BannerManager.ResultUpdate r) { a.value = r; }
        });
        return a.get();
    }
}
