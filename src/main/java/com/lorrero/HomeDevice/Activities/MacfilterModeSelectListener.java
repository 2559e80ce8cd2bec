/*
 * Asks for confirmation when the filter mode spinner is set to a value other than the stored
 * ExcludeMode. OK applies the filter and schedules a refresh, while Cancel puts the spinner back.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MacfilterModeSelectListener implements AdapterView.OnItemSelectedListener {
    final MacfilterPage macfilterPage;

    MacfilterModeSelectListener(MacfilterPage p) {
        this.macfilterPage = p;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Selecting the value already stored shows no dialog, so the spinner reset done on Cancel
        // does not prompt again.
        if (!this.macfilterPage.modeSpinner.getStringValue().equals(this.macfilterPage.statusData.ExcludeMode)) {
            AlertDialog.Builder confirmChange = new AlertDialog.Builder(this.macfilterPage.context);
            confirmChange.setTitle("Are you sure change Mode?");
            confirmChange.setMessage("this will clear list");
            confirmChange.setPositiveButton("OK", new ModeChangeConfirmListener(this));
            confirmChange.setNegativeButton("Cancel", new ModeChangeCancelListener(this));
            confirmChange.setCancelable(false);
            confirmChange.create();
            confirmChange.show();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
