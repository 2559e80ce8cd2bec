/*
 * Covers the login page: submitting the form, the remembered account, the ont_ip field toggle,
 * refused logins and the back-key hint. A success is checked by the next started activity and
 * LoginPage.isLoggedIn. A refusal is checked by the toast and by the absence of both a started
 * activity and a request URL recorded in ShadowHttpClientJni.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.LaunchPage;
import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.Activities.MainMenuPage;
import com.lorrero.HomeDevice.Activities.StatusMainPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@Test
	public void loginSavesTheFormOpensMainMenuAndIsLoadedNextTime() {
		LaunchPage launch = Robolectric.buildActivity(LaunchPage.class).setup().get();
		// Lets the launch page's delayed move to login run so follow can pick up the started
		// activity.
		TestApp.idleFor(1000);
		LoginPage login = TestApp.follow(launch, LoginPage.class);
		TestApp.text(login, R.id.ont_ip, TestApp.LAN_IP);
		TestApp.text(login, R.id.etUserName, ShadowHttpClientJni.USER);
		TestApp.text(login, R.id.etPassword, ShadowHttpClientJni.USER_PASSWORD);
		// Ticked before entering so the form is written to the preferences that a new LoginPage
		// reads back.
		login.findViewById(R.id.save_account).performClick();
		login.findViewById(R.id.btnEnter).performClick();
		MainMenuPage menu = TestApp.follow(login, MainMenuPage.class);
		assertEquals(5, ((ListView) menu.findViewById(R.id.menu_list)).getAdapter().getCount());
		assertTrue(LoginPage.isLoggedIn());

		SharedPreferences sp = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.lorrero.HomeDevice.loginPage", 0);
		assertEquals(ShadowHttpClientJni.USER, sp.getString("name", null));
		LoginPage again = Robolectric.buildActivity(LoginPage.class).setup().get();
		assertEquals(TestApp.LAN_IP, TestApp.text(again, R.id.ont_ip));
		assertEquals(ShadowHttpClientJni.USER, TestApp.text(again, R.id.etUserName));
		assertEquals(ShadowHttpClientJni.USER_PASSWORD, TestApp.text(again, R.id.etPassword));
	}

	@Test
	public void ontIpOptionShowsAndHidesTheAddressField() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		TestApp.idle();
		Menu bar = ((Toolbar) login.findViewById(R.id.action_bar)).getMenu();
		View field = login.findViewById(R.id.advance_option_layout);
		assertEquals(View.GONE, field.getVisibility());
		// Each press of advance_option flips the field between GONE and VISIBLE.
		bar.performIdentifierAction(R.id.advance_option, 0);
		assertEquals(View.VISIBLE, field.getVisibility());
		bar.performIdentifierAction(R.id.advance_option, 0);
		assertEquals(View.GONE, field.getVisibility());
	}

	@Test
	public void advancedUserGetsTheWanStatusPage() {
		MainMenuPage menu = TestApp.loginAdvanced();
		StatusMainPage status = TestApp.open(menu, R.id.menu_list, 0, StatusMainPage.class);
		ListView list = (ListView) status.findViewById(R.id.status_list);
		// The advanced login gets five status rows, with WAN fourth.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("WAN", ((java.util.Map) list.getAdapter().getItem(3)).get("itemTitle"));
	}

	@Test
	public void refusedLogins() {
		// wrong password: toast, both fields cleared, no page opened
		LoginPage login = TestApp.enter(ShadowHttpClientJni.USER, "wrong");
		assertEquals(login.getString(R.string.login_error), TestApp.toast());
		// A refused password clears both fields.
		assertEquals("", TestApp.text(login, R.id.etUserName));
		assertEquals("", TestApp.text(login, R.id.etPassword));
		assertNull(shadowOf(login).getNextStartedActivity());

		// addresses that aren't IPv4, a short one, one with an empty part and one with an overlong
		// part: nothing at all
		for (String ip : new String[] { "192.168.1", "127.0..1", "12345678901.0.0.1" }) {
			LoginPage other = Robolectric.buildActivity(LoginPage.class).setup().get();
			TestApp.text(other, R.id.ont_ip, ip);
			TestApp.text(other, R.id.etUserName, ShadowHttpClientJni.USER);
			TestApp.text(other, R.id.etPassword, ShadowHttpClientJni.USER_PASSWORD);
			// Cleared for each address, so a null url proves the bad address stopped the login
			// before any request.
			ShadowHttpClientJni.reset();
			other.findViewById(R.id.btnEnter).performClick();
			assertNull(ShadowHttpClientJni.url());
			assertNull(shadowOf(other).getNextStartedActivity());
		}

		// an address on this machine where the gateway doesn't answer
		LoginPage fresh = Robolectric.buildActivity(LoginPage.class).setup().get();
		TestApp.text(fresh, R.id.ont_ip, "127.0.0.9");
		TestApp.text(fresh, R.id.etUserName, ShadowHttpClientJni.USER);
		TestApp.text(fresh, R.id.etPassword, ShadowHttpClientJni.USER_PASSWORD);
		fresh.findViewById(R.id.btnEnter).performClick();
		// Lets the failed connection report back before the toast is read.
		TestApp.idle();
		assertEquals(fresh.getString(R.string.ont_unreachable), TestApp.toast());
		assertNull(shadowOf(fresh).getNextStartedActivity());
	}

	@Test
	public void backOnceShowsTheHint() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestApp.idle();
		assertEquals(login.getString(R.string.pressBack), TestApp.toast());
		// One back press only shows the hint; the page stays open.
		assertFalse(login.isFinishing());
	}
}
