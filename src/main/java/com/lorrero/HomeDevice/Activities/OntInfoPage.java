/*
 * Shows the ONT's device status: name, vendor, serial number, versions, chipset and uptime.
 * onRefresh reads DeviceStatusData through HttpApiHolder, fills the text views, stores UpTime in
 * the shared uptime field, and formats it. onStart refreshes once and posts refreshTicker to
 * refreshHandler; onStop removes it, so the periodic work runs only while the screen is visible.
 * The handler and the ticker are both built with this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.DeviceStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;

public class OntInfoPage extends RefreshOptionActionBarActivity
{
	private AttributeView	deviceNameView;
	private AttributeView	vendorView;
	private AttributeView	serialView;
	private AttributeView	hardwareVerView;
	private AttributeView	bootVerView;
	private AttributeView	softVerView;
	private AttributeView	chipsetView;
	private AttributeView	runTimeView;
	/**
	 * Seconds of uptime from the last successful refresh; reset to 0 in onCreate.
	 */
	int						uptime;

	Handler					refreshHandler	= new OntInfoHandler(this);

	private Runnable		refreshTicker	= new OntInfoTimerTask(this);

	/**
	 * formats the uptime in seconds and shows it in the run time view
	 */
	final String formatUptime(int uptime)
	{
		String runTime = "";
		Log.w("alu", "show time:" + uptime);
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;

		day = uptime / 86400;
		hour = (uptime / 3600) % 24;
		minute = (uptime / 60) % 60;
		second = uptime % 60;

		// Days appear only when there is at least one; hours, minutes and seconds always appear.
		if (day > 0)
		{
			if (day == 1)
			{
				runTime += day + " day ";
			}
			else
			{
				runTime += day + " days ";
			}
		}

		// Values of 0 and 1 both use the singular, so zero reads as "0 hour".
		if (hour <= 1)
		{
			runTime += hour + " hour ";
		}
		else
		{
			runTime += hour + " hours ";
		}
		if (minute <= 1)
		{
			runTime += minute + " minute ";
		}
		else
		{
			runTime += minute + " minutes ";
		}
		if (second <= 1)
		{
			runTime += second + " second";
		}
		else
		{
			runTime += second + " seconds";
		}
		runTimeView.setText(runTime);
		Log.w("alu", runTime);

		return runTime;
	}

	@Override
	protected void onRefresh()
	{
		DeviceStatusData status = new DeviceStatusData();
		// A return of 0 means success; otherwise every view keeps what it showed before.
		if (HttpApiHolder.getInstance().getDeviceStatus(status) == 0)
		{
			this.deviceNameView.setText(status.ProductClass);
			this.vendorView.setText(status.Vendor);
			this.serialView.setText(status.SerialNumber);
			this.hardwareVerView.setText(status.HardwareVersion);
			this.bootVerView.setText(status.AdditionalSoftwareVersion);
			this.softVerView.setText(status.SoftwareVersion);
			this.chipsetView.setText(status.X_ASB_COM_Chipset);
			uptime = status.UpTime;
			formatUptime(uptime);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_status);

		this.deviceNameView = (AttributeView) findViewById(R.id.devicename);
		this.vendorView = (AttributeView) findViewById(R.id.vendor);

		this.serialView = (AttributeView) findViewById(R.id.serial_num);

		this.hardwareVerView = (AttributeView) findViewById(R.id.hard_ver);

		this.bootVerView = (AttributeView) findViewById(R.id.boot_ver);

		this.softVerView = (AttributeView) findViewById(R.id.soft_ver);

		this.chipsetView = (AttributeView) findViewById(R.id.chipset);
		this.runTimeView = (AttributeView) findViewById(R.id.run_time);
		uptime = 0;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Refreshes once right away, so the screen is filled before the ticker's first run.
		onRefresh();
		refreshHandler.post(refreshTicker);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		refreshHandler.removeCallbacks(refreshTicker);
	}
}
