/*
 * Tapping the add button opens the MAC filter page's add dialog; the clicked view is not used.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

class MacfilterClickListener implements View.OnClickListener {
    final MacfilterPage macfilterPage;

    MacfilterClickListener(MacfilterPage p) {
        this.macfilterPage = p;
    }

    public void onClick(View v) {
        this.macfilterPage.showAddDialog();
    }
}
