/*
 * Robolectric tests of the device list and device info pages. The device list runs its poll loop
 * on a background thread, so the test keeps the list's ActivityController, and waitFor idles the
 * main looper while that thread catches up. The controller is stopped after each test to end
 * polling. Tests cover the online and offline split with vendor icons, one poller after stop and
 * restart, renaming, blocking through the MAC filter, hiding the toggle for this phone, and pages
 * started without the menu.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.DeviceInfoPage;
import com.lorrero.HomeDevice.Activities.HomeNetwork;
import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.Activities.ParentInfoPage;
import com.lorrero.HomeDevice.Activities.ParentlistPage;
import com.lorrero.HomeDevice.Activities.ScenariosPage;
import com.lorrero.HomeDevice.Activities.USBPage;
import com.lorrero.HomeDevice.AluWidgets.AluWiperSwitch;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.Getable.Device;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeNetworkTest {
	/**
	 * Set by openList; stopping it in stopPolling ends the background poll, and a test that stops
	 * it itself sets it to null.
	 */
	private ActivityController<HomeNetwork> list;

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@After
	public void stopPolling() {
		if (list != null)
			list.stop();
	}

	/** Sets this phone's Wi-Fi MAC. */
	static void ownMac(String mac) {
		// LocalDeviceChecker reads the MAC from WifiManager.getConnectionInfo, so installing this
		// connection info makes the app treat mac as its own.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** Logs in and taps the device-list tab; returns the list once the first poll has filled it. */
	private HomeNetwork openList() {
		MainMenuPage menu = TestApp.login();
		// Menu row 1 is the device-list tab; the activity is built from the intent the menu tried
		// to start, so the test holds its controller.
		shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(1);
		list = Robolectric.buildActivity(HomeNetwork.class, shadowOf(menu).getNextStartedActivity()).setup();
		waitFor(() -> online().getAdapter() != null);
		return list.get();
	}

	private ListView online() {
		return (ListView) list.get().findViewById(R.id.devl_list);
	}

	private static String title(ListView lv, int row) {
		return (String) ((java.util.Map) lv.getAdapter().getItem(row)).get("itemTitle");
	}

	/** Idles the main looper until the condition holds (the list polls on its own thread). */
	private static void waitFor(java.util.function.BooleanSupplier done) {
		// At most 100 tries of 50 ms, about five seconds, after which the assertion fails if the
		// condition never held.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			sleep(50);
			TestApp.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt becomes a test failure instead of being swallowed.
			throw new AssertionError(e);
		}
	}

	/** Threads running the device list's poll loop. */
	private static long pollers() {
		// Counts live threads with HomeNetworkPollRunnable on their stack, so a second poller
		// shows as 2.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(f -> f.getClassName().endsWith("HomeNetworkPollRunnable"))).count();
	}

	private DeviceInfoPage openDevice(int row) {
		return TestApp.open(openList(), R.id.devl_list, row, DeviceInfoPage.class);
	}

	private static CompoundButton toggle(DeviceInfoPage page) {
		return (CompoundButton) page.findViewById(R.id.internet_access_status).findViewById(R.id.value);
	}

	private static String[] filtered() {
		return Arrays.stream(ShadowHttpClientJni.model().macFilter.mac_filter_list).map(f -> f.MacAddress)
				.toArray(String[]::new);
	}

	@Test
	public void deviceListSplitsOnlineAndOfflineWithVendorIconsAndStopsWhenHidden() {
		// Device 2 gets a MAC that maps to no vendor, so its online row shows vendor_unknow.
		ShadowHttpClientJni.model().index.devices_list[2].MACAddress = "02:AB:CD:00:00:01";
		HomeNetwork page = openList();
		ListView on = online(), off = (ListView) page.findViewById(R.id.offline_device_list);
		// Three devices are online and the inactive tv-living is offline.
		assertEquals(3, on.getAdapter().getCount());
		assertEquals("laptop-anna", title(on, 0));
		assertEquals("Office PC", title(on, 1));
		assertEquals(R.drawable.vendor_apple, ((java.util.Map) on.getAdapter().getItem(0)).get("icon"));
		assertEquals(R.drawable.vendor_unknow, ((java.util.Map) on.getAdapter().getItem(2)).get("icon"));
		assertEquals(1, off.getAdapter().getCount());
		assertEquals("tv-living", title(off, 0));

		// An offline device opens with status Down and its name as the title.
		DeviceInfoPage info = TestApp.open(page, R.id.offline_device_list, 0, DeviceInfoPage.class);
		assertEquals("tv-living", info.getTitle().toString());
		assertEquals("Down", ((AttributeView) info.findViewById(R.id.devInfo_devSta)).getValue());

		// hidden and shown again at once: one thread polls, not two
		list.stop().restart();
		waitFor(() -> pollers() == 1);

		// After stop the poller is gone: the TV turning active is not picked up within 2.5 s, and
		// the offline list keeps its one row.
		list.stop();
		list = null;
		Device tv = ShadowHttpClientJni.model().index.devices_list[3];
		tv.Active = true;
		sleep(2500);
		TestApp.idle();
		assertEquals(1, off.getAdapter().getCount());
	}

	@Test
	public void deviceInfoShowsDeviceAndSavedAliasReachesTheList() {
		DeviceInfoPage info = openDevice(0);
		Device anna = ShadowHttpClientJni.model().index.devices_list[0];
		assertEquals(anna.IPAddress, ((AttributeView) info.findViewById(R.id.devInfo_devIp)).getValue());
		assertEquals("00:26:B0:4A:11:02", ((AttributeView) info.findViewById(R.id.devInfo_devMac)).getValue());
		assertEquals("DHCP", ((AttributeView) info.findViewById(R.id.devInfo_devAddrSor)).getValue());
		assertEquals("802.11", ((AttributeView) info.findViewById(R.id.devInfo_devInteType)).getValue());
		// The device is not this phone, so the local-device label stays hidden.
		assertEquals(View.GONE, info.findViewById(R.id.local_device).getVisibility());

		((EditText) info.findViewById(R.id.devInfo_etNewname).findViewById(R.id.value)).setText("Anna laptop");
		// Saving writes the alias to the model, and a later poll shows it as the row title.
		shadowOf(info).clickMenuItem(R.id.action_save);
		assertEquals("Anna laptop", anna.Alias);
		waitFor(() -> title(online(), 0).equals("Anna laptop"));
	}

	@Test
	public void blockingAskToEnableFilterThenAddsRuleAndUnblockingRemovesIt() {
		DeviceInfoPage info = openDevice(0);
		CompoundButton access = toggle(info);
		// Checked means internet access is allowed.
		assertTrue(access.isChecked());

		access.performClick();
		// Negative on the enable-filter prompt leaves both access and the filter as they were.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.idleFor(200);
		assertTrue(access.isChecked());
		assertFalse(ShadowHttpClientJni.model().macFilter.Enable);

		access.performClick();
		// Positive enables the filter in BLOCKED mode, adds the device's MAC and unchecks access.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idleFor(200);
		assertTrue(ShadowHttpClientJni.model().macFilter.Enable);
		assertEquals("BLOCKED", ShadowHttpClientJni.model().macFilter.ExcludeMode);
		assertTrue(Arrays.asList(filtered()).contains("00:26:B0:4A:11:02"));
		assertFalse(access.isChecked());

		// Unblocking removes the MAC without a prompt.
		access.performClick();
		assertFalse(Arrays.asList(filtered()).contains("00:26:B0:4A:11:02"));
		assertTrue(access.isChecked());

		// without the filter list, a device counts as blocked
		StatusTest.unplug();
		info = TestApp.open(list.get(), R.id.devl_list, 0, DeviceInfoPage.class);
		assertFalse(toggle(info).isChecked());
		assertEquals("can't get mac filter list", TestApp.toast());
	}

	@Test
	public void ownDeviceHidesTheAccessToggle() {
		// This phone's MAC matches device row 1, so its access toggle is replaced by the
		// local-device label.
		ownMac("00:08:74:12:34:56");
		DeviceInfoPage info = openDevice(1);
		assertEquals(View.GONE, info.findViewById(R.id.internet_access_status).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.local_device).getVisibility());
	}

	@Test
	public void pagesNoMenuOpensWorkWhenStarted() {
		TestApp.login();
		// These pages are built directly after login, without the menu opening them. USB shows the
		// FTP account, turning FTP off disables the password field, and refresh reloads the user
		// name.
		USBPage usb = Robolectric.buildActivity(USBPage.class).setup().get();
		assertEquals("ftpuser", TestApp.text(usb, R.id.usb_username));
		assertEquals("ftp12345", TestApp.text(usb, R.id.usb_re_password));
		usb.findViewById(R.id.usb_ftp_status).findViewById(R.id.value).performClick();
		assertFalse(usb.findViewById(R.id.usb_password).isEnabled());
		ShadowHttpClientJni.model().storage.FtpUserName = "other";
		shadowOf(usb).clickMenuItem(R.id.action_refresh);
		assertEquals("other", TestApp.text(usb, R.id.usb_username));

		ParentlistPage parents = Robolectric.buildActivity(ParentlistPage.class).setup().get();
		assertEquals(0, ((ListView) parents.findViewById(R.id.devl_list)).getAdapter().getCount());
		AluWiperSwitch sw = (AluWiperSwitch) parents.findViewById(R.id.parentSwitch);
		// A press at x 5 and a release at x 70 drag the switch on.
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 70, 5, 0));
		assertTrue(sw.getCheckedStatus());

		// The scenario and parent info pages only have to start without failing.
		Robolectric.buildActivity(ScenariosPage.class).setup();
		Robolectric.buildActivity(ParentInfoPage.class).setup();
	}
}
