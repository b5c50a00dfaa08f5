/*
 * Opens the one-key share dialog with the app's link, slogan, promotional text and icon. showShare
 * fills the static shareUrl and shareContent from string resources before showing the dialog.
 * ShareTextCustomizer reads those statics when a platform is picked, so they hold whatever the
 * latest showShare call set.
 */
package com.rennevel.smarkparking.util;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rennevel.smarkparking.storage.StoragePaths;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ShareHelper implements StoragePaths {

    public static String shareUrl;
    public static String shareSlogan = "乐享出行，智慧泊车";
    public static String shareContent;

    /**
     * Copies assets/app_icon.png once to the app's files directory and reuses
     * the file after that. Returns null if the copy throws.
     */
    public static String getAppIconPath(Context ctx){
        final String dirName = ctx.getFilesDir().getAbsolutePath();
        final String fileFullPath = dirName + "/" + "app_icon.png";
        File file = new File(fileFullPath);
        if(!file.exists()){
            // The icon is read through the class loader from the packaged assets path. A missing
            // resource leaves in null, which leads to the catch, where the partial file is deleted
            // and null is returned.
            try (InputStream in = ctx.getClass().getClassLoader().getResourceAsStream("assets/app_icon.png");
                 FileOutputStream fos=new FileOutputStream(file)) {
                byte buffer[] =new byte[1024];
                int size;
                while((size=in.read(buffer))!=-1){
                    fos.write(buffer,0,size);
                    fos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                return null;
            }
        }

        return file.getAbsolutePath();
    }

    public static void showShare(Activity ctx){
        shareUrl = ctx.getResources().getString(R.string.share_url);
        shareContent = ctx.getResources().getString(R.string.company_logo) + "-"
                + "智能找车位\n外出吃饭，车位找不到，急！！！\n陪女友逛街购物，找不到停车位，烦！！！\n周末陪孩子游公园，不能停车，闹心！！！\n"
                + ctx.getResources().getString(R.string.company_logo) + "帮你快捷找停车场，便捷泊车。解决您的停车烦扰。";

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareSlogan);
        oks.setTitleUrl(shareUrl);
        oks.setUrl(shareUrl);
        // The image path is null if the icon copy failed.
        oks.setImagePath(getAppIconPath(ctx.getApplicationContext()));
        oks.setSite(shareSlogan);
        oks.setSiteUrl(shareUrl);

        // 按平台定制分享文本
        oks.setShareContentCustomizeCallback(new ShareTextCustomizer());
        // The customizer supplies the text for each platform, so no text is set on oks directly.
        oks.show(ctx);
    }
}
