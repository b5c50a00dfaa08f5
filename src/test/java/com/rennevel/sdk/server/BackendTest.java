/*
 * Base class for the backend tests. Before each test it rebuilds the SDK singleton and takes the
 * shared server. Every helper calls one SDK manager with a listener that fills an Answer, then
 * blocks in Answer.get() until the reply arrives. Helpers build on each other: signUp chains the
 * code request, register and logIn. verifiedCar chains addCar, sendForVerification and operator
 * approval, and parkedCar adds an entry on top. The car, balance, recharge and pay helpers read
 * phone and role, which only a successful logIn sets, so they must come after one.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.clients.UploadUtil;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.FileManager;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.RegisterManager;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.util.DeviceUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;
import server.TestBackend;

/**
 * Drives the shared backend stand-in through the SDK managers with the arguments the app's screens
 * pass. After a login it keeps what the app keeps: phone (AppApplication.userId) and role (the user
 * id). The server's state outlives each test, so every test uses its own phone numbers and plates.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public abstract class BackendTest {
    /**
     * The password signUp registers and logs in with.
     */
    static final String PASSWORD = "secret123";
    BackendServer server;
    Context context;
    /**
     * Set only by a successful logIn. A failed login leaves the earlier values, which start as
     * null.
     */
    String phone, role;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Releasing first makes getInstance build a new SDK instance, so no login state carries
        // over from an earlier test.
        SdkInstance.release();
        SdkInstance.getInstance(context);
        server = TestBackend.get();
    }

    /** A listener's answer; get() runs the main looper (where RxJava delivers it) for up to 20 s. */
    static final class Answer<T> {
        /**
         * volatile because the listener writes it on the thread that delivers the reply while
         * get() polls it.
         */
        volatile T value;

        T get() throws InterruptedException {
            // Each round runs the tasks queued on the main looper and sleeps 10 ms only if there
            // is still no answer. 2000 rounds give the 20 s limit.
            for (int n = 0; value == null && n < 2000; n++) {
                ShadowLooper.idleMainLooper();
                if (value == null) Thread.sleep(10);
            }
            // A timeout fails the test with this message instead of returning null.
            assertNotNull("no answer from the SDK", value);
            return value;
        }
    }

    /**
     * A registered phone gets retcode 200001 here instead of a code.
     */
    DataUtil.ResultVFCode codeForRegistration(String phone) throws InterruptedException {
        Answer<DataUtil.ResultVFCode> a = new Answer<>();
        new UserInfoManager(context).checkPersonalUserByPhoneno(phone, new UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode>() {
            public void onUserInfoStart() {}
            public void onUserInfoResult(DataUtil.ResultVFCode r) { a.value = r; }
        });
        return a.get();
    }

    /** As RegisterClickListener2 calls it: phone, typed password, SMS code. */
    Result register(String phone, String password, String code) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new RegisterManager(context).registerPersonalUser(phone, password, code, new RegisterManager.OnRegisterResultListener<Result>() {
            public void onRegisterStart() {}
            public void onRegisterResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    LogInManager.ResultVUser logIn(String phone, String password) throws InterruptedException {
        Answer<LogInManager.ResultVUser> a = new Answer<>();
        new LogInManager(context).logIn(phone, password, DeviceUtils.getMacAddress2(context),
                new LogInManager.OnLogInResultListener<LogInManager.ResultVUser>() {
                    public void onLogInStart() {}
                    public void onLogInResult(LogInManager.ResultVUser r) { a.value = r; }
                });
        LogInManager.ResultVUser r = a.get();
        // Only a successful login updates phone and role, taking them from the first user in the
        // reply.
        if (r.retCode == 0) {
            this.phone = r.data.get(0).phoneno;
            role = r.data.get(0).id;
        }
        return r;
    }

    /** A new account, logged in. */
    void signUp(String phone) throws InterruptedException {
        assertEquals(0, codeForRegistration(phone).retCode);
        // Registers with the code the server recorded for purpose "reg" rather than the one in the
        // reply.
        assertEquals(0, register(phone, PASSWORD, server.lastCode(phone, "reg")).retCode);
        assertEquals(0, logIn(phone, PASSWORD).retCode);
    }

    /** AddCarActivity: bindUserCar(vno, role, brand, phone). */
    Result addCar(String vno) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        // Needs role and phone from an earlier login.
        new CarsManager(context).bindUserCar(vno, role, "大众", phone, new CarsManager.OnCarsResultListener<Result>() {
            public void onCarsStart() {}
            public void onCarsResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    CarsManager.ResultVehicle cars() throws InterruptedException {
        Answer<CarsManager.ResultVehicle> a = new Answer<>();
        new CarsManager(context).getUsersCarsInfo(role, new CarsManager.OnCarsResultListener<CarsManager.ResultVehicle>() {
            public void onCarsStart() {}
            public void onCarsResult(CarsManager.ResultVehicle r) { a.value = r; }
        });
        return a.get();
    }

    /** VerifyCarActivity: the licence photo, then the car photo (upload code 1 = done). */
    void sendForVerification(String vno) throws Exception {
        // A small temporary .jpg file in the cache directory, used as the upload for both photos.
        File pic = File.createTempFile("car", ".jpg", context.getCacheDir());
        Files.write(pic.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        FileManager files = new FileManager(SdkInstance.getInstance(context));
        Answer<Integer> licence = new Answer<>(), photo = new Answer<>();
        // The licence upload must finish with code 1 before the car photo is sent, because each
        // get() blocks until that upload's answer arrives.
        files.uploadDrivePic(role, vno, "大众", pic, upload(licence));
        assertEquals(1, (int) licence.get());
        files.uploadOutlootPic(role, vno, "大众", pic, upload(photo));
        assertEquals(1, (int) photo.get());
    }

    /**
     * Only the final code from onUploadDone is recorded. Progress callbacks are ignored.
     */
    private static UploadUtil.OnUploadProcessListener upload(Answer<Integer> a) {
        return new UploadUtil.OnUploadProcessListener() {
            public void onUploadDone(int code, String message) { a.value = code; }
            public void onUploadProcess(int size) {}
            public void initUpload(int size) {}
        };
    }

    /** A car added, sent for verification and verified by the operator. */
    void verifiedCar(String vno) throws Exception {
        assertEquals(0, addCar(vno).retCode);
        sendForVerification(vno);
        // The operator's approval on the server side must report true for the car to count as
        // verified.
        assertTrue(server.approveVehicle(vno, true));
    }

    /** A verified car that entered lot pid hoursAgo hours ago; returns the parking record id. */
    String parkedCar(String vno, String pid, double hoursAgo) throws Exception {
        verifiedCar(vno);
        // hoursAgo is turned into milliseconds, so 1.5 hours gives 5400000 ms and an entry time of
        // now minus 5400000. The cast drops any fraction of a millisecond. The server's return
        // value is the parking record id.
        return server.carEnters(vno, pid, System.currentTimeMillis() - (long) (hoursAgo * 3600000));
    }

    /** The home page's current parking of a plate (empty when not parked). */
    ParkingInfoManager.ResultParkInfo parkInfo(String vno) throws InterruptedException {
        Answer<ParkingInfoManager.ResultParkInfo> a = new Answer<>();
        new ParkingInfoManager(context).getParkInfoByVno(vno, new ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo>() {
            public void onParkInfoStart() {}
            public void onParkInfoResult(ParkingInfoManager.ResultParkInfo r) { a.value = r; }
        });
        return a.get();
    }

    double balance() throws InterruptedException {
        Answer<RechargeManager.ResultAccountBalance> a = new Answer<>();
        new RechargeManager(context).getUserAccountBalance(role, new RechargeManager.OnRechargeResultListener<RechargeManager.ResultAccountBalance>() {
            public void onRechargeStart() {}
            public void onRechargeResult(RechargeManager.ResultAccountBalance r) { a.value = r; }
        });
        RechargeManager.ResultAccountBalance r = a.get();
        // Fails with the server's message if the balance query is refused.
        assertEquals(r.message, 0, r.retCode);
        return r.data.get(0).ablemoney;
    }

    /** RechargeActivity: createRechargeTransaction(role, phone, amount); the order waits for the payment provider. */
    DataUtil.Order rechargeOrder(String amount) throws InterruptedException {
        Answer<DataUtil.ResultOrder> a = new Answer<>();
        new RechargeManager(context).createRechargeTransaction(role, phone, amount, new RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder>() {
            public void onRechargeStart() {}
            public void onRechargeResult(DataUtil.ResultOrder r) { a.value = r; }
        });
        DataUtil.ResultOrder r = a.get();
        assertEquals(r.message, 0, r.retCode);
        // Returns the first order in the reply, which carries the id and charge used by payCode
        // and pay.
        return r.data.get(0);
    }

    /** A recharge paid by Alipay (the provider's notice reaches the server). */
    void topUp(String amount) throws InterruptedException {
        // The server is told directly that the order was paid, without any call through the SDK.
        server.paymentNotified(rechargeOrder(amount).id, "支付宝");
    }

    /** PayYuECodeActivity / PayYuECodeOrderActivity "get code": the server texts a pay code for the order. */
    String payCode(DataUtil.Order order) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new UserInfoManager(context).PayCode(phone, role, order.id, new UserInfoManager.OnUserInfoResultListener<Result>() {
            public void onUserInfoStart() {}
            public void onUserInfoResult(Result r) { a.value = r; }
        });
        assertEquals(0, a.get().retCode);
        // The pay code is stored under purpose "pay" plus the order id, so order "o1" is looked up
        // as "payo1".
        return server.lastCode(phone, "pay" + order.id);
    }

    /** Paying an order (attach: 1 parking fee, 2 month card, 6 booking) from the balance with the typed code. */
    Result pay(DataUtil.Order order, String code, String attach) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        // The order's own charge is sent as the amount to pay.
        new RechargeManager(context).PayYuE(order.id, role, order.charge, phone, code, attach, new RechargeManager.OnRechargeResultListener<Result>() {
            public void onRechargeStart() {}
            public void onRechargeResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    void payFromBalance(DataUtil.Order order, String attach) throws InterruptedException {
        // Gets a fresh pay code for the order, pays with it and requires retcode 0.
        Result r = pay(order, payCode(order), attach);
        assertEquals(r.message, 0, r.retCode);
    }
}
