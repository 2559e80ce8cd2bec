/*
 * Shows the app version on the launch screen, clears the shared login flag, then checks the Wi-Fi
 * state and reports the result by posting a delayed message to its handler. checkWifi posts code 3
 * after 500 ms when Wi-Fi is connected or connecting, and code 4 after 1000 ms otherwise. checkOnt
 * posts code 1 after 500 ms. The handler is built with this activity, so what follows each code is
 * decided there.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

/**
 * Launch screen: shows the version and checks the Wi-Fi connection.
 */
public class LaunchPage extends Activity
{
	/**
	 * Set to this activity in onCreate.
	 */
	Context						appContext;
	private TextView			versionView;
	/**
	 * Created with this activity so that the delayed messages below can call back into it.
	 */
	LaunchPageHandler			handler	= new LaunchPageHandler(this);

	/**
	 * ONT is accessible
	 * 
	 */
	final void checkOnt()
	{
		Log.w("alu", "ONT ok");
		Message m = Message.obtain();
		m.what = 1;
		handler.sendMessageDelayed(m, 500);
	}

	/**
	 * wifi is ok
	 * 
	 */
	final void checkWifi()
	{
		ConnectivityManager conman = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conman.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
		State state = netInfo.getState();

		// A link that is still connecting counts as good, so the check does not wait for the
		// connection to finish.
		if (state == State.CONNECTED || state == State.CONNECTING)
		{
			Log.w("alu", "wifi ok");
			Message m = Message.obtain();
			m.what = 3;
			handler.sendMessageDelayed(m, 500);
		}
		else
		{
			Message m = Message.obtain();
			m.what = 4;
			handler.sendMessageDelayed(m, 1000);
		}
	}

	/**
	 * Returns the empty string if the package lookup throws, so the label then reads just "ver:".
	 */
	public String getVersionName()
	{
		String version = "";
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appContext = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.launch);
		this.versionView = (TextView) findViewById(R.id.vertext);
		String versionStr = "ver:" + getVersionName();
		this.versionView.setText(versionStr);

		String strTip = getString(R.string.wifiCheck);
		AluUtils.showToast(strTip, this);
		// Runs on every launch, so LoginPage.isLoggedIn reports false until something sets the
		// flag again.
		LoginPage.clearLoggedIn();
		// Called last, after the view and toast are set up, because it only schedules a delayed
		// message.
		checkWifi();
	}
}
