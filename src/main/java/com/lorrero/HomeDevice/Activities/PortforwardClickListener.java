/*
 * Tapping the add button opens the port forward page's add dialog; the clicked view is ignored.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

class PortforwardClickListener implements View.OnClickListener {
    final PortforwardPage portforwardPage;

    PortforwardClickListener(PortforwardPage p) {
        this.portforwardPage = p;
    }

    public void onClick(View v) {
        this.portforwardPage.showAddDialog();
    }
}
