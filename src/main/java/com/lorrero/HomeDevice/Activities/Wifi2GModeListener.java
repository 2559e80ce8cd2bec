/*
 * Reacts to a change of the security mode spinner by wrapping its current string value in a
 * WlanSecurity. It then passes a ModeSwitchCallback built from this listener to that object's
 * accept method.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.network.WlanSecurity;

class Wifi2GModeListener implements AdapterView.OnItemSelectedListener {
    final WifiConfigSection wepPanel;
    final AttributeSpinner modeSpinner;
    final WifiConfigSection enterprisePanel;
    final WifiConfigSection wpsPanel;
    final WifiConfigSection wpaPanel;
    final Wifi2GModifyPage wifiPage;

    Wifi2GModeListener(Wifi2GModifyPage page, AttributeSpinner modeSpinner, WifiConfigSection wepPanel,
                         WifiConfigSection enterprisePanel, WifiConfigSection wpsPanel, WifiConfigSection wpaPanel) {
        wifiPage = page;
        this.modeSpinner = modeSpinner;
        this.wepPanel = wepPanel;
        this.enterprisePanel = enterprisePanel;
        this.wpsPanel = wpsPanel;
        this.wpaPanel = wpaPanel;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // The selected position and view are not used. The mode comes from getStringValue, and the
        // callback receives this listener with its page, spinner and WEP, enterprise, WPS and WPA
        // panels.
        new WlanSecurity(modeSpinner.getStringValue())
                .accept(new ModeSwitchCallback(this));
    }

    /**
     * Clearing the selection leaves the panels unchanged.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
