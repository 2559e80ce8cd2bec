/*
 * Robolectric tests of the port forwarding, NTP and DDNS settings pages against the fake gateway.
 * They reuse FilterTest's dialog and spinner helpers, with real spinner selection switched on.
 * Port forwarding is checked for custom mappings, application presets, port and address
 * validation, and loading after the gateway was unreachable. NTP is checked for saving servers,
 * interval and time zone, and for its ticking clock; DDNS for editing a WAN's record and seeing it
 * on the info page. Results are read back from the model in ShadowHttpClientJni.
 */
package com.lorrero.HomeDevice;

import static com.lorrero.HomeDevice.FilterTest.P;
import static com.lorrero.HomeDevice.FilterTest.confirm;
import static com.lorrero.HomeDevice.FilterTest.dialog;
import static com.lorrero.HomeDevice.FilterTest.fill;
import static com.lorrero.HomeDevice.FilterTest.gw;
import static com.lorrero.HomeDevice.FilterTest.rows;
import static com.lorrero.HomeDevice.FilterTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.DDNSInfoPage;
import com.lorrero.HomeDevice.Activities.DDNSModifyPage;
import com.lorrero.HomeDevice.Activities.DDNSlistPage;
import com.lorrero.HomeDevice.Activities.NTPPage;
import com.lorrero.HomeDevice.Activities.PortforwardPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.Getable.DDNSData;
import com.lorrero.HomeDevice.Getable.PortmapsData;

import java.time.LocalDateTime;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {
	static final int CC3 = 24; // "The third Command&Conquer Alert network " in the application list

	@Before
	public void setUp() {
		TestApp.reset();
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static PortmapsData[] maps() {
		// Mappings of the first WAN group, where the page appends new ones.
		return gw().portmaps.port_mappings[0].portmaps;
	}

	/** Fills the custom mapping dialog: internal client row, then id/value pairs, and taps Add. */
	static String addCustom(PortforwardPage page, int client, String... fields) {
		View d = dialog(page, R.id.portforward_add);
		select(d.findViewById(R.id.inter_client), R.id.devices, client);
		select(d, R.id.protocol_list, 1);
		d.findViewById(R.id.map_status).findViewById(R.id.value).performClick();
		int[] ids = { R.id.wan_port1, R.id.wan_port2, R.id.lan_port1, R.id.lan_port2 };
		for (int i = 0; i < fields.length; i++)
			fill(d, ids[i], fields[i]);
		return confirm();
	}

	static String addApplication(PortforwardPage page, int app) {
		View d = dialog(page, R.id.portforward_add);
		select(d, R.id.app_name_list, app);
		// An application preset hides the typed port fields, so only the app choice is sent.
		assertEquals(View.GONE, d.findViewById(R.id.et_layout1).getVisibility());
		return confirm();
	}

	@Test
	public void portForwardingAddsCustomMappingAndDeletes() {
		PortforwardPage page = TestApp.setting(8, PortforwardPage.class);
		Map row = (Map) ((ExpandableListView) page.findViewById(R.id.portforward_list)).getExpandableListAdapter()
				.getChild(0, 0);
		// The starting mapping as listed: preset name, WAN, WAN and LAN port ranges, device and
		// status.
		assertEquals("Customer setting 1_INTERNET_R_VID_100 8080~8080 80~80 desktop-office ACTIVE", row.get("app name") + " "
				+ row.get("wan name") + " " + row.get("wan port") + " " + row.get("lan port") + " "
				+ row.get("device name") + " " + row.get("status"));
		assertNull(addCustom(page, 1, "9000", "9001", "9100", "9101"));
		PortmapsData m = maps()[1];
		// Row 1 of the device spinner is the device at P + 100.
		assertEquals("UDP 9000-9001 9100-9101 " + P + "100 true", m.PortMappingProtocol + " " + m.ExternalPort + "-"
				+ m.X_ASB_COM_ExternalPortEnd + " " + m.InternalPort + "-" + m.X_ASB_COM_InternalPortEnd + " "
				+ m.InternalClient + " " + m.PortMappingEnabled);
		assertEquals(2, rows(page, R.id.portforward_list));

		// Deleting row 0 removes the starting mapping, leaving the new one at index 0.
		TestApp.delete(page, R.id.portforward_list, 0, 200);
		assertEquals(1, maps().length);
		assertEquals(9000, maps()[0].ExternalPort);
		assertEquals(1, rows(page, R.id.portforward_list));
	}

	@Test
	public void portForwardingChecksPortsAndAddress() {
		PortforwardPage page = TestApp.setting(8, PortforwardPage.class);
		// Each call breaks one port: an empty start, 65536 past the range, a non-digit, and
		// 123456.
		assertEquals("invalid exterior start port!", addCustom(page, 1, "", "9001", "9100", "9101"));
		assertEquals("invalid exterior end port!", addCustom(page, 1, "9000", "65536", "9100", "9101"));
		assertEquals("invalid inner start port!", addCustom(page, 1, "9000", "9001", "9x", "9101"));
		assertEquals("invalid inner end port!", addCustom(page, 1, "9000", "9001", "9100", "123456"));
		// "Customer setting": the client's last field is typed
		View d = dialog(page, R.id.portforward_add);
		fill(d, R.id.wan_port1, "1");
		fill(d, R.id.wan_port2, "1");
		fill(d, R.id.lan_port1, "1");
		fill(d, R.id.lan_port2, "1");
		// The address's last field gets 300, which is not a valid octet.
		fill(d.findViewById(R.id.inter_client), R.id.ip4, "300");
		assertEquals("invalid serverip address!", confirm());

		// no Internet WAN to offer
		gw().wanList.wan_list[0].Name = "2_TR069_R_VID_200";
		dialog(page, R.id.portforward_add);
		assertEquals("wanlist could not be null", confirm());
		assertEquals(1, maps().length);
		// None of the failed attempts posted anything.
		assertEquals(0, ShadowHttpClientJni.posts());
	}

	@Test
	public void portForwardingOpenedWithoutTheGatewayLoadsOnRefresh() {
		AdvanceSettingPage settings = TestApp.open(TestApp.login(), R.id.menu_list, 4, AdvanceSettingPage.class);
		// The gateway is cut before the page opens, so the first load fails with a toast. The LAN
		// address is set back to TestApp.LAN_IP before the refresh, which then loads the one
		// mapping.
		StatusTest.unplug();
		PortforwardPage page = TestApp.open(settings, R.id.setting_list, 8, PortforwardPage.class);
		assertEquals("portforward:get wan error", TestApp.toast());
		gw().lan.IPInterfaceIPAddress = TestApp.LAN_IP;
		TestApp.menu(page, R.id.action_refresh);
		assertEquals(1, rows(page, R.id.portforward_list));
	}

	@Test
	public void portForwardingAddsApplicationPortSetsOncePerWan() {
		PortforwardPage page = TestApp.setting(8, PortforwardPage.class);
		assertNull(addApplication(page, CC3));
		// 7 TCP entries and 4 UDP entries, each as a mapping
		assertEquals(12, maps().length);
		PortmapsData range = maps()[5];
		// A range stays whole, 6660 to 6669 in one mapping, and each mapping stores the preset's
		// row number 24 as its app name.
		assertEquals("TCP 6660-6669 " + CC3, range.PortMappingProtocol + " " + range.ExternalPort + "-"
				+ range.X_ASB_COM_ExternalPortEnd + " " + range.X_ASB_COM_AppName);
		assertEquals("UDP 27000", maps()[11].PortMappingProtocol + " " + maps()[11].ExternalPort);
		assertEquals(12, rows(page, R.id.portforward_list));

		// Adding the same preset again is refused and nothing is added.
		assertEquals("The App rule is existed!", addApplication(page, CC3));
		assertEquals(12, maps().length);
	}

	static String clock(NTPPage page) {
		return ((AttributeView) page.findViewById(R.id.ntp_cur_time)).getValue();
	}

	@Test
	public void ntpSavesServersIntervalAndTimeZone() {
		NTPPage page = TestApp.setting(9, NTPPage.class);
		// The second server field starts with the model's value. Row 0 of the first spinner keeps
		// the typed name, while row 2 of the second spinner picks the next pool server.
		assertEquals("1.pool.ntp.org", TestApp.text(page, R.id.sec_server_txt));
		select(page.getWindow().getDecorView(), R.id.first_server_spinner, 0);
		TestApp.text(page, R.id.first_server_txt, "time.example.org");
		select(page.getWindow().getDecorView(), R.id.sec_server_spinner, 2);
		TestApp.text(page, R.id.inter_time, "3600");
		select(page.getWindow().getDecorView(), R.id.time_zone, 13); // (GMT-05:00) Eastern Time
		TestApp.menu(page, R.id.action_save);

		// Row 13 is saved as the offset -05:00 with its zone name, and the interval as typed.
		assertEquals("time.example.org 2.pool.ntp.org 3600 -05:00 Eastern Time", gw().sntp.NTPServer1 + " "
				+ gw().sntp.NTPServer2 + " " + gw().sntp.X_CT_COM_NTPSyncInterval + " " + gw().sntp.LocalTimeZone
				+ " " + gw().sntp.LocalTimeZoneName);
		// Typing 1 and then refreshing shows 3600 again, so the field is reloaded from the
		// gateway.
		TestApp.text(page, R.id.inter_time, "1");
		TestApp.menu(page, R.id.action_refresh);
		assertEquals("3600", TestApp.text(page, R.id.inter_time));
	}

	@Test
	public void ntpClockTicksAndReloadsAtMidnight() {
		// The gateway clock is set ten seconds before midnight; started is captured before
		// opening, so the page's start shows up in it.
		ShadowHttpClientJni.setClock(LocalDateTime.of(2024, 12, 31, 23, 59, 50));
		java.util.List<Object> started = TestApp.started();
		NTPPage page = TestApp.setting(9, NTPPage.class);
		assertTrue(started.contains(page));
		String shown = clock(page);
		assertTrue(shown, shown.startsWith("31/12/2024 23:59:5"));
		TestApp.idleFor(1000);
		// substring(17) is the two seconds digits after the day and the hh:mm: part, so one idle
		// second adds one.
		assertEquals(Integer.parseInt(shown.substring(17)) + 1, Integer.parseInt(clock(page).substring(17)));

		// the gateway is past midnight when the page's clock wraps and reloads
		ShadowHttpClientJni.setClock(LocalDateTime.of(2025, 1, 1, 0, 0, 0));
		// The page clock passes midnight within ten seconds and reloads from the gateway, and the
		// date then shows day and month without leading zeros.
		TestApp.idleFor(10000);
		assertTrue(clock(page), clock(page).startsWith("1/1/2025 00:00:0"));
	}

	@Test
	public void ddnsEditSavesAndInfoShowsIt() {
		DDNSlistPage list = TestApp.setting(10, DDNSlistPage.class);
		// The list is titled by WAN name, and row 0 opens that WAN's info page.
		assertEquals("1_INTERNET_R_VID_100",
				((Map) ((ListView) list.findViewById(R.id.ddns_wan_list)).getAdapter().getItem(0)).get("itemTitle"));
		DDNSInfoPage info = TestApp.open(list, R.id.ddns_wan_list, 0, DDNSInfoPage.class);
		assertEquals("on myhome.example.net homeuser", value(info, R.id.ddns_status) + " "
				+ value(info, R.id.ddns_domain) + " " + value(info, R.id.ddns_usr));

		TestApp.menu(info, R.id.action_edit);
		DDNSModifyPage edit = TestApp.follow(info, DDNSModifyPage.class);
		// ISP row 1, a new domain and a new user are saved; the password is not typed and keeps
		// its earlier value.
		select(edit.getWindow().getDecorView(), R.id.ddns_isp_list, 1);
		TestApp.text(edit, R.id.ddns_domain, "anna.example.org");
		TestApp.text(edit, R.id.ddns_username, "anna");
		TestApp.menu(edit, R.id.action_save);
		DDNSData saved = gw().ddns.ddns[0];
		assertEquals("default@no-ip.com anna.example.org anna ddns1234", saved.ProviderName + " "
				+ saved.FullyQualifiedDomainName + " " + saved.UserName + " " + saved.Password);

		// Refreshing the info page shows the saved provider, domain and user.
		TestApp.menu(info, R.id.action_refresh);
		assertEquals("default@no-ip.com anna.example.org anna", value(info, R.id.ddns_isp) + " "
				+ value(info, R.id.ddns_domain) + " " + value(info, R.id.ddns_usr));
	}

	static String value(android.app.Activity page, int id) {
		// Reads the value text of an AttributeView; any other view fails the cast.
		return ((AttributeView) page.findViewById(id)).getValue();
	}
}
