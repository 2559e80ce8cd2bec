/*
 * Shows the WPS PIN group only when the WPS mode spinner is on its second row.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

class WpsModeSelectListener implements AdapterView.OnItemSelectedListener {
    final WpsSection wpsSection;
    final WifiModifySections sections;

    WpsModeSelectListener(WpsSection wpsSection, WifiModifySections sections) {
        this.wpsSection = wpsSection;
        this.sections = sections;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is "pbc" and row 1 is "pin", following the value array in WpsSection. Other
        // positions leave the group unchanged.
        switch (position) {
            case 0:
                wpsSection.pinCodeGroup.setVisibility(View.GONE);
                break;
            case 1:
                wpsSection.pinCodeGroup.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
