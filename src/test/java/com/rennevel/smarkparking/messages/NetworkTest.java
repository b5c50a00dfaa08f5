/*
 * Fakes connectivity changes by setting what ConnectivityManager reports and then broadcasting the
 * system's change action. It checks whether the app opens the maintenance screen: only a
 * connection coming back while the backend reports maintenance should start it.
 */
package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.rennevel.smarkparking.activities.MaintainMessageActivity;
import com.ruilang.smarkparking.R;

import org.junit.After;
import org.junit.Test;

/** NetworkBroadcast: the connection coming back asks for the maintenance record, and maintenance blocks the app. */
public class NetworkTest extends AppTest {

    /**
     * Maintenance is backend state shared across tests, so it is switched off after each one.
     */
    @After
    public void maintenanceOver() {
        server.setMaintenance(false, "");
    }

    /** The system's broadcast on a change of connectivity. */
    private void connectivityChanged(boolean wifiConnected) {
        wifi(wifiConnected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    @Test
    public void connectionBackDuringMaintenanceBlocksTheApp() throws Exception {
        server.setMaintenance(true, "系统升级维护中，预计30分钟后恢复");
        // Going down first makes the next broadcast a change back to a connection.
        connectivityChanged(false);
        connectivityChanged(true);
        Intent block = started(MaintainMessageActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, block.getFlags());
        MaintainMessageActivity shown = open(MaintainMessageActivity.class, block);
        assertEquals("系统升级维护中，预计30分钟后恢复", text(shown, R.id.companyLogo));
    }

    @Test
    public void noMaintenanceOrNoConnectionLeavesTheAppAlone() throws Exception {
        connectivityChanged(true);
        // Gives real time for any maintenance request to come back. hasStarted at the end drains
        // every recorded intent, so it covers both broadcasts.
        settle();
        server.setMaintenance(true, "系统维护");
        connectivityChanged(false);
        settle();
        assertFalse(hasStarted(MaintainMessageActivity.class));
    }
}
