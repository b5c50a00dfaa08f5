/*
 * Checks that ConverterRegistry picks a converter from the listener's type and unpacks the
 * {"result":{retcode,message,data,...}} envelope into that listener's Result subclass. The tests
 * cover list fields read from data, a total read beside data or taken from the list size, and
 * orders dropped when charge is missing. They also cover how refusals, non-JSON bodies and
 * transport errors become retCode and message.
 */
package com.rennevel.sdk.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The response envelope through the converter each listener type picks. */
public class ResultConvertersTest {

    /**
     * The lookup takes the listener object, not T, so the cast to T is unchecked. Every body is
     * converted as an HTTP 200 reply.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Result> T convert(ResultListener<T> listener, String body) {
        return (T) ConverterRegistry.getInstance().findConverter(listener)
                .convert(200, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * extra is spliced in after data inside result. For example, ",\"total\":45" yields
     * {"result":{"retcode":0,"message":"ok","data":[...],"total":45}}.
     */
    private static String envelope(int retcode, String message, String data, String extra) {
        return "{\"result\":{\"retcode\":" + retcode + ",\"message\":\"" + message + "\",\"data\":" + data + extra + "}}";
    }

    @Test
    public void listsComeFromDataByFieldName() {
        CarsManager.ResultVehicle cars = convert(new CarsManager.OnCarsResultListener<CarsManager.ResultVehicle>() {
            public void onCarsStart() {}
            public void onCarsResult(CarsManager.ResultVehicle r) {}
        }, envelope(0, "ok", "[{\"id\":\"v1\",\"no\":\"粤A12345\",\"brand\":\"比亚迪\",\"state\":-2},{\"id\":\"v2\",\"no\":\"粤B00001\",\"state\":1}]", ""));
        assertEquals(0, cars.retCode);
        assertEquals("ok", cars.message);
        assertEquals(2, cars.data.size());
        assertEquals("粤A12345", cars.data.get(0).no);
        assertEquals(-2, cars.data.get(0).state);

        ParkinglotsManager.ResultParklots lots = convert(new ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots>() {
            public void onParklotsInfoStart() {}
            public void onParklotsInfoResult(ParkinglotsManager.ResultParklots r) {}
        }, envelope(0, "ok", "[{\"id\":\"p1\",\"name\":\"一号停车场\",\"addr\":\"中山路1号\",\"rank\":\"4\",\"ndock\":120,\"rdock\":-1,"
                + "\"chargedesc\":\"首小时,5;之后每小时,3\",\"loc\":{\"locType\":\"Point\",\"coordinates\":{\"lon\":113.26,\"lat\":23.13}}}]", ""));
        ParklotsInfo lot = lots.data.get(0);
        assertEquals("p1", lot.id);
        assertEquals("一号停车场", lot.name);
        assertEquals("中山路1号", lot.addr);
        assertEquals(-1, lot.rdock);
        assertEquals(23.13, lot.loc.coordinates.lat, 0);
        assertEquals("首小时,5;之后每小时,3", lot.chargedesc);
    }

    @Test
    public void totalIsReadBesideDataElseTheListSize() {
        DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon> coupons =
                new DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon>() {
                    public void onDisCouponManagerStart() {}
                    public void onDisCouponManagerResult(DisCouponManager.ResultDiscountCoupon r) {}
                };
        String two = "[{\"id\":\"c1\",\"money\":5,\"state\":\"1\",\"expdate\":\"2030-01-01T00:00:00.000Z\",\"ctype\":{\"name\":\"停车券\"}},{\"id\":\"c2\",\"money\":10}]";
        // Only two coupons are in data, but total is 45 because it is read from the field beside
        // data.
        DisCouponManager.ResultDiscountCoupon paged = convert(coupons, envelope(0, "ok", two, ",\"total\":45"));
        assertEquals(45, paged.total);
        assertEquals(5, paged.data.get(0).money);
        assertEquals("停车券", paged.data.get(0).ctype.name);
        // With no total field, total falls back to the list size, 2.
        assertEquals(2, convert(coupons, envelope(0, "ok", two, "")).total);

        MessageManager.ResultPMessages messages = convert(new MessageManager.OnMessageResultListener<MessageManager.ResultPMessages>() {
            public void onMessageStart() {}
            public void onMessageResult(MessageManager.ResultPMessages r) {}
        }, envelope(0, "ok", "[{\"id\":\"m1\",\"title\":\"缴费成功\",\"images\":[\"/i/1.png\"],\"map\":[{\"key\":\"fee\",\"value\":\"5\"}],\"state\":0}]", ",\"total\":21"));
        // For messages the total beside data lands in the count field.
        assertEquals(21, messages.count);
        assertEquals("/i/1.png", messages.data.get(0).images[0]);
        assertEquals("fee", messages.data.get(0).map[0].key);
    }

    @Test
    public void orderNeedsIdAndCharge() {
        RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder> orders =
                new RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder>() {
                    public void onRechargeStart() {}
                    public void onRechargeResult(DataUtil.ResultOrder r) {}
                };
        DataUtil.ResultOrder order = convert(orders, envelope(0, "ok", "[{\"id\":\"o1\",\"charge\":\"12.5\"}]", ""));
        assertEquals("o1", order.data.get(0).id);
        assertEquals(12.5, Double.parseDouble(order.data.get(0).charge), 0);
        // An order without charge is left out of data, so the list is empty rather than the
        // conversion failing.
        assertTrue(convert(orders, envelope(0, "ok", "[{\"id\":\"o1\"}]", "")).data.isEmpty());
    }

    @Test
    public void failuresKeepTheServerCodeOrReadMinusTwo() {
        LogInManager.OnLogInResultListener<Result> plain = new LogInManager.OnLogInResultListener<Result>() {
            public void onLogInStart() {}
            public void onLogInResult(Result r) {}
        };
        // A non-zero retcode keeps the server's code and message unchanged.
        Result refused = convert(plain, envelope(200007, "密码错误", "[]", ""));
        assertEquals(200007, refused.retCode);
        assertEquals("密码错误", refused.message);

        // A body that is not JSON gives RETCODE_REQUEST_FAIL.
        assertEquals(Result.RETCODE_REQUEST_FAIL, convert(plain, "<html>502</html>").retCode);
        // convertError with status 0 takes the body text as the message and RETCODE_REQUEST_FAIL
        // as the code.
        Result lost = ConverterRegistry.getInstance().findConverter(plain).convertError(0, "timeout".getBytes(StandardCharsets.UTF_8));
        assertEquals(Result.RETCODE_REQUEST_FAIL, lost.retCode);
        assertEquals("timeout", lost.message);
    }
}
