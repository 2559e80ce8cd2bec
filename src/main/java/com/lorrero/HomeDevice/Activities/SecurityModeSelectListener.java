/*
 * Every spinner item must be a SecurityConfig. Only its authMode is used here, which WlanSecurity
 * turns into one visit on the callback.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.network.WlanSecurity;

/**
 * Switches the enterprise and WPS sections when the encryption spinner changes. The row position is
 * ignored.
 */
class SecurityModeSelectListener implements AdapterView.OnItemSelectedListener {
    final Wifi5GModifyPage page;
    final WifiConfigSection enterpriseSection;
    final WifiConfigSection wpsSection;

    SecurityModeSelectListener(Wifi5GModifyPage page, WifiConfigSection enterpriseSection,
                               WifiConfigSection wpsSection) {
        this.page = page;
        this.enterpriseSection = enterpriseSection;
        this.wpsSection = wpsSection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Reads the selected object from the page's spinner instead of using the callback
        // arguments.
        SecurityConfig config = (SecurityConfig) page.encryptionSpinner.getObjectValue();

        // A new callback is made on each selection. It reaches the sections through this
        // listener's fields.
        new WlanSecurity(config.authMode).accept(new SecurityModeCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
