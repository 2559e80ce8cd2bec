/*
 * Deletes a MAC filter row when its delete action fires. It reads the row's map at that position
 * for the numeric id and for the title, which holds the MAC address.
 */
package com.lorrero.HomeDevice.Activities;

import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;
import com.lorrero.HomeDevice.network.LocalDeviceChecker;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.List;
import java.util.Map;

class MacEntryDeleteListener implements ItemActionListener {
    final MacfilterPage macfilterPage;
    private List entries;

    MacEntryDeleteListener(MacfilterPage p, List list) {
        this.macfilterPage = p;
        this.entries = list;
    }

    public void onItemDelete(int pos, View view) {
        // Positions at or past the end of the list are ignored.
        if (pos < this.entries.size()) {
            int deletedID = Integer.parseInt((String) ((Map) this.entries.get(pos)).get("id"));
            Log.w("alu", "DEL DHCP:::" + deletedID);
            String macaddr = (String) ((Map) this.entries.get(pos)).get("title");
            // Only the local device's own address in forward mode is protected, so it can't be
            // removed from the white list. Any other address, or any other mode, deletes the row
            // by id.
            if (!LocalDeviceChecker.isLocalDevice(macaddr, this.macfilterPage.context) || !this.macfilterPage.isForwardMode()) {
                this.macfilterPage.deleteFilter(deletedID);
            } else {
                AluUtils.showToast("can't delete local mac from white list", this.macfilterPage.context);
            }
        }
    }
}
