package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.network.WlanSecurity;

/**
 * Switches the key and WPA sections when the encryption spinner changes. The row position is
 * ignored.
 */
class SecurityModeSelectListener implements AdapterView.OnItemSelectedListener {
    final Wifi5GModifyPage sur;
    final WifiConfigSection keySection;
    final WifiConfigSection wpaSection;

    SecurityModeSelectListener(Wifi5GModifyPage sur, WifiConfigSection keySection,
                               WifiConfigSection wpaSection) {
        this.sur = sur;
        this.keySection = keySection;
        this.wpaSection = wpaSection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // The spinner's selected object must be a SecurityConfig, or this cast throws.
        SecurityConfig config = (SecurityConfig) sur.encryptionSpinner.getObjectValue();

        // The auth mode alone decides which sections are shown.
        new WlanSecurity(config.authMode).accept(new SecurityModeCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
