/*
 * 5 GHz Wi-Fi edit page. The encryption spinner pairs four fixed labels with `SecurityConfig`
 * objects holding an auth mode, a WPA version and an encryption mode. `buildConfigRequest` copies
 * the selected object's fields into `ConfigWiFi`, and `fillForm` builds a `SecurityConfig` from
 * the status to select the matching entry. The WEP panel and the encryption section are hidden,
 * and a `SecurityModeSelectListener` switches only the enterprise and WPS panels.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.WlanSecurity;

public class Wifi5GModifyPage extends WifiModifyPage {
    AttributeSpinner encryptionSpinner;
    WifiConfigSection encryptionController;

    @Override
    SaveResult buildConfigRequest(ConfigWiFi configWiFi) {
        // Reads the `SecurityConfig` paired with the current selection by `setObjectValues`.
        SecurityConfig securityConfig = (SecurityConfig) encryptionSpinner.getObjectValue();
        configWiFi.wl_encryptmode = securityConfig.authMode;
        // An empty string leaves the `ConfigWiFi` field as built. `"NONE-OPEN"` therefore sets
        // only the mode, and `"WPA/WPA2 Enterprise"` sets the mode and version but not `wpaenc`.
        if (securityConfig.wpaVersion.length() != 0)
        {
            configWiFi.wl_wpaver = securityConfig.wpaVersion;
        }
        if (securityConfig.encryptMode.length() != 0)
        {
            configWiFi.wpaenc = securityConfig.encryptMode;
        }

        // Unlike the 2.4 GHz page, the encryption section adds nothing here, and the result is
        // always success.
        return SaveResult.Success;
    }

    @Override
    protected void setupSpinners(AttributeSpinner encryptionSpinner, WifiConfigSection encryptionController,
            WifiConfigSection wepPanel, WifiConfigSection wpsPanel, WifiConfigSection enterprisePanel) {
        this.encryptionSpinner = encryptionSpinner;
        this.encryptionController = encryptionController;

        // The second enterprise server, port and password fields are hidden on this band.
        findViewById(R.id.wpaEnt_server2).setVisibility(View.GONE);
        findViewById(R.id.wpaEnt_port2).setVisibility(View.GONE);
        findViewById(R.id.wpaEnt_password2).setVisibility(View.GONE);

        // Four labels pair by position with four configs. They use `modeNames` entries 0, 2 and 3,
        // so entry 1 is not offered.
        encryptionSpinner.setObjectValues(context,
                new String[] { "NONE-OPEN", "WPA2-AES", "WPA2+WPA", "WPA/WPA2 Enterprise" },
                new SecurityConfig[]{
                        new SecurityConfig(this, WlanSecurity.modeNames[0], "", ""),
                        new SecurityConfig(this, WlanSecurity.modeNames[2], "11i", "AESEncryption"),
                        new SecurityConfig(this, WlanSecurity.modeNames[2], "WPAand11i", "TKIPandAESEncryption"),
                        new SecurityConfig(this, WlanSecurity.modeNames[3], "WPAand11i", ""),
                });
        // Both panels start hidden. Afterwards the listener only switches the enterprise and WPS panels.
        wepPanel.setVisible(false);
        encryptionController.setVisible(false);

        encryptionSpinner.setOnItemSelectedListener(
            new SecurityModeSelectListener(this, enterprisePanel, wpsPanel));
    }

    @Override
    protected void fillForm(WlanStatusData wlanStatusData) {
        WlanSecurity security = new WlanSecurity(wlanStatusData);
        String encryptionMode = security.toString();
        // The raw `BeaconType` and `WPAEncryptionModes` fill the version and encryption slots, so
        // the status can be matched against the four entries set in `setupSpinners`.
        SecurityConfig securityConfig = new SecurityConfig(this, encryptionMode,
                        wlanStatusData.BeaconType,
                        wlanStatusData.WPAEncryptionModes);
        encryptionSpinner.setObjectValue(securityConfig);
    }
}
