/*
 * Lists two entries, 2.4 GHz and 5 GHz, each opening its own Wi-Fi page, by handing the entries,
 * the list view and a row layout to the MenuListActivity setup helper.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lorrero.HomeDevice.AluWidgets.MenuItem2;
import com.lorrero.HomeDevice.AluWidgets.MenuListActivity;
import com.lorrero.HomeDevice.R;

public class WifiOverviewPage extends MenuListActivity {

	private Context context;
	private ListView settingList;

	private MenuItem2[] menuItems = {
			new MenuItem2(R.string.wifi_2g, Wifi2GHzPage.class),
			new MenuItem2(R.string.wifi_5g, Wifi5GHzPage.class) };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_overview);
		context = this;
		settingList = (ListView) findViewById(R.id.setting_list);

		setupListWithLayout(context, settingList, menuItems, R.layout.wifi_list_item);
	}
}
