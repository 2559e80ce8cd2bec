package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.network.WlanSecurity;

class Wifi2GModeListener implements AdapterView.OnItemSelectedListener {
    final WifiConfigSection ssidPanel;
    final AttributeSpinner modeSpinner;
    final WifiConfigSection keyPanel;
    final WifiConfigSection wpaPanel;
    final WifiConfigSection wpsPanel;
    final Wifi2GModifyPage wifiPage;

    Wifi2GModeListener(Wifi2GModifyPage page, AttributeSpinner modeSpinner, WifiConfigSection ssidPanel,
                         WifiConfigSection keyPanel, WifiConfigSection wpaPanel, WifiConfigSection wpsPanel) {
        wifiPage = page;
        this.modeSpinner = modeSpinner;
        this.ssidPanel = ssidPanel;
        this.keyPanel = keyPanel;
        this.wpaPanel = wpaPanel;
        this.wpsPanel = wpsPanel;
    }

    /**
     * The position is not used; the mode comes from the spinner's string value. The panels are
     * kept as fields so ModeSwitchCallback can reach them through this listener.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        new WlanSecurity(modeSpinner.getStringValue())
                .accept(new ModeSwitchCallback(this));
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
