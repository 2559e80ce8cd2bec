/*
 * Drives the advanced-settings pages under Robolectric and checks two things: what shows on
 * screen, and what reached the gateway model held by ShadowHttpClientJni. Each test logs in
 * through TestApp, opens the settings list once through open, then taps into one row's page. The
 * helpers type into dialog forms and confirm them with ok, which returns the toast, so a null
 * result means the action was accepted without complaint. Saves are checked in the model and again
 * by reopening the page and reading the loaded value.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorrero.HomeDevice.Activities.ALGPage;
import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.DMZPage;
import com.lorrero.HomeDevice.Activities.DNSMainPage;
import com.lorrero.HomeDevice.Activities.FirewallPage;
import com.lorrero.HomeDevice.Activities.LaunchPage;
import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.Activities.PasswordPage;
import com.lorrero.HomeDevice.Activities.RoutingPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.RoutParaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanSettingsTest {
	static final String P = DhcpTest.P;

	/**
	 * Null at the start of every test, because JUnit builds a fresh instance per test. The first
	 * open call fills it and later calls reuse it.
	 */
	AdvanceSettingPage settings;

	@Before
	public void setUp() {
		TestApp.reset();
	}

	<T extends Activity> T open(boolean advanced, int row, Class<T> page) {
		// Logs in and opens the settings page only on the first call, so the advanced flag matters
		// only then. Row 4 of the main menu is the settings entry, as MainMenuTest's row order
		// shows. Later calls open another page from the same list, which lets a test reopen a page
		// to read back what it saved.
		if (settings == null)
			settings = TestApp.open(advanced ? TestApp.loginAdvanced() : TestApp.login(), R.id.menu_list, 4,
					AdvanceSettingPage.class);
		return TestApp.open(settings, R.id.setting_list, row, page);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the dialog's positive button and returns the toast shown (null if none). */
	static String ok(AlertDialog dialog, long wait) {
		// Cleared first so the returned toast can only come from this click, not from an earlier
		// step.
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idleFor(wait);
		return TestApp.toast();
	}

	static int groups(Activity page, int list) {
		return ((ExpandableListView) page.findViewById(list)).getExpandableListAdapter().getGroupCount();
	}

	static void type(View root, int id, String value) {
		((TextView) root.findViewById(id)).setText(value);
	}

	static void toggle(Activity page, int id) {
		// The id names a container row; the click goes to its inner value view, the control that
		// flips the switch.
		page.findViewById(id).findViewById(R.id.value).performClick();
	}

	@Test
	public void routingAddValidatesAndDeleteRemoves() {
		// Routing appears only for the advanced login, at row 1 of its settings list.
		RoutingPage page = open(true, 1, RoutingPage.class);
		TestApp.idleFor(200);
		page.findViewById(R.id.btn_add_rout).performClick();
		View form = dialog().findViewById(R.id.dialog_rout);
		DhcpTest.set(form.findViewById(R.id.des_ip_addr), "10.30.0.0");
		DhcpTest.set(form.findViewById(R.id.des_net_mask), "255.0.255.0");
		assertEquals("The destination Netmask invalid!", ok(dialog(), 200));

		page.findViewById(R.id.btn_add_rout).performClick();
		form = dialog().findViewById(R.id.dialog_rout);
		DhcpTest.set(form.findViewById(R.id.des_ip_addr), "10.30.0.0");
		DhcpTest.set(form.findViewById(R.id.des_net_mask), "255.255.0.0");
		DhcpTest.set(form.findViewById(R.id.gateway), "203.0.113.1");
		// No toast means the add passed validation; the model now holds the route it already had
		// plus the new one at index 1.
		assertNull(ok(dialog(), 200));
		RoutParaData[] routes = ShadowHttpClientJni.model().route.fwdEntrys;
		assertEquals(2, routes.length);
		assertEquals("10.30.0.0", routes[1].DestIPAddress);
		assertEquals("255.255.0.0", routes[1].DestSubnetMask);
		// The form never sets an interface, so this WAN connection path is chosen by the page.
		assertEquals("InternetGatewayDevice.WANDevice.1.WANConnectionDevice.1.WANIPConnection.1.", routes[1].InterfacePath);
		assertEquals(2, groups(page, R.id.routing_list));

		// Deleting group 0 removes the earlier route, so the added one moves to index 0 and one
		// group remains.
		TestApp.delete(page, R.id.routing_list, 0, 200);
		assertEquals("10.30.0.0", ShadowHttpClientJni.model().route.fwdEntrys[0].DestIPAddress);
		assertEquals(1, groups(page, R.id.routing_list));
	}

	@Test
	public void dnsAddsRefusesBlankAndDuplicateAndDeletes() {
		DNSMainPage page = open(false, 1, DNSMainPage.class);
		page.findViewById(R.id.btn_add_d2d).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2d), R.id.d2d_domain1, "intranet.home");
		// intranet.home already exists as an origin domain in the model, so the duplicate check
		// fires before anything is sent.
		assertEquals("The origin domain rule is existed!", ok(dialog(), 200));
		page.findViewById(R.id.btn_add_d2d).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2d), R.id.d2d_domain1, " ");
		// A lone space is refused the same way as an empty field.
		assertEquals("Please input available origin domain!", ok(dialog(), 200));
		page.findViewById(R.id.btn_add_d2d).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2d), R.id.d2d_domain1, "media.home");
		type(dialog().findViewById(R.id.dlg_dns_d2d), R.id.d2d_domain2, "nas.home");
		assertNull(ok(dialog(), 200));
		assertEquals("media.home", ShadowHttpClientJni.model().dns.domain_to_domain[1].SdomainName);
		assertEquals(2, groups(page, R.id.d2d_list));

		page.findViewById(R.id.btn_add_d2a).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2a), R.id.d2a_domain, "printer.home");
		// Compared exactly, including the doubled space and the trailing space in the page's
		// message.
		assertEquals("The  domain name rule is existed! ", ok(dialog(), 200));
		page.findViewById(R.id.btn_add_d2a).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2a), R.id.d2a_domain, "router.home");
		assertEquals("Please input available IP!", ok(dialog(), 200));
		page.findViewById(R.id.btn_add_d2a).performClick();
		type(dialog().findViewById(R.id.dlg_dns_d2a), R.id.d2a_domain, "router.home");
		DhcpTest.set(dialog().findViewById(R.id.d2a_addr), P + "1");
		assertNull(ok(dialog(), 200));
		assertEquals(P + "1", ShadowHttpClientJni.model().dns.domain_to_ip[1].domainAddr);
		assertEquals(2, groups(page, R.id.d2a_list));

		TestApp.delete(page, R.id.d2d_list, 0, 2100);
		TestApp.delete(page, R.id.d2a_list, 0, 2100);
		assertEquals("media.home", ShadowHttpClientJni.model().dns.domain_to_domain[0].SdomainName);
		assertEquals("router.home", ShadowHttpClientJni.model().dns.domain_to_ip[0].domainName);
		assertEquals(1, groups(page, R.id.d2d_list));
		assertEquals(1, groups(page, R.id.d2a_list));
	}

	@Test
	public void firewallSaveSendsSwitchAndLevel() {
		// Settings row 2. Save sends Enable false after one toggle, so the switch was loaded on;
		// spinner position 2 is the low level.
		FirewallPage page = open(false, 2, FirewallPage.class);
		toggle(page, R.id.protect_status);
		((AttributeSpinner) page.findViewById(R.id.level)).getSpinner().setSelection(2);
		TestApp.menu(page, R.id.action_save);
		assertFalse(ShadowHttpClientJni.model().firewall.Enable);
		assertEquals("low", ShadowHttpClientJni.model().firewall.Level);

		// Reopening reads the level from the model, proving the save reached it and not only the
		// spinner.
		page = open(false, 2, FirewallPage.class);
		assertEquals("low", ((AttributeSpinner) page.findViewById(R.id.level)).getStringValue());
	}

	@Test
	public void dmzSaveSendsSwitchAndPickedDevice() {
		DMZPage page = open(false, 6, DMZPage.class);
		toggle(page, R.id.dmz_status);
		((AttributeSpinner) page.findViewById(R.id.devices)).getSpinner().setSelection(1);
		// Lets the spinner's selection callback run before save reads it.
		TestApp.idle();
		TestApp.menu(page, R.id.action_save);
		assertTrue(ShadowHttpClientJni.model().dmz.dmz[0].Enable);
		assertEquals(P + "100", ShadowHttpClientJni.model().dmz.dmz[0].InternalClient);

		page = open(false, 6, DMZPage.class);
		assertEquals(View.VISIBLE, page.findViewById(R.id.inter_client).getVisibility());
		assertEquals(P + "100", ((com.lorrero.HomeDevice.AluWidgets.InternalClientLayout) page.findViewById(R.id.inter_client)).getIp());

		// no WAN to pick after a failed refresh: a toast, nothing sent
		StatusTest.unplug();
		TestApp.menu(page, R.id.action_refresh);
		TestApp.menu(page, R.id.action_save);
		assertEquals("wanlist could not be null", TestApp.toast());
	}

	@Test
	public void algSaveSendsTheSwitches() {
		ALGPage page = open(false, 7, ALGPage.class);
		// Each click flips a checkbox from its loaded value: FTP turns off and L2TP on. SIP is
		// left alone and stays on.
		page.findViewById(R.id.cb_ftp).performClick();
		page.findViewById(R.id.cb_l2tp).performClick();
		TestApp.menu(page, R.id.action_save);
		assertFalse(ShadowHttpClientJni.model().alg.FTPEnable);
		assertTrue(ShadowHttpClientJni.model().alg.L2TPEnable);
		assertTrue(ShadowHttpClientJni.model().alg.SIPEnable);

		page = open(false, 7, ALGPage.class);
		assertFalse(((CheckBox) page.findViewById(R.id.cb_ftp)).isChecked());
		assertTrue(((CheckBox) page.findViewById(R.id.cb_l2tp)).isChecked());
	}

	/**
	 * Fills the three fields and saves. The result is a validation toast, or null when the page
	 * went on to its confirm dialog.
	 */
	String setPassword(PasswordPage page, String old, String pw, String again) {
		TestApp.text(page, R.id.org_password, old);
		TestApp.text(page, R.id.new_password, pw);
		TestApp.text(page, R.id.re_password, again);
		ShadowToast.reset();
		TestApp.menu(page, R.id.action_save);
		return TestApp.toast();
	}

	@Test
	public void passwordChangeRelaunchesAndOnlyNewPasswordLogsIn() {
		PasswordPage page = open(false, 11, PasswordPage.class);
		assertNull(setPassword(page, ShadowHttpClientJni.USER_PASSWORD, "newpass1", "newpass1"));
		// Confirming with the right old password shows no toast and starts the launch page, so the
		// app goes back through login.
		assertNull(ok(dialog(), 0));
		TestApp.follow(page, LaunchPage.class);

		// The old password is now refused with login_error and no page started; the new one then
		// logs in.
		LoginPage login = TestApp.enter(ShadowHttpClientJni.USER, ShadowHttpClientJni.USER_PASSWORD);
		assertEquals(login.getString(R.string.login_error), TestApp.toast());
		assertNull(shadowOf(login).getNextStartedActivity());
		TestApp.login(ShadowHttpClientJni.USER, "newpass1");
	}

	@Test
	public void passwordChecksAndWrongOldPassword() {
		PasswordPage page = open(false, 11, PasswordPage.class);
		// Checks run in this order: missing old password, new length outside 5 to 24 ("abcd" has 4
		// characters), then a confirmation that does not match.
		assertEquals("Please input old password!", setPassword(page, "", "newpass1", "newpass1"));
		assertEquals("Length of new password should be 5~24!", setPassword(page, "x", "abcd", "abcd"));
		assertEquals("Please confirm password!", setPassword(page, "x", "newpass1", "newpass2"));

		// A wrong old password passes the local checks, so the failure shows only after
		// confirming, and no page starts.
		assertNull(setPassword(page, "wrong1", "newpass1", "newpass1"));
		assertEquals("Set password failed", ok(dialog(), 0));
		assertNull(shadowOf(page).getNextStartedActivity());
		TestApp.login();
	}

	@Test
	public void networkChangeAfterLoginAsksToRestart() {
		LoginPage.clearLoggedIn();
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		RuntimeEnvironment.getApplication().sendBroadcast(change);
		TestApp.idle();
		// While logged out the connectivity broadcast is ignored, so no dialog appears.
		assertNull(dialog());

		TestApp.login();
		RuntimeEnvironment.getApplication().sendBroadcast(change);
		TestApp.idle();
		assertEquals("Network status changed,restart app", TestApp.toast());
		// Confirming the restart dialog starts the launch page from the application context.
		ok(dialog(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LaunchPage.class.getName(), next.getComponent().getClassName());
	}
}
