/*
 * Binds the SSID name, enable toggle and broadcast toggle to the status data and to the config
 * request. The name is checked before a save counts as a success.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

class SsidSection {
    final WifiModifyPage page;
    private EditAttribute ssidEdit;
    private ExtendedToggleButton ssidStatusToggle;
    private ExtendedToggleButton ssidBroadcastToggle;

    public SsidSection(WifiModifyPage page) {
        this.page = page;
        ssidEdit = (EditAttribute) page.findViewById(R.id.ssid_name);
        ssidStatusToggle = (ExtendedToggleButton) page.findViewById(R.id.SSID_status);
        ssidBroadcastToggle = (ExtendedToggleButton) page.findViewById(R.id.SSID_broadcast);
    }

    /**
     * An empty name and a name that fails isValidFileName each show a toast and return null. Null
     * is the signal saveConfig uses for failure.
     */
    private String validateSsid() {
        String ssid = ssidEdit.getValue();
        if (ssid.length() == 0) {
            AluUtils.showToast("SSID name should not be NULL", page.context);
            return null;
        } else if (!AluUtils.isValidFileName(ssid)) {
            AluUtils.showToast("SSID name have invalid character", page.context);
            return null;
        }

        return ssid;
    }

    public SaveResult saveConfig(ConfigWiFi configWiFi) {
        configWiFi.wl_en = AluUtils.getSwitchValue(ssidStatusToggle);
        // The value is inverted: a checked broadcast toggle sends 0 and an unchecked one sends 1.
        configWiFi.wl_broad = ssidBroadcastToggle.isChecked() ? 0 : 1;
        // wl_en and wl_broad are already written when validation fails, so a Failure result still
        // leaves them set on configWiFi.
        configWiFi.wl_ssid = validateSsid();

        if (configWiFi.wl_ssid == null)
            return SaveResult.Failure;

        return SaveResult.Success;
    }

    public void showStatus(WlanStatusData data) {
        ssidEdit.setText(data.SSID);
        ssidStatusToggle.setChecked(data.Enable);
        // Shown as the inverse of the hide flag, to match the inversion used when saving.
        ssidBroadcastToggle.setChecked(!data.X_CT_COM_SSIDHide);
    }
}
