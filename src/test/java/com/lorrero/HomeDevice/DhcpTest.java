/*
 * Robolectric tests of the DHCP page, each starting from a reset fake gateway and a fresh login,
 * then walking through advanced settings to the page. The save and bind helpers type into the form
 * or the bind dialog and return the toast that followed, so null means the input was accepted. The
 * tests then read the gateway model through ShadowHttpClientJni to see what was sent. They cover
 * saving and reloading the pool, each validation message, adding and deleting static bindings, and
 * moving the LAN address, which restarts the gateway and leads back to login.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.DHCPPage;
import com.lorrero.HomeDevice.Activities.LaunchPage;
import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeLayout;
import com.lorrero.HomeDevice.Getable.BindMac;
import com.lorrero.HomeDevice.Getable.DhcpV4Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DhcpTest {
	/**
	 * LAN address up to and including its last dot, so P + "50" is host 50 with the LAN's first
	 * three octets; the + 1 in lastIndexOf('.') + 1 keeps the dot itself.
	 */
	static final String P = TestApp.LAN_IP.substring(0, TestApp.LAN_IP.lastIndexOf('.') + 1);

	DHCPPage page;

	@Before
	public void setUp() {
		// Reset comes before login so every test sees the starting model, including the one
		// existing binding the counts below rely on.
		TestApp.reset();
		page = open(TestApp.login());
	}

	static DHCPPage open(MainMenuPage menu) {
		// Row 4 of the main menu opens advanced settings and row 0 there opens the DHCP page; the
		// method is static so other tests can reach the page from their own login.
		AdvanceSettingPage settings = TestApp.open(menu, R.id.menu_list, 4, AdvanceSettingPage.class);
		return TestApp.open(settings, R.id.setting_list, 0, DHCPPage.class);
	}

	static void set(android.view.View field, String value) {
		((AttributeLayout) field).setValue(value);
	}

	/** Fills the form, taps Save and returns the toast shown (null if none). */
	String save(String lan, String mask, String start, String end, String lease) {
		set(page.findViewById(R.id.ip_adr), lan);
		set(page.findViewById(R.id.sub_mask), mask);
		set(page.findViewById(R.id.dhcp_ip_start), start);
		set(page.findViewById(R.id.dhcp_ip_end), end);
		TestApp.text(page, R.id.dhcp_time, lease);
		// Toasts are cleared so a toast left by an earlier save in the same test is not read as
		// this save's result.
		ShadowToast.reset();
		TestApp.menu(page, R.id.action_save);
		return TestApp.toast();
	}

	/** Opens the bind dialog, fills it, taps Save and returns the toast shown (null if none). */
	String bind(String mac, String ip) {
		page.findViewById(R.id.bind_add).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		set(dialog.findViewById(R.id.bind_mac_addr), mac);
		set(dialog.findViewById(R.id.bind_ip_addr), ip);
		return LanSettingsTest.ok(dialog, 200);
	}

	int bindRows() {
		return LanSettingsTest.groups(page, R.id.bind_list);
	}

	@Test
	public void saveSendsConfigAndRefreshShowsIt() {
		// The lease is typed in minutes and stored in seconds: 120 × 60 = 7200. The refresh below
		// clears the field first, so reading 120 back shows it came from the gateway.
		assertNull(save(TestApp.LAN_IP, "255.255.255.0", P + "50", P + "150", "120"));
		DhcpV4Server s = ShadowHttpClientJni.model().dhcp.dhcp_status;
		assertEquals(P + "50", s.MinAddress);
		assertEquals(P + "150", s.MaxAddress);
		assertEquals(7200, s.DHCPLeaseTime);

		TestApp.text(page, R.id.dhcp_time, "");
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("120", TestApp.text(page, R.id.dhcp_time));
	}

	@Test
	public void saveRules() {
		String lan = TestApp.LAN_IP, mask = "255.255.255.0";
		assertEquals("Error Lan IP Address", save(P + "300", mask, P + "100", P + "199", "60"));
		assertEquals("Network 192.168.2.x is reserved and cannot be used, please select a different one",
				save("192.168.2.1", mask, P + "100", P + "199", "60"));
		assertEquals("Error Lan Mask", save(lan, "255.255.255.256", P + "100", P + "199", "60"));
		assertEquals("Please input valid IP!", save(lan, mask, P + "0", P + "199", "60"));
		assertEquals("Please input valid mask!", save(lan, "255.0.255.0", P + "100", P + "199", "60"));
		assertEquals("LAN address and DHCP should be in the same subnet!", save(lan, mask, "10.0.0.100", "10.0.0.199", "60"));
		assertEquals("LAN IP address should not be in the  range of the DHCP!", save(P + "120", mask, P + "100", P + "199", "60"));
		assertEquals("The dhcp address and IP address should be in the same subnet!", save(lan, mask, P + "100", "10.0.0.199", "60"));
		assertEquals("end IP address must be greater than start IP address", save(lan, mask, P + "199", P + "100", "60"));
		// A pool starting at .110 leaves out the existing binding at .101, the address
		// bindingRules finds taken.
		assertEquals("The bind IP address should be in the  range of the DHCP!", save(lan, mask, P + "110", P + "199", "60"));
		// Both 1 and a value beyond int range are rejected as lease times.
		assertEquals("Leased time error", save(lan, mask, P + "100", P + "199", "1"));
		assertEquals("Leased time error", save(lan, mask, P + "100", P + "199", "99999999999"));
		// Still the starting lease, so none of the rejected saves reached the gateway.
		assertEquals(86400, ShadowHttpClientJni.model().dhcp.dhcp_status.DHCPLeaseTime);
	}

	@Test
	public void bindingAddedAndDeletedAfterConfirm() {
		// The model already holds one binding, so the new one lands at index 1 and the list shows
		// two rows.
		assertNull(bind("00:11:22:33:44:55", P + "150"));
		BindMac[] bound = ShadowHttpClientJni.model().dhcp.bind_mac;
		assertEquals(2, bound.length);
		assertEquals("00:11:22:33:44:55", bound[1].Chaddr);
		assertEquals(P + "150", bound[1].Yiaddr);
		assertEquals(2, bindRows());

		// Deleting row 0 after the confirmation leaves one binding in the model and one row on the
		// page.
		TestApp.delete(page, R.id.bind_list, 0, 200);
		assertEquals(1, ShadowHttpClientJni.model().dhcp.bind_mac.length);
		assertEquals(1, bindRows());
	}

	@Test
	public void bindingRules() {
		// A non-hex digit and a missing last byte both fail the MAC check; 00:08:74:12:34:56 is
		// the binding the model starts with.
		assertEquals("Please input available bind mac address", bind("00:11:22:33:44:5G", P + "150"));
		assertEquals("Please input available bind mac address", bind("00:11:22:33:44:", P + "150"));
		assertEquals("The bind mac address has existed yet!", bind("00:08:74:12:34:56", P + "150"));
		assertEquals("Please input available bind IP address", bind("00:11:22:33:44:55", "0.0.0.0"));
		assertEquals("The bind IP address and lan IP address should be in the same subnet!",
				bind("00:11:22:33:44:55", "10.0.0.150"));
		assertEquals("The bind IP address has existed yet!", bind("00:11:22:33:44:55", P + "101"));
		// .20 is outside the pool the page loaded, while .101 above is already bound.
		assertEquals("The bind IP address should be in the  range of the DHCP!", bind("00:11:22:33:44:55", P + "20"));
		// Every attempt was rejected, so only the starting binding remains.
		assertEquals(1, ShadowHttpClientJni.model().dhcp.bind_mac.length);

		// The subnet check masks the bound address: with the LAN at .254 an address in the pool is taken.
		set(page.findViewById(R.id.ip_adr), P + "254");
		assertNull(bind("00:11:22:33:44:55", P + "150"));
		assertEquals(2, ShadowHttpClientJni.model().dhcp.bind_mac.length);
	}

	@Test
	public void newLanIpRestartsAndLoginReachesIt() {
		String newIp = P + "2";
		// Saving a new LAN address does not change the gateway yet; the change waits for the
		// restart dialog.
		assertNull(save(newIp, "255.255.255.0", P + "100", P + "199", "60"));
		assertEquals(TestApp.LAN_IP, ShadowHttpClientJni.model().lan.IPInterfaceIPAddress);

		// Confirming the dialog applies the address, points the HTTP client at it and stores it in
		// the login preferences under "ont ip", so the next login goes there.
		LanSettingsTest.ok(ShadowAlertDialog.getLatestAlertDialog(), 0);
		assertEquals(newIp, ShadowHttpClientJni.model().lan.IPInterfaceIPAddress);
		assertEquals("http://" + newIp + "/", ShadowHttpClientJni.url());
		assertEquals(newIp, RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.lorrero.HomeDevice.loginPage", 0).getString("ont ip", null));

		// The page then leads to the launch page, which after a second moves on to login with the
		// new address filled in; logging in with the fake gateway's user reaches the main menu.
		LaunchPage launch = TestApp.follow(page, LaunchPage.class);
		TestApp.idleFor(1000);
		LoginPage login = TestApp.follow(launch, LoginPage.class);
		assertEquals(newIp, TestApp.text(login, R.id.ont_ip));
		TestApp.text(login, R.id.etUserName, ShadowHttpClientJni.USER);
		TestApp.text(login, R.id.etPassword, ShadowHttpClientJni.USER_PASSWORD);
		login.findViewById(R.id.btnEnter).performClick();
		TestApp.idle();
		TestApp.follow(login, MainMenuPage.class);
	}
}
