package com.rennevel.sdk.datas;

public class BannerUtil {

    /**
     * Home page banner: url is the image, adurl the page opened on a tap, state "0" hides it.
     */
    public static class Banner {
        public String url, adurl, state;
    }

    /**
     * Start-up advert: url is the image, adurl the page opened on a tap.
     */
    public static class ADs {
        public String url, adurl;
    }
}
