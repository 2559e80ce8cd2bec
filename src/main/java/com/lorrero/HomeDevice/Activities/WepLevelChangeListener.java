package com.lorrero.HomeDevice.Activities;

import android.widget.RadioGroup;

/**
 * Changing the WEP level has no effect on the rest of the form.
 */
class WepLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WepSection wepSection;
    final WifiModifySections sur;

    WepLevelChangeListener(WepSection wepSection, WifiModifySections sur) {
        this.wepSection = wepSection;
        this.sur = sur;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
