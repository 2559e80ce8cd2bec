/*
 * Shows and edits the ONT's SNTP settings and runs a local clock that starts from the last time
 * read from the device. loadSettings reads SNTPStatusData and sets the toggle, picks each server
 * in its spinner or shows it as custom text, copies the date and time into the NtpSnapshot, and
 * fills in the interval and time zone. onStart loads the settings and then posts clockTicker to
 * timeHandler; onStop removes it, so the clock runs only while the screen is visible. advanceTime
 * carries seconds into minutes and hours and redraws the time. saveSettings builds a ConfigSNTP
 * from the views and the snapshot and sends it.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.SNTPStatusData;
import com.lorrero.HomeDevice.Postable.ConfigSNTP;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.TimeZoneTable;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NTPPage extends SaveRefreshOptionActionBarActivity
{
	private Context							context;

	private ExtendedToggleButton			ntpStatusToggle;

	ViewGroup								ntpLayout;
	private AttributeView					currentTimeView;
	private Spinner							firstServerSpinner;
	private Spinner							secondServerSpinner;
	EditText								firstServerText;
	EditText								secondServerText;
	private EditText						intervalText;
	private Spinner							timeZoneSpinner;
	private SNTPStatusData					statusData				= new SNTPStatusData();
	/**
	 * The running clock, read and changed by advanceTime and saveSettings; only loadSettings sets
	 * it from the device.
	 */
	private NtpSnapshot						time					= new NtpSnapshot(this);

	/*
	 * for updating the time automatically
	 */
	Handler									timeHandler				= new NtpHandler(this);
	private Runnable						clockTicker				= new NtpPollRunnable(this);

	/**
	 * advance the local clock by the given number of seconds
	 */
	final void advanceTime(int diff)
	{
		// Example: at 14:59:58, adding 5 gives second 63, so the carry is 1 and second is 3;
		// minute becomes 60, so the carry is 1 and minute is 0; the hour becomes 15.
		time.second += diff;

		int carry = time.second / 60;
		time.second = time.second % 60;
		time.minute += carry;

		carry = time.minute / 60;
		time.minute = time.minute % 60;
		time.hour += carry;

		// Day, month and year are not changed here; when the hour passes 23, message 11 is sent to
		// timeHandler.
		if ((time.hour / 24) > 0 && time.hour >= 24)
		{
			Message msg = Message.obtain();
			msg.what = 11;
			timeHandler.sendMessage(msg);
		}
		// Keeps the hour within 0 to 23; for example, 25 becomes 1.
		time.hour = time.hour % 24;

		String dateTime = "";
		// "#00" pads to two digits, for example 5 becomes "05"; the date fields are not padded.
		DecimalFormat df = new DecimalFormat("#00");
		dateTime += time.day + "/";
		dateTime += time.month + "/";
		dateTime += time.year;

		dateTime += " ";
		dateTime += df.format(time.hour) + ":";
		dateTime += df.format(time.minute) + ":";
		dateTime += df.format(time.second);
		currentTimeView.setText(dateTime);
	}

	/**
	 * selects the server in the spinner, or shows it in the text field when
	 * it is not listed
	 */
	private void selectServer(Spinner ntpSpinner, EditText ntpText, String strServerName)
	{
		// A missing name or view leaves the controls as they are.
		if (strServerName == null || ntpSpinner == null || ntpText == null)
		{
			return;
		}
		
		int selectedId = -1;
		int count = ntpSpinner.getAdapter().getCount();
		for (int i = 0; i < count; i++)
		{
			if (ntpSpinner.getAdapter().getItem(i).toString().equals(strServerName))
			{
				selectedId = i;
				break;
			}
		}
		// Index 0 is the "other" entry, with an empty name, built in onCreate. So a match there,
		// like no match (-1), takes the custom-text branch.
		if (selectedId > 0)
		{
			// the server name exists in selector
			ntpText.setVisibility(View.INVISIBLE);
			ntpText.setText("");
			ntpSpinner.setSelection(selectedId,true);
		}
		else
		{
			// set spinner select to "other"
			ntpSpinner.setSelection(0,true) ;
			ntpText.setVisibility(View.VISIBLE);
			ntpText.setText(strServerName);
			
		}
	}

	final void loadSettings()
	{
		// On a non-zero result, the views and the running clock keep their previous values.
		if (HttpApiHolder.getInstance().getSntpStatus(statusData) == 0)
		{
			ntpStatusToggle.setChecked(statusData.Enable);
			selectServer(firstServerSpinner,firstServerText,statusData.NTPServer1) ;
			selectServer(secondServerSpinner,secondServerText,statusData.NTPServer2) ;
			
			time.year = statusData.year;
			time.month = statusData.month;
			time.day = statusData.day;
			time.hour = statusData.hour;
			time.minute = statusData.min;
			time.second = statusData.sec;

			intervalText.setText(String.valueOf(statusData.X_CT_COM_NTPSyncInterval));
			
			for (int i = 0; i < TimeZoneTable.zones.length; i++)
			{
				// The zone is matched by its name in column 1; when nothing matches, the current
				// selection is kept.
				if (TimeZoneTable.zones[i][1].equals(statusData.LocalTimeZoneName))
				{
					timeZoneSpinner.setSelection(i, true);
					break;
				}
			}
		}
	}

	private void saveSettings()
	{
		ConfigSNTP conf = new ConfigSNTP();

		conf.ntpEnabled = AluUtils.getSwitchState(ntpStatusToggle);
		// URL-encoded: %2F is '/', %3A is ':', and '+' is a space, so this decodes to
		// "month/day/year hour:minute:second PM ".
		conf.time = time.month + "%2F" + time.day + "%2F" + time.year + "+" + time.hour + "%3A" + time.minute + "%3A"
				+ time.second + "+" + "PM" + "+";
		NameValueItem selected = (NameValueItem) firstServerSpinner.getSelectedItem();
		// The "other" entry has an empty name, so choosing it sends an empty server name, and the
		// typed address goes in ntpServerOther1.
		conf.ntpServer1 = selected.getName();
		conf.ntpServerOther1 = firstServerText.getText().toString();

		selected = (NameValueItem) secondServerSpinner.getSelectedItem();
		conf.ntpServer2 = selected.getName();
		conf.ntpServerOther2 = secondServerText.getText().toString();

		conf.interval = intervalText.getText().toString();

		selected = (NameValueItem) timeZoneSpinner.getSelectedItem();
		// Each time-zone item's name is its index into TimeZoneTable.zones, as set up in onCreate.
		int zoneIndex = Integer.parseInt(selected.getName());
		String strTimeZone = TimeZoneTable.zones[zoneIndex][0];
		// dispose UTC string
		conf.timezone = strTimeZone.substring(4, 10) + " " + TimeZoneTable.zones[zoneIndex][1];

		HttpApiHolder.getInstance().configSntp(conf);
	}

	@Override
	protected void onRefresh()
	{
		loadSettings();
	}
	
	@Override
	protected void onSave()
	{
		saveSettings();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ntp);

		context = this;
		ntpStatusToggle = (ExtendedToggleButton) findViewById(R.id.ntp_status);
		ntpLayout = (ViewGroup) findViewById(R.id.layout_ntp);

		currentTimeView = (AttributeView) findViewById(R.id.ntp_cur_time);
		firstServerSpinner = ((AttributeSpinner) findViewById(R.id.first_server_spinner)).getSpinner();
		firstServerText = (EditText) findViewById(R.id.first_server_txt);

		secondServerSpinner = ((AttributeSpinner) findViewById(R.id.sec_server_spinner)).getSpinner();
		secondServerText = (EditText) findViewById(R.id.sec_server_txt);
		intervalText = (EditText) findViewById(R.id.inter_time);

		timeZoneSpinner = ((AttributeSpinner) findViewById(R.id.time_zone)).getSpinner();

		ntpStatusToggle.setOnCheckedChangeListener(new NtpCheckedListener(this));
		// The listener is attached first, so it runs if this call changes the toggle's state.
		ntpStatusToggle.setChecked(false);

		List<NameValueItem> collection = new ArrayList<NameValueItem>();
		String[] ntpServers = getResources().getStringArray(R.array.ntp_NtpServers_show);
		for (int i = 0; i < ntpServers.length; i++)
		{
			// The first entry gets an empty name and serves as the "other" slot that selectServer
			// and saveSettings depend on.
			if (i == 0)
			{
				NameValueItem item = new NameValueItem("", ntpServers[i]);
				collection.add(item);
			}
			else
			{
				NameValueItem item = new NameValueItem(ntpServers[i], ntpServers[i]);
				collection.add(item);
			}
		}

		ArrayAdapter<NameValueItem> firstServerAdapter = new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, collection);
		firstServerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		firstServerSpinner.setAdapter(firstServerAdapter);
		firstServerSpinner.setOnItemSelectedListener(new NtpSyncSpinnerListener(this));

		collection = new ArrayList<NameValueItem>();
		String[] ntpServers1 = getResources().getStringArray(R.array.ntp_NtpServers1_show);
		for (int i = 0; i < ntpServers1.length; i++)
		{
			NameValueItem item;
			if (i == 0)
			{
				item = new NameValueItem("", ntpServers1[i]);
				collection.add(item);
			}
			else
			{
				item = new NameValueItem(ntpServers1[i], ntpServers1[i]);
				collection.add(item);
			}
		}

		ArrayAdapter<NameValueItem> secondServerAdapter = new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, collection);
		secondServerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		secondServerSpinner.setAdapter(secondServerAdapter);
		secondServerSpinner.setOnItemSelectedListener(new NtpServerSpinnerListener(this));

		collection = new ArrayList<NameValueItem>();
		for (int i = 0; i < TimeZoneTable.zones.length; i++)
		{
			// The name holds the row index as text, and the label joins both table columns.
			NameValueItem item = new NameValueItem(String.valueOf(i), TimeZoneTable.zones[i][0] + " " + TimeZoneTable.zones[i][1]);
			collection.add(item);
		}

		ArrayAdapter<NameValueItem> timeZoneAdapter = new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, collection);
		timeZoneAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		timeZoneSpinner.setAdapter(timeZoneAdapter);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Settings are loaded before the clock is posted, so the ticker starts from freshly read
		// values each time the screen is shown.
		loadSettings();
		timeHandler.post(clockTicker);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Removing the callback stops the clock while the screen is not visible.
		timeHandler.removeCallbacks(clockTicker);
	}
}
