/*
 * Test helpers that drive the app through its own pages under Robolectric. reset() must run before
 * each test to clear the shared gateway and speed-test shadows, the static advanced flag and the
 * Wi-Fi state. Navigation chains login → open → follow: a tap makes a page start an intent, and
 * follow builds the next activity from that intent. Because the main looper is paused, every
 * action helper calls idle() or idleFor() so posted work actually runs. The read helpers (value,
 * text, toast, started) report what the pages show.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.network.FeatureMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper: drives the app the way a user does, through its own pages. */
public class TestApp {

	/** The gateway and speed-test stand-ins start afresh, the user is logged out, Wi-Fi is on. */
	public static void reset() {
		ShadowHttpClientJni.reset();
		ShadowSpeedTestJni.reset();
		try {
			// advancedEnabled is a static flag on FeatureMenu, so it is turned off here or it
			// would carry over from an earlier test.
			Field advanced = FeatureMenu.class.getDeclaredField("advancedEnabled");
			advanced.setAccessible(true);
			advanced.setBoolean(null, false);
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field makes every test fail in setup instead of running with
			// stale state.
			throw new AssertionError(e);
		}
		LaunchTest.setWifi(true);
	}

	/** The gateway's address, where the stand-in answers. */
	static final String LAN_IP = System.getProperty(ShadowHttpClientJni.LAN_IP_PROPERTY, "127.0.0.1");

	/** Fills the login page with the gateway's address, the name and the password, and taps Log in. */
	public static LoginPage enter(String name, String password) {
		// setup() takes the login page through create, start and resume before its fields are
		// filled.
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		text(login, R.id.ont_ip, LAN_IP);
		text(login, R.id.etUserName, name);
		text(login, R.id.etPassword, password);
		login.findViewById(R.id.btnEnter).performClick();
		// Runs the login work the tap posted, so the main menu intent has been started when follow
		// reads it.
		idle();
		return login;
	}

	/** Logs in as the ordinary user and returns the main menu. */
	public static MainMenuPage login() {
		return login(ShadowHttpClientJni.USER, ShadowHttpClientJni.USER_PASSWORD);
	}

	/** Logs in as the advanced user and returns the main menu. */
	public static MainMenuPage loginAdvanced() {
		return login(ShadowHttpClientJni.ADVANCED_USER, ShadowHttpClientJni.ADVANCED_PASSWORD);
	}

	public static MainMenuPage login(String name, String password) {
		return follow(enter(name, password), MainMenuPage.class);
	}

	/** Creates the page that {@code from} started last, with its intent, as the system would. */
	public static <T extends Activity> T follow(Activity from, Class<T> page) {
		// Takes the oldest started intent still queued on the shadow of from, which also removes
		// it. With none queued, next is null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		// Building with the captured intent passes its extras (such as "oid") to the new page, as
		// the system would.
		T started = Robolectric.buildActivity(page, next).setup().get();
		idle();
		return started;
	}

	/** Taps row {@code position} of the list {@code listId} and creates the page it opens. */
	public static <T extends Activity> T open(Activity from, int listId, int position, Class<T> page) {
		ListView list = (ListView) from.findViewById(listId);
		// Fires the list's item-click listener for that adapter position.
		shadowOf(list).performItemClick(position);
		return follow(from, page);
	}

	/** Logs in, opens Advanced settings from the main menu and taps its row {@code row}. */
	public static <T extends Activity> T setting(int row, Class<T> page) {
		// Uses the ordinary login; row 4 of the main menu is Advanced settings.
		return open(open(login(), R.id.menu_list, 4, AdvanceSettingPage.class), R.id.setting_list, row, page);
	}

	/** Taps the action-bar item {@code id}. */
	public static void menu(Activity page, int id) {
		((Toolbar) page.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(id, 0);
		// Runs what the action posted, such as a reload or a started page.
		idle();
	}

	/**
	 * Taps the delete button of row {@code group} in an expandable list, confirms, and waits
	 * {@code wait} ms for the page's reload.
	 */
	public static void delete(Activity page, int listId, int group, long wait) {
		ExpandableListView list = (ExpandableListView) page.findViewById(listId);
		// getChildAt counts only visible rows, so the first visible position is subtracted: for
		// example, group 3 with position 1 first on screen is child 2.
		list.getChildAt(group - list.getFirstVisiblePosition()).findViewById(R.id.bt_delete).performClick();
		idle();
		// idle() above is needed so the confirmation dialog exists before its OK button is
		// pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		// Advances the looper so a reload that the page delays after deletion also runs.
		idleFor(wait);
	}

	public static void text(Activity page, int id, String value) {
		((TextView) page.findViewById(id)).setText(value);
	}

	/** The value that an AttributeView shows. */
	public static String value(Activity page, int id) {
		return ((AttributeView) page.findViewById(id)).getValue();
	}

	public static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The text of the last toast (the app's toasts carry a custom view). */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown; otherwise it reads the text view inside the
		// custom layout.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	/** From now on, collects each page whose onStart reaches the framework's own onStart. */
	public static List<Object> started() {
		List<Object> started = new ArrayList<>();
		Class<?>[] callbacks = { Application.ActivityLifecycleCallbacks.class };
		// A dynamic proxy implements every lifecycle callback. Only onActivityStarted records its
		// activity, and returning null suits the others because they all return void. The list is
		// live and keeps growing for the rest of the test.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
				Proxy.newProxyInstance(TestApp.class.getClassLoader(), callbacks, (proxy, method, args) -> {
					if (method.getName().equals("onActivityStarted"))
						started.add(args[0]);
					return null;
				}));
		return started;
	}

	public static void idle() {
		// Runs only the tasks that are due now; delayed ones wait.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		// Moves the looper clock forward, so tasks delayed by up to millis run, for example one-
		// and two-second refresh timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
