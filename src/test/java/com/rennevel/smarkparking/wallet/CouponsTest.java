/*
 * Uses one coupon on a payment, then checks the valid coupon list's paging and the list of used
 * and expired coupons. Each coupon list's adapter holds two rows beyond the coupons, so the
 * expected counts are the coupon count plus 2 and a coupon's row index starts at 1.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.DiscountCouponActivity;
import com.rennevel.smarkparking.activities.OverdueDisCouActivity;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.ruilang.smarkparking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.BackendServer;
import server.TestBackend;

/** Job 5: the valid coupons page by page, and the used and expired ones. */
@RunWith(AppTestRunner.class)
public class CouponsTest {
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    private static String money(ListView list, int row) {
        // A fresh row is built each call. Row 1 is the first coupon.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void validPagedThenUsedAndExpired() throws Exception {
        logIn(server, "13700034001");
        topUp(server, "30");
        // The coupons given are one of 3, one of 9 whose negative days put it in the expired list,
        // and 21 of 1.
        server.giveCoupon("13700034001", 3, 30, "停车券");
        server.giveCoupon("13700034001", 9, -2, "过期券");
        for (int i = 1; i <= 21; i++) server.giveCoupon("13700034001", 1, 30, "停车券");
        PaySelectActivity pay = payScreen(server, "沪C34001");
        chooseCoupon(pay, 0);
        // Choosing the first coupon, the 3 one, brings the 20 fee down to 17.
        waitFor(() -> "17.0".equals(text(pay, R.id.paySelectFee1)));
        confirmCode(server, balanceScreen(pay), null);
        next(PaySuccessActivity.class);

        DiscountCouponActivity valid = Robolectric.buildActivity(DiscountCouponActivity.class).setup().get();
        ListView list = (ListView) valid.findViewById(R.id.discount_coupon_list);
        // The 3 coupon is used, so 21 valid coupons remain; the first page shows 20 of them.
        waitFor(() -> list.getAdapter().getCount() == 20 + 2);
        assertEquals("1元", money(list, 1));
        // The last row's first child is the load-more control, which is hidden once the last
        // coupon has loaded.
        View more = ((ViewGroup) list.getAdapter().getView(21, null, list)).getChildAt(0);
        more.performClick();
        waitFor(() -> list.getAdapter().getCount() == 21 + 2);
        assertEquals(View.GONE, more.getVisibility());

        valid.findViewById(R.id.bottom_tv).performClick();
        OverdueDisCouActivity old = next(OverdueDisCouActivity.class).get();
        ListView oldList = (ListView) old.findViewById(R.id.discount_coupon_list);
        waitFor(() -> oldList.getAdapter().getCount() == 2 + 2);
        // The used 3 coupon comes first, followed by the expired 9 coupon.
        assertEquals("3元", money(oldList, 1));
        assertEquals("9元", money(oldList, 2));
    }
}
