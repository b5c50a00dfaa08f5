// Stand-in for ShareSDK's OnekeyShare: pick a platform, the callback edits the share, the system share sheet sends it.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizer;

    /** Single sign-on is never used here (no platform apps to sign in with), so there is nothing to disable. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.set("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.set("titleUrl", titleUrl);
    }

    public void setImagePath(String imagePath) {
        params.set("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.set("url", url);
    }

    public void setSite(String site) {
        params.set("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.set("siteUrl", siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizer = callback;
    }

    /** Shows the registered platforms; the chosen one gets the share, edited by the callback. */
    public void show(final Context context) {
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].getName();
        new AlertDialog.Builder(context).setTitle("分享").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.putAll(params);
                if (customizer != null) customizer.onShare(platforms[which], sp);
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, (String) sp.get("title"))
                        .putExtra(Intent.EXTRA_TEXT, (String) sp.get("text"));
                context.startActivity(Intent.createChooser(send, platforms[which].getName()));
            }
        }).show();
    }
}
