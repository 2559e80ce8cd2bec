/*
 * Builds the security sections of the Wi-Fi modify form, plus the port-mode spinner. Loading and
 * saving are fanned out to the sections, and the page then finishes the work. The WPA section and
 * the encryption spinner are handed to the page through setupSpinners and are not called directly
 * here.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.FeatureMenu;

class WifiModifySections {
    final WifiModifyPage page;

    private AttributeSpinner portModeSpinner;
    private AttributeSpinner encryptModeSpinner;
    private boolean ready;

    private WepSection wepSection;
    private WpsSection wpsSection;
    private WpaEnterpriseSection wpaEnterpriseSection;
    private WpaSection wpaSection;


    WifiModifySections(WifiModifyPage page) {
        this.page = page;
        ready = false;

        // The sections are created before setupSpinners, which receives them as arguments.
        wepSection = new WepSection(this);
        wpsSection = new WpsSection(this);
        wpaEnterpriseSection = new WpaEnterpriseSection(this);
        wpaSection = new WpaSection(this);

        portModeSpinner = (AttributeSpinner) page.findViewById(R.id.port_mode);
        // Rows in the resource array map to port-mode values 1 and 2, in the same order.
        portModeSpinner.setIntValuesFromResource(page.context,
                R.array.wifiModify_portmode_show,
                new int[]{
                        1, 2
                }
        );
        // The spinner's value is still read on save, even when it is hidden.
        if (FeatureMenu.create().isPortModeAvailable())
            portModeSpinner.setVisibility(View.VISIBLE);
        else
            portModeSpinner.setVisibility(View.GONE);

        encryptModeSpinner = (AttributeSpinner) page.findViewById(R.id.encrypt_mode);
        page.setupSpinners(encryptModeSpinner, wpaSection, wepSection, wpsSection, wpaEnterpriseSection);
    }


    /**
     * The sections' results are not checked, so this always returns Success. buildConfigRequest
     * runs last, after the section fields are set.
     */
    public SaveResult saveConfig(ConfigWiFi configWiFi) {
        configWiFi.port_mode = portModeSpinner.getIntValue();
        wepSection.collectConfig(configWiFi);
        wpsSection.collectConfig(configWiFi);
        wpaEnterpriseSection.collectConfig(configWiFi);
        page.buildConfigRequest(configWiFi);
        return SaveResult.Success;
    }

    /**
     * Uses the same order as saveConfig: port mode, then WEP, WPS and enterprise, then the page's
     * own form.
     */
    public void showStatus(WlanStatusData statusData) {
        portModeSpinner.setIntValue(statusData.X_ASB_COM_routeMode);
        wepSection.showStatus(statusData);
        wpsSection.showStatus(statusData);
        wpaEnterpriseSection.showStatus(statusData);
        page.fillForm(statusData);
    }
}
