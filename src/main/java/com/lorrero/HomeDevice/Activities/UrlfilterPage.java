/*
 * Screen for the URL filter. onRefresh loads the enable flag, the exclude/include mode and the URL
 * list from the device, and builds an expandable list with one parent per URL and one child row
 * holding its address and port. saveFilter sends the toggle and mode back through configUrlFilter,
 * and updateControlsEnabled hides the list and add button while filtering is off. The add, delete,
 * toggle and mode listeners receive this activity, and onCreate loads the data before attaching
 * the toggle and mode listeners.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.AluWidgets.ShortAttributeSpinner;
import com.lorrero.HomeDevice.Getable.URLFilterData;
import com.lorrero.HomeDevice.Postable.ConfigURLFilter;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlfilterPage extends RefreshOptionActionBarActivity
{
	private ExtendedToggleButton filterToggle;
	private ShortAttributeSpinner modeSpinner;
	private AluExpandableListView urlListView;
	private Button addButton;
	private static String[] filterModes = { "Exclude", "Include" };
	Context context ;
	Handler handler = new UrlfilterHandler(this);

	/**
	 * While the toggle is off, the mode spinner is disabled and the list and add button are
	 * hidden.
	 */
	final void updateControlsEnabled() {
		if (filterToggle.isChecked()) {
			modeSpinner.setEnabled(true);
			urlListView.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
		} else {
			modeSpinner.setEnabled(false);
			urlListView.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends only the enable flag, as 1 or 0, and the selected mode string; the URL list is not
	 * part of this request. A non-zero return shows a toast.
	 */
	final void saveFilter() {
		ConfigURLFilter config = new ConfigURLFilter();
		if (filterToggle.isChecked())
			config.url_config_enable = 1;
		else
			config.url_config_enable = 0;
		config.url_exclude_mode = modeSpinner.getStringValue();
		if (HttpApiHolder.getInstance().configUrlFilter(config) != 0)
			AluUtils.showToast("connect ont error", context);
	}

	private void setupModeSpinner() {
		// Display labels come from the resource array and are paired by position with the stored
		// values Exclude and Include.
		modeSpinner.setStringValuesFromResource(context, R.array.urlfilter_type_show, new String[] { "Exclude", "Include" });
	}

	protected void showAddDialog() {
		// The inflated view is handed to the Add listener so it can read the dialog's fields when
		// the user confirms.
		View view = getLayoutInflater().inflate(R.layout.dialog_urlfilter, null);
		new AlertDialog.Builder(context).setView(view).setNegativeButton("Cancel", null)
				.setPositiveButton("Add", new AddUrlClickListener(this, view)).show();
	}

	@Override
	protected void onRefresh() {
		// Both lists start empty, so a failed load still installs an empty adapter.
		List<Map<String, String>> parents = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childs = new ArrayList<List<Map<String, String>>>();
		URLFilterData filterData = new URLFilterData();
		if (HttpApiHolder.getInstance().getUrlFilter(filterData) == 0) {
			filterToggle.setChecked(filterData.Enable);
			modeSpinner.setStringValue(filterData.ExcludeMode);
			for (int i = 0; i < filterData.urlListObj.length; i++) {
				Map<String, String> parentMap = new HashMap<String, String>();
				parentMap.put("title", filterData.urlListObj[i].UrlAddress);
				// The delete listener receives this same parents list, so each row's oid travels
				// with it.
				parentMap.put("id", String.valueOf(filterData.urlListObj[i].oid));
				parents.add(parentMap);
				List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
				// Exactly one child per URL, holding its address and port.
				for (int k = 0; k < 1; k++) {
					Map<String, String> childMap = new HashMap<String, String>();
					childMap.put("addr", filterData.urlListObj[i].UrlAddress);
					childMap.put("port", String.valueOf(filterData.urlListObj[i].PortNumber));
					childList.add(childMap);
				}
				childs.add(childList);
			}
		} else {
			AluUtils.showToast("can't connect to ONT", context);
		}
		ExpandableItemAdapter adapter = new ExpandableItemAdapter(
				context, parents, childs,
                R.layout.item_urlfilter,
                new String[] {"addr","port"},
                new int[] {R.id.addr, R.id.port},
                new DeleteUrlListener(this, parents));
		urlListView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.setting_urlfilter) ;

		context = this ;

		filterToggle = (ExtendedToggleButton) findViewById(R.id.filter_status) ;
		modeSpinner = (ShortAttributeSpinner) findViewById(R.id.filter_mode) ;
		urlListView = (AluExpandableListView) findViewById(R.id.urlfilter_list) ;
		addButton = (Button) findViewById(R.id.urlfilter_add) ;
		setupModeSpinner();
        addButton.setOnClickListener(new UrlFilterClickListener(this));
        
		// Loading comes before updateControlsEnabled so the toggle state it reads is the loaded
		// one.
		onRefresh();
		updateControlsEnabled();
		// The listeners are attached after the first load, so setting the loaded values does not
		// save them again. The loaded mode is applied at once, or the spinner would report it to
		// the listener at its first layout.
		modeSpinner.getSpinner().setSelection(modeSpinner.getSpinner().getSelectedItemPosition(), true);
		filterToggle.setOnCheckedChangeListener(new UrlFilterToggleListener(this));
		modeSpinner.setOnItemSelectedListener(new UrlFilterModeListener(this));	
	}
}
