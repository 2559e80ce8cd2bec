/*
 * Cancel in the mode change dialog closes it and sets the spinner back to the stored ExcludeMode,
 * so the prior mode is shown again.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;

class ModeChangeCancelListener implements DialogInterface.OnClickListener {
    final MacfilterModeSelectListener parent;

    ModeChangeCancelListener(MacfilterModeSelectListener p) {
        this.parent = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.parent.macfilterPage.modeSpinner.setStringValue(this.parent.macfilterPage.statusData.ExcludeMode);
    }
}
