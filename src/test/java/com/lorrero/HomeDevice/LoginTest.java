package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.Activities.MainMenuPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@Test
	public void loginOpensMainMenu() {
		MainMenuPage menu = TestApp.login();
		assertEquals(5, ((ListView) menu.findViewById(R.id.menu_list)).getAdapter().getCount());
	}
}
