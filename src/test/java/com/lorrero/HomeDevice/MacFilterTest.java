/*
 * Tests the MAC filter page and MacFilterManager against the filter data in ShadowHttpClientJni's
 * model. gateway() returns that data, so tests can both seed it and read what the app sent. OWN is
 * registered as this phone's MAC before each test, so the rules about the local device apply to
 * it. Page tests tap buttons, confirm with clickDialog and compare listed() with the expected MACs
 * in order. Manager tests call isAllowed, setDeviceAccess and updateRuleForDevice directly after a
 * login.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.HomeNetworkMacFilterPage;
import com.lorrero.HomeDevice.Activities.MacfilterPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditMacAttribute;
import com.lorrero.HomeDevice.Getable.MacFilter;
import com.lorrero.HomeDevice.Getable.MacFilterStatusData;
import com.lorrero.HomeDevice.network.MacFilterManager;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MacFilterTest {
	static final String OWN = "00:01:4A:9C:20:31", ANNA = "00:26:B0:4A:11:02", OFFICE = "00:08:74:12:34:56",
			TV = "30:CD:A7:65:43:21";
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestApp.reset();
		HomeNetworkTest.ownMac(OWN);
	}

	private static MacFilterStatusData gateway() {
		return ShadowHttpClientJni.model().macFilter;
	}

	private static String[] listed() {
		// Keeps model order, so assertArrayEquals also checks that adds append at the end.
		return Arrays.stream(gateway().mac_filter_list).map(f -> f.MacAddress).toArray(String[]::new);
	}

	/** The filter as the plain user reaches it: main menu, advanced settings, MAC filter. */
	private static MacfilterPage openPage() {
		AdvanceSettingPage settings = TestApp.open(TestApp.login(), R.id.menu_list, 4, AdvanceSettingPage.class);
		return TestApp.open(settings, R.id.setting_list, 3, MacfilterPage.class);
	}

	private static ExpandableListView list(MacfilterPage page) {
		return (ExpandableListView) page.findViewById(R.id.macfilter_list);
	}

	private static void clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Asserting the dialog is showing catches a tap that opened no dialog, where the latest
		// dialog would be an old one.
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		TestApp.idleFor(200);
	}

	private static void add(MacfilterPage page, String mac) {
		page.findViewById(R.id.macfilter_add).performClick();
		((EditMacAttribute) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mac_addr)).setValue(mac);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
	}

	private static void delete(MacfilterPage page, int group) {
		ExpandableListView list = list(page);
		list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.bt_delete)
				.performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void enableThenModeChangeAsksFirstAndClearsTheList() {
		MacfilterPage page = openPage();
		// Loaded disabled: add is off and one entry, TV, is listed.
		assertFalse(page.findViewById(R.id.macfilter_add).isEnabled());
		assertEquals(1, list(page).getExpandableListAdapter().getGroupCount());

		page.findViewById(R.id.filter_status).findViewById(R.id.value).performClick();
		assertTrue(gateway().Enable);
		assertTrue(page.findViewById(R.id.macfilter_add).isEnabled());

		Spinner mode = ((AttributeSpinner) page.findViewById(R.id.mode)).getSpinner();
		// Position 0 is FORWARD and 1 is BLOCKED, and a mode change asks first. The negative
		// button keeps BLOCKED and puts the spinner back to 1.
		mode.setSelection(0);
		TestApp.idle();
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("BLOCKED", gateway().ExcludeMode);
		assertEquals(1, mode.getSelectedItemPosition());

		mode.setSelection(0);
		TestApp.idle();
		// Accepting switches to FORWARD and replaces the list with only OWN, so this phone stays
		// allowed.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("FORWARD", gateway().ExcludeMode);
		assertArrayEquals(new String[] { OWN }, listed());
		assertEquals(OWN, ((Map) list(page).getExpandableListAdapter().getGroup(0)).get("title"));
	}

	@Test
	public void addRefusesOwnInvalidAndListedMacs() {
		MacfilterPage page = openPage();
		page.findViewById(R.id.filter_status).findViewById(R.id.value).performClick();

		// The loaded mode is BLOCKED, so OWN is refused; GG is not hex; TV is already listed. None
		// of the three changes the list.
		add(page, OWN);
		assertEquals("Can not add your own device into black list.", TestApp.toast());
		add(page, "00:11:22:33:44:GG");
		assertEquals("MAC address is not valid!", TestApp.toast());
		add(page, TV);
		assertEquals("MAC address has been in filter list!", TestApp.toast());
		assertArrayEquals(new String[] { TV }, listed());

		add(page, ANNA);
		assertArrayEquals(new String[] { TV, ANNA }, listed());
		assertEquals(2, list(page).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void deleteAfterConfirmKeepsOwnMacInForwardModeAndRefreshReloads() {
		TestApp.login();
		gateway().Enable = true;
		gateway().ExcludeMode = "FORWARD";
		MacFilter own = new MacFilter();
		own.oid = 99;
		own.MacAddress = OWN;
		gateway().mac_filter_list = new MacFilter[] { gateway().mac_filter_list[0], own };
		// Built directly with the model set to FORWARD mode and OWN at index 1.
		MacfilterPage page = Robolectric.buildActivity(HomeNetworkMacFilterPage.class).setup().get();

		// OWN cannot be removed from a forward list; the other entry can.
		delete(page, 1);
		assertEquals("can't delete local mac from white list", TestApp.toast());
		delete(page, 0);
		assertArrayEquals(new String[] { OWN }, listed());
		assertEquals(1, list(page).getExpandableListAdapter().getGroupCount());

		gateway().mac_filter_list = new MacFilter[0];
		// Refresh reloads from the model, which was emptied just before.
		shadowOf(page).clickMenuItem(R.id.action_refresh);
		assertEquals(0, list(page).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void managerInForwardModeGrantsByListing() {
		TestApp.login();
		gateway().Enable = true;
		gateway().ExcludeMode = "FORWARD";
		gateway().mac_filter_list[0].MacAddress = ANNA;
		MacFilterManager filter = new MacFilterManager();
		// In FORWARD mode a listed MAC is allowed and an unlisted one is not. After the two calls
		// ANNA has left the list and OFFICE has joined it.
		assertTrue(filter.isAllowed(ANNA, context));
		assertFalse(filter.isAllowed(OFFICE, context));

		filter.setDeviceAccess(ANNA, context);
		filter.updateRuleForDevice(OFFICE, context);
		assertArrayEquals(new String[] { OFFICE }, listed());
	}

	@Test
	public void managerInBlockedModeBlocksByListing() {
		TestApp.login();
		gateway().Enable = true;
		MacFilterManager filter = new MacFilterManager();
		// ExcludeMode stays BLOCKED, so the listed TV is denied and the unlisted ANNA allowed. The
		// same two calls then swap which one is listed.
		assertFalse(filter.isAllowed(TV, context));
		assertTrue(filter.isAllowed(ANNA, context));

		filter.setDeviceAccess(ANNA, context);
		filter.updateRuleForDevice(TV, context);
		assertArrayEquals(new String[] { ANNA }, listed());
	}

	@Test
	public void managerWithFilterOffAllowsAllAndNeverBlocksThisPhone() {
		TestApp.login();
		MacFilterManager filter = new MacFilterManager();
		// With the filter off every MAC is allowed, and the list stays as {TV}.
		assertTrue(filter.isAllowed(TV, context));
		filter.updateRuleForDevice(TV, context);
		assertArrayEquals(new String[] { TV }, listed());

		filter.setDeviceAccess(OWN, context);
		// Revoking this phone's own access is refused with a toast, and the filter stays off.
		assertEquals("Can not disable local device's right", TestApp.toast());
		assertFalse(gateway().Enable);
	}
}
