/*
 * Robolectric tests of the IP filter and URL filter pages against the fake gateway in
 * ShadowHttpClientJni. The helpers open a page's add dialog, pick spinner rows, type into fields
 * and tap Add. They return the toast that followed, or null when the entry was accepted, and gw()
 * then shows what was posted. Real spinner selection is on for every test, so select must idle the
 * looper before the page sees a choice. The protocol and direction constants are spinner row
 * indexes, not protocol codes.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorrero.HomeDevice.Activities.IPfilterPage;
import com.lorrero.HomeDevice.Activities.UrlfilterPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.Getable.IpBlackFilter;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
	/**
	 * Same LAN prefix as DhcpTest, used for addresses such as P + "50" on the LAN.
	 */
	static final String P = DhcpTest.P;
	static final int ALL = 0, TCP = 1, ICMP = 3, HTTP = 7; // protocol rows
	static final int UP = 0, DOWN = 1; // direction rows

	@Before
	public void setUp() {
		TestApp.reset();
		// A spinner reports a selection at layout, as on a device, not at once on setSelection.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		// Clearing the property keeps real spinner selection from reaching test classes that run
		// later in the same JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static ShadowHttpClientJni.Gateway gw() {
		return ShadowHttpClientJni.model();
	}

	/** Picks row {@code position} of the AttributeSpinner {@code id} and lets it report. */
	static void select(View root, int id, int position) {
		((AttributeSpinner) root.findViewById(id)).getSpinner().setSelection(position);
		// Without this idle the selection listener never runs under real spinner selection, and
		// the dialog would keep its earlier fields.
		TestApp.idle();
	}

	/** Types into an address field or a text field. */
	static void fill(View root, int id, String value) {
		View v = root.findViewById(id);
		// Address fields are EditIpAttribute widgets set through setValue; any other id must be a
		// TextView, or the cast fails.
		if (v instanceof EditIpAttribute)
			((EditIpAttribute) v).setValue(value);
		else
			((TextView) v).setText(value);
	}

	/** Opens a page's add dialog with the button {@code addId}. */
	static View dialog(Activity page, int addId) {
		// Toasts are cleared before the dialog opens, so confirm returns only what this Add
		// produced.
		ShadowToast.reset();
		page.findViewById(addId).performClick();
		TestApp.idle();
		// Returning the decor view lets findViewById search the whole dialog, including its custom
		// content.
		return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
	}

	/** Taps Add on the open dialog, waits for the reload, returns the toast (or null). */
	static String confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The 200 ms lets the page post the entry and reload its list before the toast is read.
		TestApp.idleFor(200);
		return TestApp.toast();
	}

	/** Fills the IP filter dialog (direction, client row, protocol, then id/value pairs) and taps Add. */
	static String addRule(IPfilterPage page, int mode, int client, int protocol, Object... fields) {
		View d = dialog(page, R.id.ipfilter_add);
		select(d, R.id.mode, mode);
		select(d, R.id.inter_client, client);
		select(d, R.id.protocol, protocol);
		// Fields come in pairs of an Integer view id and the String to type, so an odd count runs
		// past the end of the array.
		for (int i = 0; i < fields.length; i += 2)
			fill(d, (Integer) fields[i], (String) fields[i + 1]);
		return confirm();
	}

	static int rows(Activity page, int listId) {
		// Counts group rows, one for each rule or entry in the list.
		return ((ExpandableListView) page.findViewById(listId)).getExpandableListAdapter().getGroupCount();
	}

	static int rules() {
		return gw().ipFilter.ip_black_filter_list.length;
	}

	@Test
	public void ipFilterListsSwitchesAddsAndDeletes() {
		gw().ipFilter.ip_black_filter_list[0].AppName = "3"; // no protocol has code 3
		IPfilterPage page = TestApp.setting(4, IPfilterPage.class);
		// A protocol code the page does not know makes it reject the whole load, giving an error
		// toast and an empty list.
		assertEquals("get error data!!!", TestApp.toast());
		assertEquals(0, rows(page, R.id.ipfilter_list));
		gw().ipFilter.ip_black_filter_list[0].AppName = "1";
		TestApp.menu(page, R.id.action_refresh);
		ExpandableListView list = (ExpandableListView) page.findViewById(R.id.ipfilter_list);
		// The group title is the device name for the rule's local address, and the child row holds
		// the rule's fields.
		assertEquals("tv-living", ((Map) list.getExpandableListAdapter().getGroup(0)).get("title"));
		Map row = (Map) list.getExpandableListAdapter().getChild(0, 0);
		assertEquals("TCP Drop for upstream " + P + "103 198.51.100.7 TCP:25-25 TCP:1-65535", row.get("protocol") + " "
				+ row.get("Mode") + " " + row.get("Local Ip") + " " + row.get("Remote Ip") + " "
				+ row.get("Wan Port Range") + " " + row.get("Lan Port Range"));
		// Loading and refreshing sent nothing to the gateway.
		assertEquals(0, ShadowHttpClientJni.posts());

		// Tapping the status switch posts Enable true at once.
		page.findViewById(R.id.filter_status).findViewById(R.id.value).performClick();
		assertTrue(gw().ipFilter.Enable);

		View d = dialog(page, R.id.ipfilter_add);
		// The port table appears only once a port-based protocol such as TCP is picked.
		assertEquals(View.GONE, d.findViewById(R.id.table_protocol_info).getVisibility());
		select(d, R.id.protocol, TCP);
		assertEquals(View.VISIBLE, d.findViewById(R.id.table_protocol_info).getVisibility());
		fill(d, R.id.local_ip, P + "50");
		fill(d, R.id.remote_ip, "203.0.113.9");
		fill(d, R.id.destination_submask, "255.255.255.0");
		fill(d, R.id.sor_start_port, "1000");
		fill(d, R.id.sor_end_port, "2000");
		fill(d, R.id.des_start_port, "80");
		fill(d, R.id.des_end_port, "80");
		assertNull(confirm());
		IpBlackFilter rule = gw().ipFilter.ip_black_filter_list[1];
		// Upstream rules go to interface WAN, and TCP row 1 is stored as AppName 1.
		assertEquals("WAN|1|" + P + "50|203.0.113.9|255.255.255.0|1000|2000|80", rule.ClassInterface + "|"
				+ rule.AppName + "|" + rule.SourceIPAddress + "|" + rule.DestinationIPAddress + "|"
				+ rule.DestinationNetMask + "|" + rule.SourcePortStart + "|" + rule.SourcePortEnd + "|"
				+ rule.DestinationPortStart);
		assertEquals(2, rows(page, R.id.ipfilter_list));

		// downstream, a named protocol: no ports asked
		assertNull(addRule(page, DOWN, 0, HTTP, R.id.down_remote_ip, "198.51.100.20"));
		// Downstream rules go to interface LAN, HTTP row 7 is stored as AppName 8, and the
		// downstream remote address lands in SourceIPAddress.
		rule = gw().ipFilter.ip_black_filter_list[2];
		assertEquals("LAN 8 198.51.100.20", rule.ClassInterface + " " + rule.AppName + " " + rule.SourceIPAddress);
		assertEquals(3, rows(page, R.id.ipfilter_list));

		// Deleting row 0 removes the starting rule, so the first rule added moves to index 0.
		TestApp.delete(page, R.id.ipfilter_list, 0, 200);
		assertEquals(2, rules());
		assertEquals(P + "50", gw().ipFilter.ip_black_filter_list[0].SourceIPAddress);
		assertEquals(2, rows(page, R.id.ipfilter_list));
	}

	@Test
	public void ipFilterChecksPortsAddressesAndMasks() {
		IPfilterPage page = TestApp.setting(4, IPfilterPage.class);
		int[] ports = { R.id.sor_start_port, R.id.sor_end_port, R.id.des_start_port, R.id.des_end_port };
		// With only the start port typed, the other three are empty and rejected; 70000 is past
		// 65535; a start of 9 above an end of 8 gets its own message.
		assertEquals("Please input right port:0-65535!", addRule(page, UP, 1, TCP, ports[0], "1"));
		assertEquals("Please input right port:0-65535!", addRule(page, UP, 1, TCP,
				ports[0], "1", ports[1], "70000", ports[2], "1", ports[3], "1"));
		assertEquals("Start port must be litter than end port!", addRule(page, UP, 1, TCP,
				ports[0], "9", ports[1], "8", ports[2], "1", ports[3], "1"));
		assertEquals("Please input Local IP!", addRule(page, UP, 0, ALL));
		assertEquals("Please input Remote IP!", addRule(page, DOWN, 0, ALL));
		assertEquals("Please input valid IP!", addRule(page, UP, 0, ALL, R.id.local_ip, "10.0.0.300"));
		assertEquals("Please input valid subnet mask!", addRule(page, UP, 0, ALL,
				R.id.local_ip, P + "50", R.id.source_submask, "255.0.255.0"));
		// None of these reached the gateway, so the single starting rule remains.
		assertEquals(1, rules());
	}

	@Test
	public void ipFilterDuplicateRules() {
		IPfilterPage page = TestApp.setting(4, IPfilterPage.class);
		// The field pairs repeat the starting rule's local address, remote address and ports.
		Object[] existing = { R.id.local_ip, P + "103", R.id.remote_ip, "198.51.100.7",
				R.id.sor_start_port, "1", R.id.sor_end_port, "65535", R.id.des_start_port, "25", R.id.des_end_port, "25" };
		// RuleChecker, typed local address: TCP rules match on all four ports exactly
		assertEquals("The rule has existed yet!", addRule(page, UP, 0, TCP, existing));
		// Index 11 is the des_end_port value, so changing 25 to 26 makes the rule differ in one
		// port, and it is accepted.
		existing[11] = "26";
		assertNull(addRule(page, UP, 0, TCP, existing));
		assertEquals(2, rules());
		// RuleChecker, a device from the list: its address and protocol match, the remote side is not compared
		assertNull(addRule(page, UP, 1, ICMP, R.id.remote_ip, "198.51.100.1"));
		// Client row 1 fills in the device at P + 100; a second ICMP rule for it is refused even
		// though the remote address differs.
		assertEquals(P + "100", gw().ipFilter.ip_black_filter_list[2].SourceIPAddress);
		assertEquals("The rule has existed yet!", addRule(page, UP, 1, ICMP, R.id.remote_ip, "198.51.100.2"));
		// FilterMatcher (downstream): remote address and protocol; ports only for TCP and UDP
		assertNull(addRule(page, DOWN, 0, ICMP, R.id.down_remote_ip, "198.51.100.30"));
		// The same remote address with ICMP again is a duplicate, but TCP with ports counts as a
		// new rule.
		assertEquals("The rule has existed yet!", addRule(page, DOWN, 0, ICMP, R.id.down_remote_ip, "198.51.100.30"));
		assertNull(addRule(page, DOWN, 0, TCP, R.id.down_remote_ip, "198.51.100.30",
				R.id.sor_start_port, "1", R.id.sor_end_port, "1", R.id.des_start_port, "1", R.id.des_end_port, "1"));
		// One starting rule plus the four accepted ones: the 26 variant, device ICMP, downstream
		// ICMP and downstream TCP.
		assertEquals(5, rules());
	}

	@Test
	public void urlFilterOpeningSendsNothingAndModeAndSwitchSave() {
		// Mode Include shows as spinner row 1; opening the page and waiting a second posts
		// nothing, so the initial selection does not trigger a save.
		gw().urlFilter.Enable = true;
		gw().urlFilter.ExcludeMode = "Include";
		UrlfilterPage page = TestApp.setting(5, UrlfilterPage.class);
		TestApp.idleFor(1000);
		assertEquals(0, ShadowHttpClientJni.posts());
		assertEquals(1, ((AttributeSpinner) page.findViewById(R.id.filter_mode)).getSpinner().getSelectedItemPosition());

		// Picking row 0 saves Exclude in one post; the switch then posts Enable false as a second
		// post and hides the add button.
		select(page.getWindow().getDecorView(), R.id.filter_mode, 0);
		assertEquals("Exclude", gw().urlFilter.ExcludeMode);
		assertEquals(1, ShadowHttpClientJni.posts());

		page.findViewById(R.id.filter_status).findViewById(R.id.value).performClick();
		TestApp.idle();
		assertFalse(gw().urlFilter.Enable);
		assertEquals(View.GONE, page.findViewById(R.id.urlfilter_add).getVisibility());
		assertEquals(2, ShadowHttpClientJni.posts());
	}

	@Test
	public void urlFilterAddsAndDeletes() {
		gw().urlFilter.Enable = true;
		UrlfilterPage page = TestApp.setting(5, UrlfilterPage.class);
		View d = dialog(page, R.id.urlfilter_add);
		// A fresh dialog is opened for each attempt: an empty URL, then an empty port, then a port
		// beyond int range.
		assertEquals("url is empty", confirm());
		d = dialog(page, R.id.urlfilter_add);
		fill(d, R.id.urladdr, "news.example.org");
		assertEquals("port is empty", confirm());
		d = dialog(page, R.id.urlfilter_add);
		fill(d, R.id.urladdr, "news.example.org");
		fill(d, R.id.urlport, "99999999999");
		assertEquals("port is invalid", confirm());
		// Only the starting entry remains after the three rejections.
		assertEquals(1, gw().urlFilter.urlListObj.length);

		d = dialog(page, R.id.urlfilter_add);
		fill(d, R.id.urladdr, "news.example.org");
		fill(d, R.id.urlport, "8080");
		assertNull(confirm());
		assertEquals("news.example.org", gw().urlFilter.urlListObj[1].UrlAddress);
		// The port is stored as a number.
		assertEquals(8080, gw().urlFilter.urlListObj[1].PortNumber);
		assertEquals(2, rows(page, R.id.urlfilter_list));

		// Deleting row 0 removes the starting entry, leaving the new one first.
		TestApp.delete(page, R.id.urlfilter_list, 0, 200);
		assertEquals(1, gw().urlFilter.urlListObj.length);
		assertEquals("news.example.org", gw().urlFilter.urlListObj[0].UrlAddress);
		assertEquals(1, rows(page, R.id.urlfilter_list));
	}
}
