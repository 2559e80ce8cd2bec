/*
 * Robolectric tests of the Speedtest tab. setUp clears the shared app state and the page's static
 * fields, and run() logs in, opens the tab, taps Start and waits for Start to return. The success
 * test then compares the shown download and upload figures with what SpeedTestJni reports, and the
 * failure test arms a failing setup and checks the toast.
 */
package com.lorrero.HomeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorrero.HomeDevice.Activities.SpeedtestPage;
import com.lorrero.HomeDevice.network.SpeedTester;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		// The page keeps its client and last results in static fields: start each test from a new client.
		set("speedTestClient", new SpeedTester());
		set("uploadResult", 0.0);
		set("downloadResult", 0.0);
	}

	/**
	 * Writes a private static field of SpeedtestPage by name. Field.set with a null target works
	 * only for static fields, and a boxed Double such as 0.0 is unwrapped when the field is a
	 * primitive double.
	 */
	private static void set(String name, Object value) throws Exception {
		Field field = SpeedtestPage.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Opens the Speedtest tab, taps Start and waits (bounded) until the Start button is back. */
	private static SpeedtestPage run() throws InterruptedException {
		SpeedtestPage page = TestApp.open(TestApp.login(), R.id.menu_list, 2, SpeedtestPage.class);
		View start = page.findViewById(R.id.speed_start);
		start.performClick();
		// Start must disappear as soon as it is tapped; the loop below waits for it to come back.
		assertEquals(View.GONE, start.getVisibility());
		// Each pass sleeps 100 ms of real time and then advances the main looper 100 ms, so the
		// page's posted callbacks get to run. The loop gives up after 100 passes (about 10 s), and
		// the assertion after it then fails.
		for (int i = 0; i < 100 && start.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			TestApp.idleFor(100);
		}
		assertEquals(View.VISIBLE, start.getVisibility());
		return page;
	}

	/** The result view shows the stand-in's measured speed (bit/s) in Mbit/s, and it is not zero. */
	private static void assertShows(SpeedtestPage page, int resultId, double speed) {
		assertTrue(speed > 0);
		TextView value = (TextView) page.findViewById(resultId).findViewById(R.id.value);
		// Converts bit/s to Mbit/s with two decimals in the default locale. For example, 5242880
		// divided by 1024 twice gives 5, shown as "5.00".
		assertEquals(String.format(Locale.getDefault(), "%.2f", speed / 1024 / 1024), value.getText().toString());
	}

	@Test
	public void runShowsDownloadAndUploadResults() throws Exception {
		SpeedtestPage page = run();
		assertShows(page, R.id.download_bandwidth_result, SpeedTestJni.getDownloadSpeed());
		assertShows(page, R.id.upload_bandwidth_result, SpeedTestJni.getUploadSpeed());
	}

	@Test
	public void setupFailureShowsToastAndStartButton() throws Exception {
		// Arms a failing setup; run() still requires Start to reappear before the toast is read.
		ShadowSpeedTestJni.failNextSetup = true;
		run();
		assertEquals("Can't connect to SpeedTest", TestApp.toast());
	}
}
