/*
 * Robolectric tests of the status menu and its pages. Each test logs in through TestApp, taps rows
 * to reach a page, and reads AttributeView values, list rows and toasts. Tests change
 * ShadowHttpClientJni.model() and then trigger the page's periodic refresh (idleFor) or its
 * refresh action to check that the change is shown. The statusMenu, unplug and wanInfo helpers are
 * shared; the WAN pages are only reached through the advanced login's menu.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.lorrero.HomeDevice.Activities.LanOverViewPage;
import com.lorrero.HomeDevice.Activities.OntInfoPage;
import com.lorrero.HomeDevice.Activities.OpticsPage;
import com.lorrero.HomeDevice.Activities.StatusMainPage;
import com.lorrero.HomeDevice.Activities.StatusOverviewPage;
import com.lorrero.HomeDevice.Activities.WanInfoPage;
import com.lorrero.HomeDevice.Activities.WanModifyPage;
import com.lorrero.HomeDevice.Activities.WanPage;
import com.lorrero.HomeDevice.Getable.CapabilityData;
import com.lorrero.HomeDevice.Getable.ConnectionCommonData;
import com.lorrero.HomeDevice.Getable.IpConnection;
import com.lorrero.HomeDevice.Getable.PPPConnection;
import com.lorrero.HomeDevice.Getable.WanStatusData;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	/** The status menu, reached from the main menu's first row. */
	static StatusMainPage statusMenu(boolean advanced) {
		// Row 0 of the main menu opens the status menu for either user; only the rows inside it
		// differ, since row 3 is Optics for the ordinary user and WAN for the advanced one.
		return TestApp.open(advanced ? TestApp.loginAdvanced() : TestApp.login(), R.id.menu_list, 0,
				StatusMainPage.class);
	}

	/** The gateway stops answering at the address the app uses. */
	static void unplug() {
		// The app keeps using the address it logged in with, so once this runs its next loads
		// fail; callers check the failure toast.
		ShadowHttpClientJni.model().lan.IPInterfaceIPAddress = "10.255.255.1";
	}

	@Test
	public void statusMenuOpensItsFourPages() {
		// rowPages taps each row of status_list and names the page it starts, in row order.
		assertEquals(Arrays.asList("StatusOverviewPage", "OntInfoPage", "LanOverViewPage", "OpticsPage"),
				MainMenuTest.rowPages(statusMenu(false), R.id.status_list));
	}

	@Test
	public void overviewShowsLinksAndRatesAndRefreshesEveryTwoSeconds() {
		StatusOverviewPage page = TestApp.open(statusMenu(false), R.id.status_list, 0, StatusOverviewPage.class);
		assertEquals("Up", TestApp.value(page, R.id.state_gpon_img));
		assertEquals("Up", TestApp.value(page, R.id.state_wifi_img));
		ListView lan = (ListView) page.findViewById(R.id.lan_list);
		// Items are zero-based, so item 1 is the second port, LAN_2.
		assertEquals(4, lan.getAdapter().getCount());
		assertEquals("LAN_2", ((Map) lan.getAdapter().getItem(1)).get("itemTitle"));
		assertEquals("Down", ((Map) lan.getAdapter().getItem(1)).get("itemIcon"));
		// Accepts any non-negative rate with a unit, e.g. "12.5KB/s"; the next assertion rules out
		// zero.
		assertTrue(TestApp.value(page, R.id.state_downspeed).matches("[0-9.]+(Byte|KB|MB)/s"));
		assertNotEquals("0Byte/s", TestApp.value(page, R.id.state_downspeed));

		ShadowHttpClientJni.model().index.link_status.gpon_status.Enable = false;
		// Two seconds of looper time fire one periodic refresh, which picks up the disabled GPON
		// link and hides the rate.
		TestApp.idleFor(2000);
		assertEquals("Down", TestApp.value(page, R.id.state_gpon_img));
		assertEquals(View.GONE, page.findViewById(R.id.state_downspeed).getVisibility());
	}

	@Test
	public void overviewWithoutGponSpeedHidesRatesAndToastsAFailedLoad() {
		// The capability is switched off before the page opens, so the page's first load already
		// sees it.
		for (CapabilityData c : ShadowHttpClientJni.model().capability.Capabilities)
			if (c.Capability.equals("GPONSPEED"))
				c.Enable = false;
		StatusOverviewPage page = TestApp.open(statusMenu(false), R.id.status_list, 0, StatusOverviewPage.class);
		assertEquals(View.GONE, page.findViewById(R.id.instant_usage).getVisibility());

		unplug();
		// The next periodic refresh fails against the unplugged gateway and toasts.
		TestApp.idleFor(2000);
		assertEquals("can't connect to ONT", TestApp.toast());
	}

	@Test
	public void deviceStatusShowsTheGatewayAndTicksItsUptime() throws Exception {
		StatusMainPage menu = statusMenu(false);
		Field started = ShadowHttpClientJni.class.getDeclaredField("started");
		started.setAccessible(true);
		// 90061000 ms = 90061 s = 86400 (1 day) + 3600 (1 h) + 60 (1 min) + 1 s.
		started.setLong(null, System.currentTimeMillis() - 90061000L); // 1 day 1 h 1 min 1 s ago
		// Registered before the page opens, so the list records the page's onStart.
		java.util.List<Object> pages = TestApp.started();
		OntInfoPage page = TestApp.open(menu, R.id.status_list, 1, OntInfoPage.class);
		assertTrue(pages.contains(page));
		assertEquals("HG-100", TestApp.value(page, R.id.devicename));
		assertEquals("LRRO0A1B2C3D", TestApp.value(page, R.id.serial_num));
		assertEquals("SoC-A1", TestApp.value(page, R.id.chipset));
		// the page's ticker counts one second as soon as it starts (2 s, or more on a slow machine)
		String shown = TestApp.value(page, R.id.run_time);
		assertTrue(shown, shown.matches("1 day 1 hour 1 minute [0-9]+ seconds"));
		// The shown text splits into "1", "day", "1", "hour", "1", "minute", N, "seconds", so
		// index 6 is the seconds count N.
		int seconds = Integer.parseInt(shown.split(" ")[6]);
		// One second of looper time is one tick of the uptime counter, so the seconds count goes
		// up by exactly one.
		TestApp.idleFor(1000);
		assertEquals("1 day 1 hour 1 minute " + (seconds + 1) + " seconds", TestApp.value(page, R.id.run_time));

		ShadowHttpClientJni.model().device.SoftwareVersion = "3.3.0";
		// The refresh action reloads the device data, so the changed software version appears
		// without reopening the page.
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("3.3.0", TestApp.value(page, R.id.soft_ver));
	}

	@Test
	public void lanStatusShowsTheLanInterfaceAndRefreshes() {
		LanOverViewPage page = TestApp.open(statusMenu(false), R.id.status_list, 2, LanOverViewPage.class);
		assertEquals("On", TestApp.value(page, R.id.status));
		// The page shows the LAN address the model reports, which is the address the login used.
		assertEquals(TestApp.LAN_IP, TestApp.value(page, R.id.ipaddr));
		assertEquals("02:1E:80:AB:CD:01", TestApp.value(page, R.id.macaddr));
		ShadowHttpClientJni.model().lan.Enable = false;
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("Off", TestApp.value(page, R.id.status));
	}

	@Test
	public void opticsShowsPowerLevelsAndNoInputWithoutSignal() {
		OpticsPage page = TestApp.open(statusMenu(false), R.id.status_list, 3, OpticsPage.class);
		assertEquals("-18.40 dBm", TestApp.value(page, R.id.rx_level));
		assertEquals("2.10 dBm", TestApp.value(page, R.id.tx_level));
		assertEquals("-27.00 dBm", TestApp.value(page, R.id.lower));
		// NaN receive power is shown as "No input" rather than a dBm figure.
		ShadowHttpClientJni.model().pon.RXPower = Float.NaN;
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("No input", TestApp.value(page, R.id.rx_level));
	}

	static WanInfoPage wanInfo() {
		// Needs the advanced login: in that menu row 3 is the WAN list.
		WanPage wans = TestApp.open(statusMenu(true), R.id.status_list, 3, WanPage.class);
		ListView list = (ListView) wans.findViewById(R.id.wan_list);
		// Checks the first WAN's name before opening it, so a wrong row fails here rather than on
		// the info page.
		assertEquals("1_INTERNET_R_VID_100", ((Map) list.getAdapter().getItem(0)).get("itemTitle"));
		return TestApp.open(wans, R.id.wan_list, 0, WanInfoPage.class);
	}

	@Test
	public void wanListOpensTheWanInfo() {
		ConnectionCommonData wan = ShadowHttpClientJni.model().wans[0].ipConns[0].common_data;
		// Set before wanInfo() so the info page's first load already carries these counters.
		wan.status.X_ASB_COM_TxDrops = 3;
		wan.status.X_ASB_COM_RxDrops = 7;
		WanInfoPage page = wanInfo();
		assertEquals("1_INTERNET_R_VID_100", page.getTitle().toString());
		assertEquals("Dynamic DHCP", TestApp.value(page, R.id.connect_mode));
		assertEquals("Enable", TestApp.value(page, R.id.status));
		assertEquals("100", TestApp.value(page, R.id.vlan));
		assertEquals("Connected", TestApp.value(page, R.id.wan_link));
		assertEquals("UP", TestApp.value(page, R.id.pon_link));
		assertEquals("203.0.113.25", TestApp.value(page, R.id.wanIp));
		assertEquals("255.255.255.0", TestApp.value(page, R.id.wanSubnet));
		assertEquals("203.0.113.1", TestApp.value(page, R.id.wanGateway));
		assertEquals("198.51.100.54", TestApp.value(page, R.id.dnsServers2));
		assertEquals("3", TestApp.value(page, R.id.txDropped));
		assertEquals("7", TestApp.value(page, R.id.rxDropped));
		assertEquals(View.VISIBLE, page.findViewById(R.id.statics_layout).getVisibility());
	}

	@Test
	public void wanInfoRefreshShowsAPppLinkAndToastsAFailure() {
		WanInfoPage page = wanInfo();
		WanStatusData wan = ShadowHttpClientJni.model().wans[0];
		PPPConnection ppp = new PPPConnection();
		ppp.type = "ppp";
		ppp.RemoteIPAddress = "203.0.113.254";
		// The PPP link reuses the IP link's common data, so VLAN and names stay the same and only
		// the link type and status change.
		ppp.common_data = wan.ipConns[0].common_data;
		ppp.common_data.ConnectionStatus = "Disconnected";
		wan.pppConns = new PPPConnection[] { ppp };
		// With no IP connections left, the refresh can only find the PPP link.
		wan.ipConns = new IpConnection[0];
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("PPPoE", TestApp.value(page, R.id.connect_mode));
		// For the PPP link the page shows an all-ones subnet and the remote address as gateway,
		// and hides the traffic statistics.
		assertEquals("255.255.255.255", TestApp.value(page, R.id.wanSubnet));
		assertEquals("203.0.113.254", TestApp.value(page, R.id.wanGateway));
		assertEquals(View.GONE, page.findViewById(R.id.statics_layout).getVisibility());

		unplug();
		// The refresh now fails and shows the page's wan_error string as a toast.
		TestApp.menu(page, R.id.action_refresh);
		assertEquals(page.getString(R.string.wan_error), TestApp.toast());
	}

	@Test
	public void wanEditOpensTheFormFilledFromTheWan() {
		WanInfoPage info = wanInfo();
		TestApp.menu(info, R.id.action_edit);
		// The edit action starts WanModifyPage; follow builds it from that intent, so its extras
		// (such as "oid") are the ones the info page sent.
		WanModifyPage form = TestApp.follow(info, WanModifyPage.class);
		assertEquals("1_INTERNET_R_VID_100", form.getTitle().toString());
		assertEquals(1, form.getIntent().getIntExtra("oid", -1));
		assertTrue(((android.widget.CompoundButton) form.findViewById(R.id.cb_internet)).isChecked());
		assertEquals("100", TestApp.text(form, R.id.vlan_id));
		Spinner mode = (Spinner) form.findViewById(R.id.vlan_mode);
		// Mode position 0 keeps the static IP block hidden; position 1 shows it filled from the
		// WAN, and position 2 swaps it for the PPPoE block.
		assertEquals(0, mode.getSelectedItemPosition());
		assertEquals(View.GONE, form.findViewById(R.id.layout_staticip).getVisibility());

		mode.setSelection(1);
		// Lets the spinner's selection callback run before visibility is checked.
		TestApp.idle();
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_staticip).getVisibility());
		assertEquals("203.0.113.25", TestApp.text(form, R.id.staticip_ipaddr));
		assertEquals("198.51.100.53", TestApp.text(form, R.id.staticip_pridns));
		mode.setSelection(2);
		TestApp.idle();
		assertEquals(View.GONE, form.findViewById(R.id.layout_staticip).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_pppoe).getVisibility());
	}
}
