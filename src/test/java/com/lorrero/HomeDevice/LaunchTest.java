/*
 * Checks the launch page's Wi-Fi gate. setWifi replaces the Wi-Fi NetworkInfo in Robolectric's
 * connectivity shadow; the page is then built and the main looper advanced so its timed step runs.
 * With Wi-Fi the page opens login; without it, it opens the system Wi-Fi settings and shows a
 * retry dialog.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lorrero.HomeDevice.Activities.LaunchPage;
import com.lorrero.HomeDevice.Activities.LoginPage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the TYPE_WIFI entry is replaced, with detailed and coarse states kept in step, so
		// the page sees one consistent connected or disconnected network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void withWifiShowsVersionAndOpensLogin() {
		setWifi(true);
		LaunchPage page = Robolectric.buildActivity(LaunchPage.class).setup().get();
		assertEquals("ver:1.0", ((TextView) page.findViewById(R.id.vertext)).getText().toString());

		// Advances the main looper one second so the page's delayed switch to login runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginPage.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutWifiOpensSettingsAndRetryChecksAgain() {
		setWifi(false);
		LaunchPage page = Robolectric.buildActivity(LaunchPage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);

		// Wi-Fi is restored before the retry click so the second check finds a connection and
		// opens login.
		setWifi(true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LoginPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
