/*
 * Process-wide SDK entry point that keeps a Context in a static field and uses it for saving login
 * state and for image uploads. getInstance must run at least once before the static saveLoginState
 * or loadLoginState, because only the constructor sets that context. Login fields are stored as
 * four separate commits in a private preferences file. Each upload method checks connectivity,
 * then hands a FileClient a fixed upload URL from UrlUtil.
 */
package com.rennevel.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennevel.sdk.clients.BaseClient;
import com.rennevel.sdk.clients.FileClient;
import com.rennevel.sdk.clients.UploadUtil.OnUploadProcessListener;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.UrlUtil;

import java.io.File;
import java.util.Map;

public class SdkInstance {

    /**
     * destoryDefault runs before getDefault, so the DataUtil held here is whatever getDefault
     * returns after that reset.
     */
    private SdkInstance(Context context) {
        DataUtil.destoryDefault();

        dataUtil = DataUtil.getDefault();

        SdkInstance.context = context;
    }

    private static SdkInstance instance;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument until release clears it.
     */
    public static synchronized SdkInstance getInstance(Context context) {
        if (instance == null) {
            instance = new SdkInstance(context);
        }
        return instance;
    }

    /**
     * Drops only the instance reference; the static context stays set, so the static login-state
     * methods keep working afterwards.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance = null;
        }
    }

    private static Context context;

    /**
     * Writes each field in its own commit and stops at the first commit that returns false, so
     * earlier fields stay written and later ones are untouched. Returns true only when all four
     * succeed. Throws NullPointerException if getInstance has never run.
     */
    public static boolean saveLoginState(String name, String password, String id, String tokenData) {

        SharedPreferences sp = context.getSharedPreferences(
                "LEBO_SDK_PUBLIC", Context.MODE_PRIVATE);


        return sp
                .edit()
                .putString("log_state_username",
                        name)
                .commit()
                && sp
                .edit()
                .putString("log_state_password",
                        password)
                .commit()
                && sp
                .edit()
                .putString("log_state_userid",
                        id)
                .commit()
                && sp
                .edit()
                .putString("log_state_tokendata",
                        tokenData)
                .commit();
    }

    /**
     * Missing keys read back as empty strings, so a fresh install yields a LoginState with four
     * empty fields, not nulls.
     */
    public static LoginState loadLoginState() {

        SharedPreferences sp = context.getSharedPreferences(
                "LEBO_SDK_PUBLIC", Context.MODE_PRIVATE);
        LoginState loginState = new LoginState();
        loginState.username = sp.getString("log_state_username", "");
        loginState.password = sp.getString("log_state_password", "");
        loginState.userId = sp.getString("log_state_userid", "");
        loginState.tokenData = sp.getString("log_state_tokendata", "");

        return loginState;
    }

    /**
     * Captured once in the constructor and returned by getDataUtil.
     */
    private DataUtil dataUtil;

    public void uploadHeadPic(File file, Map<String, String> param,
                              String postUrl, OnUploadProcessListener uploadDone) {

        if (BaseClient.getNetConnectState(context)) {
            FileClient ur = new FileClient(
                    UrlUtil.postHeadPicUrl(context),
                    param, file,
                    context, uploadDone);
            // The request is fully defined by the constructor arguments, so execute gets an empty
            // argument array.
            ur.execute(new Object[]{});
        } else {
            // Without a connection, the listener is called at once with code 0xffff (65535) and a
            // message, and no client is created.
            uploadDone.onUploadDone(0xffff, "have no aviable network");
        }
    }

    /**
     * Same flow as uploadHeadPic with a different UrlUtil endpoint; note that param comes before
     * file here.
     */
    public void uploadDrivePic(Map<String, String> param, File file,
                               OnUploadProcessListener uploadDone) {

        if (BaseClient.getNetConnectState(context)) {
            FileClient wh = new FileClient(
                    UrlUtil.postDrivePicUrl(context),
                    param, file,
                    context, uploadDone);
            wh.execute(new Object[]{});
        } else {
            uploadDone.onUploadDone(0xffff, "have no aviable network");
        }
    }

    public DataUtil getDataUtil() {
        return dataUtil;
    }

    /**
     * Same flow again, posting to UrlUtil.postOutlookPicUrl.
     */
    public void uploadOutlookPic(Map<String, String> param, File file,
                                 OnUploadProcessListener uploadDone) {

        if (BaseClient.getNetConnectState(context)) {
            FileClient wh = new FileClient(
                    UrlUtil.postOutlookPicUrl(context),
                    param, file,
                    context, uploadDone);
            wh.execute(new Object[]{});
        } else {
            uploadDone.onUploadDone(0xffff, "have no aviable network");
        }
    }
}
