/*
 * The filter switch enables the mode spinner and the add button when checked, and disables both
 * when unchecked. In both cases the page's applyFilter then runs.
 */
package com.lorrero.HomeDevice.Activities;

import android.widget.CompoundButton;

class MacfilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MacfilterPage macfilterPage;

    MacfilterToggleListener(MacfilterPage p) {
        this.macfilterPage = p;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.macfilterPage.modeSpinner.setEnabled(true);
            this.macfilterPage.addButton.setEnabled(true);
        } else {
            this.macfilterPage.modeSpinner.setEnabled(false);
            this.macfilterPage.addButton.setEnabled(false);
        }
        this.macfilterPage.applyFilter();
    }
}
