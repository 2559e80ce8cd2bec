/*
 * 2.4 GHz Wi-Fi edit page. The encryption spinner carries plain mode-name strings from
 * `WlanSecurity.modeNames`, and a `Wifi2GModeListener` switches the WEP, WPS, enterprise and
 * encryption panels. `fillForm` turns the status into a mode name via `WlanSecurity`, while
 * `buildConfigRequest` writes the selected name and lets the encryption section add its own
 * fields.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.WlanSecurity;

public class Wifi2GModifyPage extends WifiModifyPage {
    /**
     * Both fields are set in `setupSpinners`, which must run before `fillForm` or
     * `buildConfigRequest` touches them.
     */
    AttributeSpinner encryptionSpinner;
    WifiConfigSection encryptionController;

    @Override
    SaveResult buildConfigRequest(ConfigWiFi configWiFi) {
        configWiFi.wl_encryptmode = encryptionSpinner.getStringValue();
        encryptionController.collectConfig(configWiFi);
        // Always reports success; no field is validated here.
        return SaveResult.Success;
    }

    @Override
    protected void setupSpinners(AttributeSpinner encryptionSpinner, WifiConfigSection encryptionController,
            WifiConfigSection wepPanel, WifiConfigSection wpsPanel, WifiConfigSection enterprisePanel) {
        this.encryptionSpinner = encryptionSpinner;
        this.encryptionController = encryptionController;

        // Display labels and `WlanSecurity.modeNames` pair by index, so the resource must match
        // that array's order and length.
        encryptionSpinner.setStringValuesFromResource(context, R.array.wifiModify_encryptMode_show, WlanSecurity.modeNames);
        encryptionSpinner.setOnItemSelectedListener(
            new Wifi2GModeListener(this, encryptionSpinner, wepPanel, enterprisePanel, wpsPanel, encryptionController));
    }

    @Override
    protected void fillForm(WlanStatusData wlanStatusData) {
        WlanSecurity security = new WlanSecurity(wlanStatusData);
        String encryptionMode = security.toString();
        // The spinner is selected by the mode name derived from the status, then the encryption
        // section fills its own fields.
        encryptionSpinner.setStringValue(encryptionMode);
        encryptionController.showStatus(wlanStatusData);
    }
}
