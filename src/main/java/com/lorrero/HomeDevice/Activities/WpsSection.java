/*
 * Manages the personal-mode part of the form: the WPS toggle, the WPS mode spinner, the PIN group
 * and the pre-shared key. Two listeners read its package-visible spinner and PIN group to keep
 * them shown or hidden as the toggle and mode change.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

class WpsSection implements WifiConfigSection {
    final WifiModifySections sections;
    private TableLayout wpsLayout;
    /**
     * Package-visible so that WpsToggleListener can read its value and change its visibility.
     */
    AttributeSpinner wpsModeSpinner;
    private EditText pinCodeEdit;
    private EditAttribute wpaKeyEdit;
    private ExtendedToggleButton wpsToggle;
    ViewGroup pinCodeGroup;

    public WpsSection(WifiModifySections sections) {
        this.sections = sections;

        wpsLayout = (TableLayout) sections.page.findViewById(R.id.layout_wpa_per);
        wpsModeSpinner = (AttributeSpinner) sections.page.findViewById(R.id.wps_mode);
        wpsModeSpinner.setStringValuesFromResource(
                sections.page.context,
                R.array.wifiModify_wpsMode_show,
                new String[]{
                        "pbc",
                        "pin"
                });
        // The PIN field is cleared on each status load and is never copied into a request.
        pinCodeEdit = (EditText) sections.page.findViewById(R.id.pin_code);
        wpaKeyEdit = (EditAttribute) sections.page.findViewById(R.id.wpa_key);
        wpsToggle = (ExtendedToggleButton) sections.page.findViewById(R.id.enable_wps);
        wpsToggle.setOnCheckedChangeListener(new WpsToggleListener(this, sections));
        wpsModeSpinner.setOnItemSelectedListener(new WpsModeSelectListener(this, sections));
        // This field is assigned after both listeners are registered. Both listeners use it, so
        // neither may run before the constructor finishes.
        pinCodeGroup = (ViewGroup) sections.page.findViewById(R.id.pin_code_group);
    }

    @Override
    public SaveResult collectConfig(ConfigWiFi configWiFi) {
        // Writes the toggle, mode and key without checks, so this always reports Success.
        configWiFi.wl_wps = AluUtils.getSwitchValue(wpsToggle);
        configWiFi.wl_wpsmode = wpsModeSpinner.getStringValue();
        configWiFi.wpaKey = wpaKeyEdit.getValue();
        return SaveResult.Success;
    }

    @Override
    public void showStatus(WlanStatusData data) {
        wpaKeyEdit.setText(data.PreSharedKey);
        // Setting the toggle can fire WpsToggleListener, which reads the mode before the next line
        // updates it.
        wpsToggle.setChecked(data.WPSEnable);
        wpsModeSpinner.setStringValue(data.WPSMode);
        pinCodeEdit.setText("");
    }

    @Override
    public void setVisible(boolean visible) {
        wpsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
