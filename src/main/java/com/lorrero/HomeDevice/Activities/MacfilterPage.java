/*
 * Shows and edits the ONT's MAC filter: whether it is on, its mode, and the list of filtered
 * addresses. loadFilters reads the status into statusData through HttpApiHolder, sets the toggle
 * and spinner, and builds an expandable list with one group per address and one child row holding
 * the MAC and mode. applyFilter sends the enable flag and the spinner's mode, and adds this
 * device's own MAC when the mode moves from a non-FORWARD one to FORWARD. deleteFilter sends a
 * delete by oid and then calls scheduleRefresh, which posts message 4 to refreshHandler after 100
 * ms. The listeners created in onCreate are given this activity and call back into these methods.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.MacFilterStatusData;
import com.lorrero.HomeDevice.Postable.ConfigMacFilter;
import com.lorrero.HomeDevice.Postable.DelMacFilter;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.LocalDeviceChecker;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MacfilterPage extends RefreshOptionActionBarActivity
{
	Context								context;
	private ExtendedToggleButton	filterStatusToggle;
	AttributeSpinner					modeSpinner;
	Button								addButton;
	private AluExpandableListView		macListView;
	private boolean						initialized				= true;
	/**
	 * Reused by each load. isForwardMode reads it, so it reflects the last successful load, not
	 * the spinner's current choice.
	 */
	MacFilterStatusData					statusData				= new MacFilterStatusData();

	private Handler						refreshHandler			= new MacfilterHandler(this);

	/**
	 * send configure request, combining the enable state, the filter mode
	 * and, when needed, the local MAC address
	 * 
	 */
	final void applyFilter()
	{
		ConfigMacFilter conf = new ConfigMacFilter();
		// The device expects the enable flag as 1 or 0, not as a boolean.
		conf.Enable = (filterStatusToggle.isChecked() ? 1 : 0);
		conf.excludeMode = modeSpinner.getStringValue();

		// For example, a last-loaded mode of BLOCKED with FORWARD now chosen in the spinner adds
		// the MAC; FORWARD to FORWARD does not.
		if (shouldSendMacAddress())
		{
			conf.mac_address = LocalDeviceChecker.getMacAddress(context);
		}

		HttpApiHolder.getInstance().configMacFilter(conf);
	}

	final void scheduleRefresh()
	{
		Message m = Message.obtain();
		m.what = 4;
		// The short delay lets the delete request go out before the refresh code reaches the
		// handler.
		refreshHandler.sendMessageDelayed(m, 100);
	}

	public void loadFilters()
	{
		List<Map<String, String>> group = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> child = new ArrayList<List<Map<String, String>>>();
		// A return of 0 means the status was read; only then are the toggle, spinner and rows
		// updated.
		if (HttpApiHolder.getInstance().getMacFilterStatus(statusData) == 0)
		{
			Map<String, String> temp;
			filterStatusToggle.setChecked(statusData.Enable);
			modeSpinner.setStringValue(statusData.ExcludeMode);
			for (int i = 0; i < statusData.mac_filter_list.length; i++)
			{
				temp = new HashMap<String, String>();
				temp.put("title", statusData.mac_filter_list[i].MacAddress);
				// The oid is stored as a string in the group map alongside the address.
				temp.put("id", String.valueOf(statusData.mac_filter_list[i].oid));
				group.add(temp);
				List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
				// The loop runs exactly once, so each address gets a single child row.
				for (int j = 0; j < 1; j++)
				{
					temp = new HashMap<String, String>();
					temp.put("mac", statusData.mac_filter_list[i].MacAddress);
					// Takes the spinner value that was just set from statusData.ExcludeMode.
					temp.put("mode", modeSpinner.getStringValue());
					childList.add(temp);
				}
				child.add(childList);
			}
		}
		else
		{
			// On failure the lists stay empty, so the adapter built below clears the list on
			// screen.
			AluUtils.showToast("can't connect ONT", context);
		}
		// The delete listener gets the same group list, whose entries carry each row's "id".
		ExpandableItemAdapter adapter = new ExpandableItemAdapter(context, group, child, R.layout.item_macfilter,
				new String[] { "mac", "mode" }, new int[] { R.id.mac, R.id.mode },new MacEntryDeleteListener(this, group)
				);
		// 适配器装载数据源
		macListView.setAdapter(adapter);
	}

	public void deleteFilter(int oid)
	{
		Log.w("alu", "IPFilter_Adapter   del :::::" + oid);
		DelMacFilter del = new DelMacFilter();
		del.oid = oid;
		HttpApiHolder.getInstance().delMacFilter(del);

		scheduleRefresh();
	}

	public void showAddDialog()
	{
		LayoutInflater factory = getLayoutInflater();
		// The dialog layout is inflated here so AddMacClickListener can read its input fields when
		// Add is pressed.
		View view = factory.inflate(R.layout.dialog_macfilter, (ViewGroup) findViewById(R.id.dlg_macfilter));

		new AlertDialog.Builder(context).setTitle("Mac Filter").setView(view)
				.setPositiveButton("Add", new AddMacClickListener(this, view))
				.setNegativeButton("Cancel", new DialogShowingListener(this)).show();
	}

	protected boolean isBlockedMode()
	{
		return !isForwardMode();
	}

	@Override
	protected void onRefresh()
	{
		loadFilters();
	}

	protected boolean isForwardMode()
	{
		// Uses the mode from the last successful load, not the spinner.
		return statusData.ExcludeMode.equals("FORWARD");
	}

	protected boolean shouldSendMacAddress()
	{
		return isBlockedMode() && (modeSpinner.getStringValue().equals("FORWARD"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_macfilter);
		context = this;
		filterStatusToggle = (ExtendedToggleButton) findViewById(R.id.filter_status);

		addButton = (Button) findViewById(R.id.macfilter_add);

		modeSpinner = (AttributeSpinner) findViewById(R.id.mode);
		// The resource array holds the labels shown to the user; the second argument holds the
		// matching values, FORWARD and BLOCKED.
		modeSpinner.setStringValuesFromResource(context, R.array.macfilter_mode_show, new String[]
			{ "FORWARD", "BLOCKED" });

		macListView = (AluExpandableListView) findViewById(R.id.macfilter_list);
		// Runs before the listeners are attached, so setting the toggle and spinner from the
		// loaded status does not trigger them.
		loadFilters();

		filterStatusToggle.setOnCheckedChangeListener(new MacfilterToggleListener(this));
		addButton.setOnClickListener(new MacfilterClickListener(this));
		modeSpinner.setOnItemSelectedListener(new MacfilterModeSelectListener(this));

		// With the filter off, the mode and add controls start disabled.
		if (!filterStatusToggle.isChecked())
		{
			modeSpinner.setEnabled(false);
			addButton.setEnabled(false);
		}
	}
}
