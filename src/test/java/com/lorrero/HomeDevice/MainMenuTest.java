/*
 * Checks the main menu and the advanced settings lists after TestApp logins: row count, look,
 * titles and which page each row starts. rowPages and titles read the ListView adapter directly.
 * rowPages taps every row in turn and collects the started pages, so a whole row order can be
 * compared as one list.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.HomeNetwork;
import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.Activities.SpeedtestPage;
import com.lorrero.HomeDevice.Activities.StatusMainPage;
import com.lorrero.HomeDevice.Activities.Wifi2GHzPage;
import com.lorrero.HomeDevice.Activities.WifiOverviewPage;
import com.lorrero.HomeDevice.Getable.CapabilityData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	/** The page each row of the list starts, tapping them in turn. */
	static List<String> rowPages(android.app.Activity page, int listId) {
		ListView list = (ListView) page.findViewById(listId);
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shadowOf(list).performItemClick(i);
			// getNextStartedActivity consumes each intent, so each pass gets only its own click's
			// page. ".Activities.StatusMainPage" becomes "StatusMainPage".
			opened.add(shadowOf(page).getNextStartedActivity().getComponent().getShortClassName()
					.replace(".Activities.", ""));
		}
		return opened;
	}

	static List<Object> titles(android.app.Activity page, int listId) {
		ListView list = (ListView) page.findViewById(listId);
		List<Object> titles = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((Map) list.getAdapter().getItem(i)).get("itemTitle"));
		return titles;
	}

	@Test
	public void fiveColouredRowsOpenTheirPages() {
		MainMenuPage menu = TestApp.login();
		ListView list = (ListView) menu.findViewById(R.id.menu_list);
		View first = list.getAdapter().getView(0, null, list);
		// The first row's background is the overview colour, and it carries an icon.
		assertEquals(menu.getResources().getColor(R.color.overview),
				((ColorDrawable) first.getBackground()).getColor());
		assertNotNull(((ImageView) first.findViewById(R.id.device_icon)).getDrawable());
		assertEquals(java.util.Arrays.asList(StatusMainPage.class.getSimpleName(), HomeNetwork.class.getSimpleName(),
				SpeedtestPage.class.getSimpleName(), WifiOverviewPage.class.getSimpleName(),
				AdvanceSettingPage.class.getSimpleName()), rowPages(menu, R.id.menu_list));
	}

	@Test
	public void wifiRowOpensThe2GHzPageWithoutWifi5G() {
		// WIFI5G is turned off before login so the menu built afterwards sends row 3 to
		// Wifi2GHzPage.
		for (CapabilityData c : ShadowHttpClientJni.model().capability.Capabilities)
			if (c.Capability.equals("WIFI5G"))
				c.Enable = false;
		MainMenuPage menu = TestApp.login();
		assertEquals(Wifi2GHzPage.class.getSimpleName(), rowPages(menu, R.id.menu_list).get(3));
	}

	@Test
	public void backAsksBeforeQuittingAndCancelStays() throws Exception {
		MainMenuPage menu = TestApp.login();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestApp.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Sure is the QuitConfirmListener (it ends the process: not clicked here)
		Field alert = AlertDialog.class.getDeclaredField("mAlert");
		alert.setAccessible(true);
		Object controller = alert.get(dialog);
		Field sure = controller.getClass().getDeclaredField("mButtonPositiveMessage");
		sure.setAccessible(true);
		assertEquals("QuitConfirmListener", ((Message) sure.get(controller)).obj.getClass().getSimpleName());

		// Cancel dismisses the dialog and leaves the menu running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void advancedSettingsHaveRoutingForAluAndPasswordForOthers() {
		AdvanceSettingPage page = TestApp.open(TestApp.login(), R.id.menu_list, 4, AdvanceSettingPage.class);
		List<Object> rows = titles(page, R.id.setting_list);
		// A plain login gets 12 rows, with Password last at 11 and no Routing.
		assertEquals(12, rows.size());
		assertTrue(rows.contains("Password"));
		assertFalse(rows.contains("Routing"));
		assertEquals("PasswordPage", rowPages(page, R.id.setting_list).get(11));

		// Reset before the second login so it starts fresh. The advanced list has Routing at row 1
		// and no Password.
		TestApp.reset();
		page = TestApp.open(TestApp.loginAdvanced(), R.id.menu_list, 4, AdvanceSettingPage.class);
		rows = titles(page, R.id.setting_list);
		assertTrue(rows.contains("Routing"));
		assertFalse(rows.contains("Password"));
		assertEquals("RoutingPage", rowPages(page, R.id.setting_list).get(1));
	}
}
