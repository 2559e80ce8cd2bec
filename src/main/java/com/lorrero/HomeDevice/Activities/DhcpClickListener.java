package com.lorrero.HomeDevice.Activities;

import android.view.View;

class DhcpClickListener implements View.OnClickListener {
    final DHCPPage dhcpPage;

    DhcpClickListener(DHCPPage p) {
        this.dhcpPage = p;
    }

    /**
     * Clicking the button saves the DHCP page settings.
     */
    public void onClick(View v) {
        this.dhcpPage.showBindMacDialog();
    }
}
