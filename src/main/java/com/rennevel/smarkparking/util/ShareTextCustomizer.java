/*
 * The share SDK calls this for each chosen platform, and it sets the share text from ShareHelper's
 * static fields, which showShare must fill first.
 */
package com.rennevel.smarkparking.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

/** 新浪微博分享时在文本后附加链接 */
final class ShareTextCustomizer implements ShareContentCustomizeCallback {
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (platform.getName() == SinaWeibo.NAME) {
            String str = ShareHelper.shareContent + ShareHelper.shareUrl;
            paramsToShare.set("text", str);
        } else {
            paramsToShare.set("text", ShareHelper.shareContent);
        }
    }
}
