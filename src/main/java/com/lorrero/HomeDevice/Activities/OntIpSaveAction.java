package com.lorrero.HomeDevice.Activities;

import android.content.SharedPreferences;

import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.RestartCondition;

/**
 * Saves a new ONT address.
 */
class OntIpSaveAction implements RestartCondition {
    final String ontIp;
    final SharedPreferences prefs;
    final DHCPPage page;

    OntIpSaveAction(DHCPPage page, String ontIp, SharedPreferences prefs) {
        this.page = page;
        this.ontIp = ontIp;
        this.prefs = prefs;
    }


    @Override
    public boolean canRestart() {

        // The DHCP config is sent on a background thread first. This thread then waits 3 s before
        // pointing the app at the new address.
        new Thread(new OpenUrlRunnable(this)).start();
        try {
            // Blocks the calling thread for the full 3 seconds.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; saving still goes on.
            e.printStackTrace();
        }
        HttpApiHolder.getInstance().setUrl("http://" + ontIp + "/");
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under the key "ont ip". The method always reports that a restart may proceed.
        editor.putString("ont ip", ontIp);
        editor.apply();
        return true;
    }
}
