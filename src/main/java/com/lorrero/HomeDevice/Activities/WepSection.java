/*
 * Manages the WEP part of the Wi-Fi form: the auth-mode spinner, the 64/128 key-level radios and
 * the key field. It fills them from status data and copies them into a config request. Visibility
 * is switched through the whole table layout.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;

class WepSection implements WifiConfigSection {
    final WifiModifySections sections;

    private TableLayout wepLayout;
    private AttributeSpinner wepEncModeSpinner;
    private RadioGroup wepLevelGroup;
    private RadioButton level64Button;
    private RadioButton level128Button;
    private EditAttribute wepKeyEdit;

    public WepSection(WifiModifySections sections) {

        this.sections = sections;

        wepLayout = (TableLayout) sections.page.findViewById(R.id.layout_wep);
        wepEncModeSpinner = (AttributeSpinner) sections.page.findViewById(R.id.wep_enc_mode);
        // The labels come from the resource array. The value stored for each row is the matching
        // string in this array, so both must have the same order and length.
        wepEncModeSpinner.setStringValuesFromResource(
                sections.page.context,
                R.array.wifiModify_wepMode_show,
                new String[]{
                        "None",
                        "SharedAuthentication"
                });

        wepLevelGroup = (RadioGroup) sections.page.findViewById(R.id.wep_enc_level);
        wepLevelGroup.setOnCheckedChangeListener(new WepLevelChangeListener(this, sections));

        level64Button = (RadioButton) sections.page.findViewById(R.id.wep_enc_level64);
        level128Button = (RadioButton) sections.page.findViewById(R.id.wep_enc_level128);

        wepKeyEdit = (EditAttribute) sections.page.findViewById(R.id.wep_key);
    }

    /**
     * Maps the radio choice to the key-length string the device uses: 64 becomes "40-bit". Any
     * other state, including no radio checked, becomes "104-bit".
     */
    private String wepKeyBitLength() {
        return level64Button.isChecked() ? "40-bit" : "104-bit";
    }

    @Override
    public SaveResult collectConfig(ConfigWiFi configWiFi) {
        // The key and mode are not checked, so this always reports Success.
        configWiFi.wl_weptype = wepEncModeSpinner.getStringValue();
        configWiFi.wepKeyBit = wepKeyBitLength();
        configWiFi.wepKey1 = wepKeyEdit.getValue();
        return SaveResult.Success;
    }

    @Override
    public void showStatus(WlanStatusData data) {
        wepEncModeSpinner.setStringValue(data.BasicAuthenticationMode);
        String wepEncLevel = data.WEPEncryptionLevel;
        // WEPEncryptionLevel must be non-null. Any other value leaves the radios as they were.
        if (wepEncLevel.equals("40-bit"))
            level64Button.setChecked(true);
        else if (wepEncLevel.equals("104-bit"))
            level128Button.setChecked(true);
        wepKeyEdit.setText(data.WEPKey);
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE also removes the table from layout, so it takes up no space while hidden.
        wepLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
