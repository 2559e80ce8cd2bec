/*
 * Keeps the WPS controls in line with the enable toggle. When the toggle is on, the mode spinner
 * shows, and the PIN group shows only in "pin" mode. When it is off, both are hidden.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.CompoundButton;

class WpsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final WpsSection wpsSection;
    final WifiModifySections sections;

    WpsToggleListener(WpsSection wpsSection, WifiModifySections sections) {
        this.wpsSection = wpsSection;
        this.sections = sections;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            wpsSection.wpsModeSpinner.setVisibility(View.VISIBLE);
            // Reads the spinner's current value, so the PIN group follows the mode shown at the
            // moment the toggle changes.
            if (wpsSection.wpsModeSpinner.getStringValue().equals("pin"))
                wpsSection.pinCodeGroup.setVisibility(View.VISIBLE);
            else
                wpsSection.pinCodeGroup.setVisibility(View.GONE);
        } else {
            wpsSection.wpsModeSpinner.setVisibility(View.GONE);
            wpsSection.pinCodeGroup.setVisibility(View.GONE);
        }
    }
}
