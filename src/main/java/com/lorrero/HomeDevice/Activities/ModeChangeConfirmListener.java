/*
 * OK in the mode change dialog applies the filter, schedules a refresh of the list, and only then
 * closes the dialog.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;

class ModeChangeConfirmListener implements DialogInterface.OnClickListener {

    final MacfilterModeSelectListener parent;

    ModeChangeConfirmListener(MacfilterModeSelectListener p) {
        this.parent = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.parent.macfilterPage.applyFilter();
        this.parent.macfilterPage.scheduleRefresh();
        dialog.cancel();
    }
}
