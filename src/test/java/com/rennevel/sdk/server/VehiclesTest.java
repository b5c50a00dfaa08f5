/*
 * Covers a car's life in the user's car list: the states it passes through as it is added, sent
 * for verification and approved by the server, and deletion. It also covers refusals when a second
 * user tries plates held by the first. The states are read back through cars() after each step, so
 * each assertion depends on the step before it.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VehicleUtil.Vehicle;
import com.rennevel.sdk.managers.CarsManager;

import org.junit.Test;

/** Add a car, list it, send it for verification, the operator verifies it, delete it; plates held by others are refused. */
public class VehiclesTest extends BackendTest {

    @Test
    public void addListVerifyAndDelete() throws Exception {
        signUp("13913000011");
        assertEquals(0, addCar("浙K13010").retCode);
        Vehicle car = cars().data.get(0);
        assertEquals("浙K13010", car.no);
        // A newly added car has state -2. Sending it for verification moves it to 0, and the
        // server's approval moves it to 1.
        assertEquals(-2, car.state);

        sendForVerification("浙K13010");
        assertEquals(0, cars().data.get(0).state);
        server.approveVehicle("浙K13010", true);
        assertEquals(1, cars().data.get(0).state);

        Answer<Result> deleted = new Answer<>();
        new CarsManager(context).deleteCar(car.id, role, new CarsManager.OnCarsResultListener<Result>() {
            public void onCarsStart() {}
            public void onCarsResult(Result r) { deleted.value = r; }
        });
        assertEquals(0, deleted.get().retCode);
        assertTrue(cars().data.isEmpty());
    }

    @Test
    public void platesOfOtherUsersAreRefused() throws Exception {
        signUp("13913000012");
        // The first user holds one verified plate and one plate that is only added.
        verifiedCar("浙K13011");
        assertEquals(0, addCar("浙K13012").retCode);

        signUp("13913000013");
        Result verified = addCar("浙K13011");
        // A plate already verified by another user is refused with 200013 and its message.
        assertEquals(200013, verified.retCode);
        assertEquals("该车辆已被他人认证", verified.message);
        // A plate another user only added is refused with 200014. Sending it for verification is
        // still accepted, and the car then shows state 0 in the list.
        assertEquals(200014, addCar("浙K13012").retCode);
        sendForVerification("浙K13012");
        assertEquals(0, cars().data.get(0).state);
    }
}
