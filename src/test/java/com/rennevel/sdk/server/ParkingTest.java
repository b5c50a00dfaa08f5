/*
 * Follows a car parked at L1 through the current-parking view. It checks the record and its fee,
 * the list filtered by plates, and locking with confirmation. When the car leaves, the record
 * moves to parking history. A second test checks that history is refused for a user whose car is
 * not verified. Each helper wraps one ParkingInfoManager call and returns its result through an
 * Answer. The lock and history helpers are shared by both tests.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.ParkInfoUtil.ParkInfo;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager;

import org.junit.Test;

/** A car enters: the home page shows it with its fee; lock and unlock; after it leaves, the parking history. */
public class ParkingTest extends BackendTest {

    @Test
    public void currentParkingWithFeeLockAndHistory() throws Exception {
        signUp("13913000021");
        // The returned id is the parking record's id, which is used for locking and is compared
        // with the info record.
        String id = parkedCar("浙K13005", "L1", 2.5);
        ParkInfo p = parkInfo("浙K13005").data.get(0);
        assertEquals(id, p.id);
        assertEquals("人民广场地下停车场", p.pName);
        // For this stay at L1 the server reports a fee of "30". The lock starts at "0" and the
        // state at 0 (unpaid).
        assertEquals("30", p.fee);
        assertEquals("0", p.lock);
        assertEquals(0, p.state);

        // Of the two plates asked for, only the parked one comes back.
        ParkingInfoManager.ResultParkInfo parked = parkingList(new String[]{"浙K13005", "浙K13006"});
        assertEquals(1, parked.data.size());
        assertEquals("浙K13005", parked.data.get(0).vno);

        assertEquals(0, lock(id, "1").retCode);
        // The confirmed lock state of the record matches the "1" just sent.
        assertEquals("1", confirmedLock(id));
        assertEquals("1", parkInfo("浙K13005").data.get(0).lock);
        assertEquals(0, lock(id, "0").retCode);
        assertEquals("0", parkInfo("浙K13005").data.get(0).lock);

        // When the car leaves, the current parking record disappears and the stay appears in the
        // history instead.
        server.carLeaves("浙K13005");
        assertTrue(parkInfo("浙K13005").data.isEmpty());
        // History is asked for by the id of the user's first vehicle, the one that parked.
        ParkingInfoManager.ResultParkInfo history = history(cars().data.get(0).id);
        assertEquals(0, history.retCode);
        assertEquals(1, history.data.size());
        assertEquals("浙K13005", history.data.get(0).vno);
        assertEquals("L1", history.data.get(0).pid);
        // The exit time is checked only by its length of 24 characters.
        assertEquals(24, history.data.get(0).exittime.length());
    }

    @Test
    public void historyAsksForAVerifiedCarFirst() throws Exception {
        signUp("13913000022");
        addCar("浙K13007");
        // A user whose car was only added, never verified, gets code 200028 from the history
        // request.
        assertEquals(200028, history("").retCode);
    }

    /** FragmentMain.toggleCarLock: lockCar(lockFlag, parking record id, role). */
    private Result lock(String recordId, String flag) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new ParkingInfoManager(context).lockCar(flag, recordId, role, new ParkingInfoManager.OnParkInfoResultListener<Result>() {
            public void onParkInfoStart() {}
            public void onParkInfoResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    private String confirmedLock(String recordId) throws InterruptedException {
        Answer<ParkingInfoManager.ResultCFLock> a = new Answer<>();
        new ParkingInfoManager(context).getConfirmlockV(recordId, new ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultCFLock>() {
            public void onParkInfoStart() {}
            public void onParkInfoResult(ParkingInfoManager.ResultCFLock r) { a.value = r; }
        });
        // Returns cflock of the first confirmation record, "1" when locked.
        return a.get().data.get(0).cflock;
    }

    private ParkingInfoManager.ResultParkInfo parkingList(String[] vnos) throws InterruptedException {
        Answer<ParkingInfoManager.ResultParkInfo> a = new Answer<>();
        // Sends the whole plate array in one call. The result holds records only for plates that
        // are currently parked.
        new ParkingInfoManager(context).getParkingList(vnos, new ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo>() {
            public void onParkInfoStart() {}
            public void onParkInfoResult(ParkingInfoManager.ResultParkInfo r) { a.value = r; }
        });
        return a.get();
    }

    /** ParkingHistoryActivity: first page, all lots, one vehicle id or "" for all. */
    private ParkingInfoManager.ResultParkInfo history(String vehicleId) throws InterruptedException {
        Answer<ParkingInfoManager.ResultParkInfo> a = new Answer<>();
        // Page 0 with an empty lot filter and the given vehicle id. In the second test the id is
        // "" as well.
        new ParkingInfoManager(context).getHistoryParkInfoByVnosAndPaged(role, 0, "", vehicleId,
                new ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo>() {
                    public void onParkInfoStart() {}
                    public void onParkInfoResult(ParkingInfoManager.ResultParkInfo r) { a.value = r; }
                });
        return a.get();
    }
}
