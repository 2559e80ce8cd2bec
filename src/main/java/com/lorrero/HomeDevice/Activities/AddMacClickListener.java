/*
 * Handles the OK button of the add-MAC dialog. It reads the address typed into the mac_addr field
 * and checks it against three rules in turn. Only when all three pass does it send the address to
 * the device through HttpApiHolder and ask the MAC filter page to refresh. Each refusal shows a
 * toast and leaves the filter list unchanged.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.EditMacAttribute;
import com.lorrero.HomeDevice.Postable.AddMacFilter;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.LocalDeviceChecker;
import com.lorrero.HomeDevice.network.MacFilterManager;
import com.lorrero.HomeDevice.util.AluUtils;

class AddMacClickListener implements DialogInterface.OnClickListener {
    final MacfilterPage macfilterPage;
    final View view;

    AddMacClickListener(MacfilterPage p, View v) {
        this.macfilterPage = p;
        this.view = v;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        AddMacFilter addMacFilter = new AddMacFilter();
        addMacFilter.mac_address = ((EditMacAttribute) this.view.findViewById(R.id.mac_addr)).getValue();
        // The own-device check comes first, so in block mode the phone's own address is refused
        // before the format or duplicate checks run. In any other mode the address falls through
        // to those checks.
        if (LocalDeviceChecker.isLocalDevice(addMacFilter.mac_address, this.macfilterPage.context) && this.macfilterPage.isBlockedMode()) {
            AluUtils.showToast("Can not add your own device into black list.", this.macfilterPage.context);
        } else if (!AluUtils.isMacAddress(addMacFilter.mac_address)) {
            AluUtils.showToast("MAC address is not valid!", this.macfilterPage.context);
        } else if (new MacFilterManager().containsMac(addMacFilter.mac_address)) {
            AluUtils.showToast("MAC address has been in filter list!", this.macfilterPage.context);
        } else {
            HttpApiHolder.getInstance().addMacFilter(addMacFilter);
            this.macfilterPage.scheduleRefresh();
        }
    }
}
