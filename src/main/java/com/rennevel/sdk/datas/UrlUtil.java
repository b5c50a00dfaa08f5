/*
 * Builds the SDK's service URLs from a properties file in the app assets and keeps the access
 * token in shared preferences. Every URL builder reloads the file through loadFileConfig and
 * branches on its type key: "0" reads host-based keys, and any other value reads domain-name keys.
 * The upload URLs extend getBaseUrlFromPropertie. The head-picture download URL joins
 * getPicBaseUrl with the token from getTokenId, so saveTokenId must run first for that query to
 * carry a value.
 */
package com.rennevel.sdk.datas;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public class UrlUtil {

    public static String PROTOCOL = "http://";
    public static String HOST = "203.0.113.1";
    public static String PORT = "3007";
    /**
     * Used as the path and port joiners; they are public and non-final, so reassigning them
     * changes every URL built afterwards.
     */
    public static String SEPARATOR = "/", COLON = ":";

    public static final String CONFIG_NAME = "config.properties";
    /**
     * Preferences key shared by getTokenId and saveTokenId.
     */
    public static final String SHP_TOKEN_NAME = "token_id";

    /**
     * Returns null only when the asset cannot be opened; if parsing fails after creation, the
     * partly filled or empty Properties comes back instead. Errors are printed, never thrown.
     */
    public static Properties loadFileConfig(Context ctx, String filePath) {
        Logger.debug("prop", "loadFileConfig!");
        Properties prop = null;
        InputStream is = null;
        try {
            is = ctx.getAssets().open(filePath);
            prop = new Properties();
            prop.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closeQuietly accepts the null stream left behind when open throws.
            IOUtils.closeQuietly(is);
        }
        return prop;
    }

    public static String getBaseUrlFromPropertie(Context ctx, String filePath) {
        String lbrest, lbUrl;
        Properties prop = loadFileConfig(ctx, filePath);
        // A missing config yields "", so the upload URLs below shrink to strings such as
        // "vld/uploadUserLogo".
        if (prop == null)
            return "";

        String type = prop.getProperty("type");
        Logger.debug("prop", "type = " + type);
        // The type key must be present: a missing key gives null and equals throws
        // NullPointerException, here and in each builder below. Other missing keys are appended as
        // the text "null".
        if (type.equals("0")) {

            String host_base = prop.getProperty("host_base");
            String protocol = prop.getProperty("protocol");
            lbrest = prop.getProperty("lbrest");
            String api = prop.getProperty("api");
            StringBuilder sb = new StringBuilder();
            sb.append(protocol).append(host_base).append(SEPARATOR)
                    .append(api).append(SEPARATOR).append(lbrest)
                    .append(SEPARATOR);
            lbUrl = sb.toString();
        } else {
            lbrest = prop.getProperty("lbrest");
            String api = prop.getProperty("api");
            String protocol = prop.getProperty("protocol");
            String domainname = prop.getProperty("domainname");
            StringBuilder sb = new StringBuilder();
            sb.append(protocol).append(domainname).append(SEPARATOR)
                    .append(api).append(SEPARATOR).append(lbrest)
                    .append(SEPARATOR);
            lbUrl = sb.toString();
        }
        return lbUrl;
    }

    /**
     * Always reads CONFIG_NAME and returns one value verbatim: url_system for type "0",
     * systemmaintain otherwise.
     */
    public static String getSystemUrl(Context ctx) {
        Properties prop = loadFileConfig(ctx, CONFIG_NAME);
        if (prop == null)
            return "";
        String type = prop.getProperty("type");
        StringBuilder sb = new StringBuilder();
        String url;
        if (type.equals("0")) {
            String systemmaintain = prop.getProperty("url_system");
            sb.append(systemmaintain);
            url = sb.toString();
        } else {
            String systemmaintain = prop.getProperty("systemmaintain");
            sb.append(systemmaintain);
            url = sb.toString();
        }
        return url;
    }

    public static String getSocketioBaseUrl(Context ctx, String filePath) {
        Properties prop = loadFileConfig(ctx, filePath);
        if (prop == null)
            return "";

        String type = prop.getProperty("type");
        StringBuilder sb = new StringBuilder();
        String lbUrl;
        if (type.equals("0")) {
            String host_base = prop.getProperty("host_base");
            String port_base = prop.getProperty("port_base");
            String protocol = prop.getProperty("protocol");
            sb.append(protocol).append(host_base).append(COLON)
                    .append(port_base);
            lbUrl = sb.toString();
        } else {
            String protocol = prop.getProperty("protocol");
            String domainname = prop.getProperty("domainname");
            sb.append(protocol).append(domainname);
            lbUrl = sb.toString();
        }
        return lbUrl;

    }

    public static String getPicBaseUrl(Context ctx, String filePath) {
        Properties prop = loadFileConfig(ctx, filePath);
        if (prop == null)
            return "";
        String type = prop.getProperty("type");
        StringBuilder sb = new StringBuilder();
        String lbUrl;
        if (type.equals("0")) {
            String host_base = prop.getProperty("host_base");
            String protocol = prop.getProperty("protocolhttp");
            sb.append(protocol).append(host_base);
            lbUrl = sb.toString();
        } else {
            String protocol = prop.getProperty("protocolhttp");
            String domainname = prop.getProperty("domainname");
            sb.append(protocol).append(domainname);
            lbUrl = sb.toString();
        }
        return lbUrl;
    }

    /**
     * Reads host_notify or notifymainname with protocol; the ZFB variant below differs only by
     * using protocolhttp.
     */
    public static String getNotifyBaseUrl(Context ctx, String filePath) {
        Properties prop = loadFileConfig(ctx, filePath);
        if (prop == null)
            return "";
        String type = prop.getProperty("type");
        StringBuilder sb = new StringBuilder();
        String lbUrl;
        if (type.equals("0")) {
            String host_base = prop.getProperty("host_notify");
            String protocol = prop.getProperty("protocol");
            sb.append(protocol).append(host_base);
            lbUrl = sb.toString();
        } else {
            String protocol = prop.getProperty("protocol");
            String domainname = prop.getProperty("notifymainname");
            sb.append(protocol).append(domainname);
            lbUrl = sb.toString();
        }
        return lbUrl;
    }

    public static String getNotifyZFBBaseUrl(Context ctx, String filePath) {
        Properties prop = loadFileConfig(ctx, filePath);
        if (prop == null)
            return "";
        String type = prop.getProperty("type");
        StringBuilder sb = new StringBuilder();
        String lbUrl;
        if (type.equals("0")) {
            String host_base = prop.getProperty("host_notify");
            String protocol = prop.getProperty("protocolhttp");
            sb.append(protocol).append(host_base);
            lbUrl = sb.toString();
        } else {
            String protocol = prop.getProperty("protocolhttp");
            String domainname = prop.getProperty("notifymainname");
            sb.append(protocol).append(domainname);
            lbUrl = sb.toString();
        }
        return lbUrl;
    }

    public static String getDownloadHeadPicFileUrl(String headurl, Context mContext) {
        if (TextUtils.isEmpty(headurl)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(getPicBaseUrl(mContext, CONFIG_NAME)).append(headurl)
                    .append("?").append("access_token=").append(getTokenId(mContext));
            return sb.toString();
        }
    }

    public static String postHeadPicUrl(Context mContext) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrlFromPropertie(mContext, CONFIG_NAME)).append("vld")
                .append(SEPARATOR).append("uploadUserLogo");
        return sb.toString();
    }

    public static String postDrivePicUrl(Context mContext) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrlFromPropertie(mContext, CONFIG_NAME)).append("vld")
                .append(SEPARATOR).append("uploadVpic");
        return sb.toString();
    }

    public static String postOutlookPicUrl(Context mContext) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrlFromPropertie(mContext, CONFIG_NAME)).append("vld")
                .append(SEPARATOR).append("uploadOutLookPic");
        return sb.toString();
    }

    /**
     * Reads the private preferences file "shared" and returns "" when no token was saved.
     */
    public static String getTokenId(Context context) {
        SharedPreferences shp = context.getSharedPreferences("shared",
                Context.MODE_PRIVATE);
        return shp.getString(SHP_TOKEN_NAME, "");
    }

    /**
     * commit writes synchronously on the calling thread; result turns true whenever no exception
     * is thrown, without reading commit's own boolean.
     */
    public static boolean saveTokenId(String tokenId, Context context) {
        boolean result = false;
        try {
            SharedPreferences shp = context.getSharedPreferences("shared",
                    Context.MODE_PRIVATE);
            Editor editor = shp.edit();
            editor.putString(SHP_TOKEN_NAME, tokenId).commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
