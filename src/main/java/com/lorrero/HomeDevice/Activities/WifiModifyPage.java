/*
 * Base screen for editing one WLAN: onCreate reads the WLAN id and title from the intent and loads
 * its WlanStatusData into an SSID section and the remaining modify sections. On save it builds a
 * ConfigWiFi from the loaded status, lets the sections write their fields into it, and checks the
 * WEP or WPA key by encryption mode. It then sends the config at once, or shows a confirm dialog
 * first when the port mode changed. Subclasses supply form filling, spinner setup and request
 * building for their band.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.WifiConfigBuilder;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public abstract class WifiModifyPage extends SaveOptionActionBarActivity {

	private int wlanId = -1;
	protected Context context;
	private String title;
	WlanStatusData wlanStatus = new WlanStatusData();
	private SsidSection ssidSection;
	private WifiModifySections wifiModifySections;
	/**
	 * Holds the config built by the latest save; the two key validators read this field rather
	 * than their parameter.
	 */
	ConfigWiFi configWiFi = null;

	/**
	 * saveConfig sets this.configWiFi to the same object it passes in, so field and parameter
	 * agree; "Enterprise" and any other mode pass with no key check.
	 */
	private boolean validateEncryption(ConfigWiFi configWiFi) {
		if (configWiFi.wl_encryptmode.equals("WEPEncryption")) {
			if (!validateWep(this.configWiFi))
				return false;
		} else if (configWiFi.wl_encryptmode.equals("Private")) {
			if (!validateWpa(this.configWiFi))
				return false;
		} else if (configWiFi.wl_encryptmode.equals("Enterprise")) {

		}
		return true;
	}

	private void saveConfig() {
		// Without a valid WLAN id from the intent there is nothing to save.
		if (wlanId < 0)
			return;

		// The config starts from the status loaded in loadWlanData, and the sections then write
		// the form's values over it.
		configWiFi = WifiConfigBuilder.buildConfigWiFi(wlanStatus);

		// Only the SSID section's result can stop the save; the other sections' result is not
		// checked.
		if (ssidSection.saveConfig(configWiFi) == SaveResult.Failure)
			return;
		wifiModifySections.saveConfig(configWiFi);

		if (validateEncryption(configWiFi)) {
			// A changed port mode needs a reboot, so the user confirms it first
			if (wlanStatus.X_ASB_COM_routeMode != configWiFi.port_mode) {
				// Nothing is sent on this path: Cancel has no listener so it only closes the
				// dialog, and setCancelable(false) stops the back key from dismissing it.
				configWiFi.isReboot = 1;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.wifimodify_portmode_dlg_title);
				builder.setMessage(R.string.wifimodify_portmode_dlg_msg);
				builder.setNegativeButton(R.string.btn_cancel, null);
				builder.setPositiveButton(R.string.btn_enter,
						new ConfirmDialogListener(this));
				builder.setCancelable(false);
				builder.create();
				builder.show();
			} else {
				// With the port mode unchanged the config is sent at once without a reboot flag.
				configWiFi.isReboot = 0;
				HttpApiHolder.getInstance().configWiFi(configWiFi);
			}
		}

	}

	/**
	 * An empty key size fails. For 40-bit, wepKey1 must be 10 hex digits or 5 characters; for
	 * 104-bit, 26 hex digits or 13 characters, so a 12-character 104-bit key fails the length
	 * check. Any other non-empty key size passes unchecked, and only wepKey1 is examined.
	 */
	private boolean validateWep(ConfigWiFi configWiFi) {
		if (configWiFi.wepKeyBit.length() > 0) {
			if (configWiFi.wepKeyBit.equals("40-bit")) {
				if ((configWiFi.wepKey1.length()) != 10
						&& (configWiFi.wepKey1.length()) != 5) {
					AluUtils.showToast(
							"WEP key must be 10 hex or 5 characters", context);
					return false;
				}

				if ((configWiFi.wepKey1.length()) == 10) {
					if (!AluUtils.isHexOfLength(configWiFi.wepKey1, 10)) {
						AluUtils.showToast("WEP key have invalid hex", context);
						return false;
					}
				} else if ((configWiFi.wepKey1.length()) == 5) {
					if ((!AluUtils.isValidFileName(configWiFi.wepKey1))) {
						AluUtils.showToast("WEP Key have invalid character",
								context);
						return false;
					}
				}
			} else if (configWiFi.wepKeyBit.equals("104-bit")) {
				if ((configWiFi.wepKey1.length()) != 13
						&& (configWiFi.wepKey1.length()) != 26) {
					AluUtils.showToast(
							"WEP key must be 26 hex or 13 characters", context);
					return false;
				}

				if ((configWiFi.wepKey1.length()) == 26) {
					if (!AluUtils.isHexOfLength(configWiFi.wepKey1, 26)) {
						AluUtils.showToast("WEP key have invalide hex", context);
						return false;
					}
				} else if ((configWiFi.wepKey1.length()) == 13) {
					if ((!AluUtils.isValidFileName(configWiFi.wepKey1))) {
						AluUtils.showToast("WEP Key have invalid character",
								context);
						return false;
					}
				}
			}
		} else {
			AluUtils.showToast("Please select encryption_level!", context);
			return false;
		}
		return true;
	}

	private boolean validateWpa(ConfigWiFi configWiFi) {
		String wpaKey = configWiFi.wpaKey;
		// Lengths 8 through 63 pass the length check; a 7- or 64-character key shows the length
		// toast.
		if (wpaKey.length() >= 8 && wpaKey.length() <= 63) {
			if (!AluUtils.isValidFileName(wpaKey)) {
				AluUtils.showToast("WPA Key have invalid character", context);
				return false;
			}
		} else {
			AluUtils.showToast("WPA preshared key must be 8-64 length", context);
			return false;
		}
		return true;
	}

	abstract SaveResult buildConfigRequest(ConfigWiFi configWiFi);

	@Override
	protected void onSave() {
		saveConfig();
	}

	abstract void setupSpinners(AttributeSpinner encryptionSpinner, WifiConfigSection encryptionController,
			WifiConfigSection wepPanel, WifiConfigSection wpsPanel, WifiConfigSection enterprisePanel);

	protected abstract void fillForm(WlanStatusData status);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_wifi_modify);
		context = this;
		Intent intent = getIntent();
		wlanId = intent.getIntExtra("id", -1);
		title = intent.getStringExtra("title");
		setTitle(title);
		ssidSection = new SsidSection(this);
		wifiModifySections = new WifiModifySections(this);
		// The sections are created before this call because loadWlanData fills them with the
		// fetched status.
		loadWlanData();
	}

	public void loadWlanData() {
		if (wlanId < 0) {
			AluUtils.showToast("wifi data error", this);
			return;
		}

		// A non-zero result is a failed fetch; the sections are left unfilled.
		if (HttpApiHolder.getInstance().getWlanStatus(wlanId, wlanStatus) != 0) {
			AluUtils.showToast("wifi data error", this);
			return;

		}
		
		ssidSection.showStatus(wlanStatus);
		wifiModifySections.showStatus(wlanStatus);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action-bar home button navigates up to the parent activity; other items go to
			// the superclass.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
