/*
 * Holds the WEP section and its container for the WEP key-level radio group. On a change, the
 * group calls this handler.
 */
package com.lorrero.HomeDevice.Activities;

import android.widget.RadioGroup;

class WepLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WepSection wepSection;
    final WifiModifySections sections;

    WepLevelChangeListener(WepSection wepSection, WifiModifySections sections) {
        this.wepSection = wepSection;
        this.sections = sections;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
