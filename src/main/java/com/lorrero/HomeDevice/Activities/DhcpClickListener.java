package com.lorrero.HomeDevice.Activities;

import android.view.View;

class DhcpClickListener implements View.OnClickListener {
    final DHCPPage dhcpPage;

    DhcpClickListener(DHCPPage p) {
        this.dhcpPage = p;
    }

    /**
     * Clicking the add button opens the dialog that binds a MAC address to an IP.
     */
    public void onClick(View v) {
        this.dhcpPage.showBindMacDialog();
    }
}
