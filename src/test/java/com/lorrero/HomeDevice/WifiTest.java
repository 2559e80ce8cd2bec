/*
 * Robolectric tests of the Wi-Fi pages: the overview's two band rows, the band pages' radio
 * settings, the SSID edit pages with their security modes and checks, the port mode confirmation,
 * the info page and WlanSecurity. Controls are changed through small helpers that idle the looper
 * so selection and click listeners run, and changes are saved through the action bar. The tests
 * then read ShadowHttpClientJni.model().wlans to see what was sent, or reopen a page to see what
 * loads back.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.Activities.Wifi2GHzPage;
import com.lorrero.HomeDevice.Activities.Wifi2GModifyPage;
import com.lorrero.HomeDevice.Activities.Wifi5GHzPage;
import com.lorrero.HomeDevice.Activities.Wifi5GModifyPage;
import com.lorrero.HomeDevice.Activities.WifiInfoPage;
import com.lorrero.HomeDevice.Activities.WifiOverviewPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.Getable.CapabilityData;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.network.SecurityModeVisitor;
import com.lorrero.HomeDevice.network.WlanSecurity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	private static WifiOverviewPage overview(MainMenuPage menu) {
		return TestApp.open(menu, R.id.menu_list, 3, WifiOverviewPage.class);
	}

	private static WlanStatusData wlan(int i) {
		return ShadowHttpClientJni.model().wlans[i];
	}

	private static AttributeSpinner spinner(Activity page, int id) {
		return (AttributeSpinner) page.findViewById(id);
	}

	private static void select(Activity page, int id, int position) {
		// Selects inside the widget's inner Spinner and then idles so its selection listener runs
		// before the next step.
		spinner(page, id).getSpinner().setSelection(position);
		TestApp.idle();
	}

	private static void toggle(Activity page, int id) {
		// The clickable part of these composite widgets is their inner R.id.value child.
		page.findViewById(id).findViewById(R.id.value).performClick();
		TestApp.idle();
	}

	private static void edit(Activity page, int id, String value) {
		((EditAttribute) page.findViewById(id)).setValue(value);
	}

	private static void save(Activity page) {
		// Goes through the activity's options-item handling, then idles so the save completes
		// before the model is read.
		shadowOf(page).clickMenuItem(R.id.action_save);
		TestApp.idle();
	}

	/** Which of the WEP, WPA key/WPS, WPA version/encryption and RADIUS sections are shown. */
	private static String sections(Activity page) {
		int[] ids = { R.id.layout_wep, R.id.layout_wpa_per, R.id.wpa_version_and_encrypt, R.id.layout_wpa_ent };
		String shown = "";
		// Builds one digit per section in the order above; for example, "0110" means the WPA
		// key/WPS and WPA version/encryption sections are shown.
		for (int id : ids)
			shown += page.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
		return shown;
	}

	@Test
	public void bandPageSaveChangesRadioAndReloadShowsIt() {
		WifiOverviewPage overview = overview(TestApp.login());
		ListView rows = (ListView) overview.findViewById(R.id.setting_list);
		assertEquals("2.4 GHz", ((Map) rows.getAdapter().getItem(0)).get("itemTitle"));
		assertEquals("5 GHz", ((Map) rows.getAdapter().getItem(1)).get("itemTitle"));
		Wifi2GHzPage band = TestApp.open(overview, R.id.setting_list, 0, Wifi2GHzPage.class);
		// The 2.4 GHz band lists a single SSID here.
		assertEquals(1, ((ListView) band.findViewById(R.id.wifi_list)).getAdapter().getCount());

		toggle(band, R.id.status);
		select(band, R.id.mode, 3);
		select(band, R.id.bandwidth_config, 1);
		// 40 MHz offers Auto and 5..11; the loaded channel 6 stays selected
		assertEquals(8, spinner(band, R.id.channel).getSpinner().getCount());
		assertEquals(6, spinner(band, R.id.channel).getIntValue());
		// Position 7 of Auto, 5, 6, …, 11 is channel 11, the value checked in the model below.
		select(band, R.id.channel, 7);
		select(band, R.id.power, 2);
		save(band);

		WlanStatusData w = wlan(0);
		// The status toggle started on, so one tap saves the radio as disabled.
		assertFalse(w.X_CT_COM_APModuleEnable);
		assertEquals("n", w.Standard);
		assertEquals(1, w.X_CT_COM_ChannelWidth);
		assertEquals(11, w.Channel);
		assertEquals(50, w.X_ASB_COM_Powerlevel);

		// Opening the row again builds a new page that loads from the model, so these checks show
		// what was saved, not what was typed.
		Wifi2GHzPage again = TestApp.open(overview, R.id.setting_list, 0, Wifi2GHzPage.class);
		assertFalse(((ExtendedToggleButton) again.findViewById(R.id.status)).isChecked());
		assertEquals("n", spinner(again, R.id.mode).getStringValue());
		assertEquals(1, spinner(again, R.id.bandwidth_config).getIntValue());
		assertEquals(11, spinner(again, R.id.channel).getIntValue());
		assertEquals(50, spinner(again, R.id.power).getIntValue());
	}

	@Test
	public void bandwidthRebuildsChannelsUnlessGatewaySharesThem() {
		WifiOverviewPage overview = overview(TestApp.login());
		Wifi5GHzPage band = TestApp.open(overview, R.id.setting_list, 1, Wifi5GHzPage.class);
		assertEquals(View.GONE, band.findViewById(R.id.mode).getVisibility());
		// loaded at 80 MHz: the list without 165 and 169
		assertEquals(25, spinner(band, R.id.channel).getSpinner().getCount());
		assertEquals(36, spinner(band, R.id.channel).getIntValue());

		// Changed before the page is reopened, because the page reads capabilities when it loads.
		for (CapabilityData c : ShadowHttpClientJni.model().capability.Capabilities)
			if (c.Capability.equals("WiFiSameChannelInBandwidths"))
				c.Enable = true;
		band = TestApp.open(overview, R.id.setting_list, 1, Wifi5GHzPage.class);
		assertEquals(27, spinner(band, R.id.channel).getSpinner().getCount());
	}

	private static Wifi2GModifyPage ssid2G(MainMenuPage menu) {
		Wifi2GHzPage band = TestApp.open(overview(menu), R.id.setting_list, 0, Wifi2GHzPage.class);
		return TestApp.open(band, R.id.wifi_list, 0, Wifi2GModifyPage.class);
	}

	@Test
	public void ssidPageSavesEachSecurityModeAndGoesUpToItsBand() {
		Wifi2GModifyPage page = ssid2G(TestApp.login());
		assertEquals("Home-2G", ((EditAttribute) page.findViewById(R.id.ssid_name)).getValue());
		assertEquals("0110", sections(page));
		assertEquals(View.GONE, page.findViewById(R.id.port_mode).getVisibility());

		edit(page, R.id.ssid_name, "Attic");
		toggle(page, R.id.SSID_broadcast);
		select(page, R.id.encrypt_mode, 0);
		assertEquals("0000", sections(page));
		save(page);
		WlanStatusData w = wlan(0);
		assertEquals("Attic", w.SSID);
		// The broadcast toggle started on, so turning it off saves the SSID as hidden.
		assertTrue(w.X_CT_COM_SSIDHide);
		assertEquals("None", new WlanSecurity(w).toString());

		select(page, R.id.encrypt_mode, 1);
		assertEquals("1000", sections(page));
		// 64-bit WEP is saved as the "40-bit" level and takes a 10-digit hex key.
		page.findViewById(R.id.wep_enc_level64).performClick();
		edit(page, R.id.wep_key, "0a1b2c3d4e");
		save(page);
		w = wlan(0);
		assertEquals("WEPEncryption", new WlanSecurity(w).toString());
		assertEquals("40-bit", w.WEPEncryptionLevel);
		assertEquals("0a1b2c3d4e", w.WEPKey);

		select(page, R.id.encrypt_mode, 2);
		assertEquals("0110", sections(page));
		edit(page, R.id.wpa_key, "longer-pass");
		// On the 2.4 GHz page, version position 0 saves as "11i" and encryption position 1 as AES,
		// as checked after the save.
		select(page, R.id.wpa_version, 0);
		select(page, R.id.wpa_encryption_mode, 1);
		assertEquals(View.GONE, page.findViewById(R.id.pin_code_group).getVisibility());
		select(page, R.id.wps_mode, 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.pin_code_group).getVisibility());
		// Turning WPS off hides both the mode and PIN controls, but the chosen "pin" mode is still
		// saved.
		toggle(page, R.id.enable_wps);
		assertEquals(View.GONE, page.findViewById(R.id.wps_mode).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.pin_code_group).getVisibility());
		save(page);
		w = wlan(0);
		assertEquals("Private", new WlanSecurity(w).toString());
		assertEquals("11i", w.BeaconType);
		assertEquals("AESEncryption", w.WPAEncryptionModes);
		assertEquals("longer-pass", w.PreSharedKey);
		assertFalse(w.WPSEnable);
		assertEquals("pin", w.WPSMode);

		select(page, R.id.encrypt_mode, 3);
		assertEquals("0011", sections(page));
		edit(page, R.id.wpaEnt_server, "10.0.0.5");
		edit(page, R.id.wpaEnt_server2, "10.0.0.6");
		save(page);
		w = wlan(0);
		assertEquals("Enterprise", new WlanSecurity(w).toString());
		assertEquals("10.0.0.5", w.radiusServerIp);
		assertEquals("10.0.0.6", w.X_ASB_COM_radiusServerIp2);

		// Up is shown and leads to the band page (NavUtils up navigation is not simulated)
		assertTrue((page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// Opening the page set up the action bar with Up shown; this click runs the page's handler
		// for it.
		shadowOf(page).clickMenuItem(android.R.id.home);
		assertEquals(Wifi2GHzPage.class.getName(), NavUtils.getParentActivityIntent(page).getComponent().getClassName());
	}

	@Test
	public void ssidPage5GSavesItsChoices() {
		Wifi5GHzPage band = TestApp.open(overview(TestApp.login()), R.id.setting_list, 1, Wifi5GHzPage.class);
		Wifi5GModifyPage page = TestApp.open(band, R.id.wifi_list, 0, Wifi5GModifyPage.class);
		// loaded as WPA2-AES; one RADIUS server only
		assertEquals(1, spinner(page, R.id.encrypt_mode).getSpinner().getSelectedItemPosition());
		assertEquals("0100", sections(page));
		assertEquals(View.GONE, page.findViewById(R.id.wpaEnt_server2).getVisibility());

		// Position 2 on this page saves mixed WPA/WPA2 with TKIP and AES.
		select(page, R.id.encrypt_mode, 2);
		save(page);
		assertEquals("WPAand11i", wlan(1).BeaconType);
		assertEquals("TKIPandAESEncryption", wlan(1).WPAEncryptionModes);

		select(page, R.id.encrypt_mode, 3);
		// Unlike the 2.4 GHz page, enterprise mode here hides the version/encryption section and
		// the second server.
		assertEquals("0001", sections(page));
		save(page);
		assertEquals("Enterprise", new WlanSecurity(wlan(1)).toString());
		assertEquals(Wifi5GHzPage.class.getName(), NavUtils.getParentActivityIntent(page).getComponent().getClassName());
	}

	@Test
	public void invalidSsidAndKeysShowToastsAndSendNothing() {
		Wifi2GModifyPage page = ssid2G(TestApp.login());
		// Each save below must stop at a check and toast; the last assertion shows that none of
		// them reached the model.
		edit(page, R.id.ssid_name, "");
		save(page);
		assertEquals("SSID name should not be NULL", TestApp.toast());
		edit(page, R.id.ssid_name, "a/b");
		save(page);
		assertEquals("SSID name have invalid character", TestApp.toast());
		edit(page, R.id.ssid_name, "Attic");

		select(page, R.id.encrypt_mode, 1);
		page.findViewById(R.id.wep_enc_level64).performClick();
		edit(page, R.id.wep_key, "abc");
		save(page);
		assertEquals("WEP key must be 10 hex or 5 characters", TestApp.toast());
		// Ten characters, the right length for 64-bit, but "z" is not a hex digit.
		edit(page, R.id.wep_key, "0a1b2c3d4z");
		save(page);
		assertEquals("WEP key have invalid hex", TestApp.toast());
		// The same 10-character key fails the 128-bit length check.
		page.findViewById(R.id.wep_enc_level128).performClick();
		save(page);
		assertEquals("WEP key must be 26 hex or 13 characters", TestApp.toast());

		select(page, R.id.encrypt_mode, 2);
		// Five characters, under the 8-character minimum.
		edit(page, R.id.wpa_key, "short");
		save(page);
		assertEquals("WPA preshared key must be 8-64 length", TestApp.toast());
		assertEquals("Home-2G", wlan(0).SSID);
	}

	@Test
	public void portModeChangeAsksFirstAndSendsOnlyOnOk() {
		// Only the advanced login shows the port mode control.
		Wifi2GModifyPage page = ssid2G(TestApp.loginAdvanced());
		assertEquals(View.VISIBLE, page.findViewById(R.id.port_mode).getVisibility());
		select(page, R.id.port_mode, 1);
		save(page);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Change port mode", shadowOf(dialog).getTitle().toString());
		// While the dialog is open nothing has been sent yet, and Cancel keeps the old mode.
		assertEquals(1, wlan(0).X_ASB_COM_routeMode);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertEquals(1, wlan(0).X_ASB_COM_routeMode);

		// Saving again asks again; only OK sends the change, saving position 1 as route mode 2.
		save(page);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals(2, wlan(0).X_ASB_COM_routeMode);
	}

	@Test
	public void wifiInfoPageShowsItsWlanAndEditsIt() {
		// The band page is opened first so its WLAN list is loaded before the info page is built
		// directly from an intent.
		Wifi5GHzPage band = TestApp.open(overview(TestApp.login()), R.id.setting_list, 1, Wifi5GHzPage.class);
		// the "oid" extra is the WLAN's place in the list the band page loaded
		WifiInfoPage info = Robolectric.buildActivity(WifiInfoPage.class,
				new Intent(band, WifiInfoPage.class).putExtra("oid", 1)).setup().get();
		assertEquals("Home-5G", info.getTitle().toString());
		assertEquals("on", TestApp.value(info, R.id.status));
		assertEquals("36", TestApp.value(info, R.id.channel));
		assertEquals("Home-5G", TestApp.value(info, R.id.wifi_name));
		assertEquals("WPA2", TestApp.value(info, R.id.encryption));
		assertEquals("23", TestApp.value(info, R.id.power));

		shadowOf(info).clickMenuItem(R.id.action_edit);
		// The edit action starts the 5 GHz edit page for the same WLAN, so it loads the same SSID.
		Wifi5GModifyPage page = TestApp.follow(info, Wifi5GModifyPage.class);
		assertEquals("Home-5G", ((EditAttribute) page.findViewById(R.id.ssid_name)).getValue());
	}

	@Test
	public void wlanSecurityResolvesModeAndVisitsItsSections() {
		// One object is reused for every case, and each case sets all three fields that the mode
		// is resolved from.
		WlanStatusData s = new WlanStatusData();
		String[][] cases = {
				// BeaconType, WPAAuthenticationMode, BasicEncryptionModes -> mode
				{ "WPA", "PSKAuthentication", "None", "Private" },
				{ "11i", "EAPAuthentication", "None", "Enterprise" },
				{ "WPAand11i", "Other", "None", "None" },
				{ "Basic", "PSKAuthentication", "WEPEncryption", "WEPEncryption" } };
		for (String[] c : cases) {
			s.BeaconType = c[0];
			s.WPAAuthenticationMode = c[1];
			s.BasicEncryptionModes = c[2];
			assertEquals(c[3], new WlanSecurity(s).toString());
		}

		final StringBuilder visits = new StringBuilder();
		SecurityModeVisitor v = new SecurityModeVisitor() {
			public void visitNone() { visits.append("n"); }
			public void visitWep() { visits.append("w"); }
			public void visitPrivate() { visits.append("p"); }
			public void visitEnterprise() { visits.append("e"); }
		};
		// Each known mode visits its own method once. The lowercase "private" adds no letter, so
		// five modes give four letters.
		for (String mode : new String[] { "None", "WEPEncryption", "Private", "Enterprise", "private" })
			new WlanSecurity(mode).accept(v);
		assertEquals("nwpe", visits.toString());
	}
}
