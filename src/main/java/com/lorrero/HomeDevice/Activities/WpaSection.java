/*
 * Binds the WPA version and WPA cipher spinners to status data and to the config request. Both
 * spinners share one container for visibility.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;

class WpaSection implements WifiConfigSection {
    final WifiModifySections sections;
    private AttributeSpinner wpaVersionSpinner;

    private AttributeSpinner wpaEncModeSpinner;
    private View wpaGroup;

    public WpaSection(WifiModifySections sections) {

        this.sections = sections;

        wpaVersionSpinner = (AttributeSpinner) sections.page.findViewById(R.id.wpa_version);
        // Row order in the resource array pairs with these values. "11i" comes first, so row 0
        // selects it.
        wpaVersionSpinner.setStringValuesFromResource(
                sections.page.context,
                R.array.wifiModify_wpaVer_show,
                new String[]{
                        "11i",
                        "WPAand11i"
                });

        wpaEncModeSpinner = (AttributeSpinner) sections.page.findViewById(R.id.wpa_encryption_mode);
        // Three cipher rows map in order to TKIP, AES and the combined TKIP plus AES value.
        wpaEncModeSpinner.setStringValuesFromResource(
                sections.page.context,
                R.array.wifiModify_wpaEncMode_show,
                new String[]{
                        "TKIPEncryption",
                        "AESEncryption",
                        "TKIPandAESEncryption"
                });

        // One group view holds both spinners, so setVisible shows or hides them together.
        wpaGroup = sections.page.findViewById(R.id.wpa_version_and_encrypt);
    }

    @Override
    public SaveResult collectConfig(ConfigWiFi configWiFi) {
        configWiFi.wl_wpaver = wpaVersionSpinner.getStringValue();
        configWiFi.wpaenc = wpaEncModeSpinner.getStringValue();

        return SaveResult.Success;
    }

    @Override
    public void showStatus(WlanStatusData data) {
        // The status field BeaconType drives the version spinner. Its values must be one of the
        // version strings above.
        wpaVersionSpinner.setStringValue(data.BeaconType);
        wpaEncModeSpinner.setStringValue(data.WPAEncryptionModes);
    }

    @Override
    public void setVisible(boolean visible) {
        wpaGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
