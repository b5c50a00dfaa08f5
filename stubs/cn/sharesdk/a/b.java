// Stand-in for ShareSDK's OnekeyShare (obfuscated cn.sharesdk.a.b): pick a platform, the callback edits the share, the system share sheet sends it.
package cn.sharesdk.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class b {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private g customizer;

    /** Single sign-on is never used here (no platform apps to sign in with), so there is nothing to disable. */
    public void a() {
    }

    public void a(String title) {
        params.set("title", title);
    }

    public void b(String titleUrl) {
        params.set("titleUrl", titleUrl);
    }

    public void c(String imagePath) {
        params.set("imagePath", imagePath);
    }

    public void d(String url) {
        params.set("url", url);
    }

    public void e(String site) {
        params.set("site", site);
    }

    public void f(String siteUrl) {
        params.set("siteUrl", siteUrl);
    }

    public void a(g callback) {
        customizer = callback;
    }

    /** Shows the registered platforms; the chosen one gets the share, edited by the callback. */
    public void a(final Context context) {
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].getName();
        new AlertDialog.Builder(context).setTitle("分享").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.putAll(params);
                if (customizer != null) customizer.a(platforms[which], sp);
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, (String) sp.get("title"))
                        .putExtra(Intent.EXTRA_TEXT, (String) sp.get("text"));
                context.startActivity(Intent.createChooser(send, platforms[which].getName()));
            }
        }).show();
    }
}
