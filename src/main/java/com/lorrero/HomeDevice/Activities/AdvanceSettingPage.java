/*
 * Builds the advanced settings screen as a list whose entries come from FeatureMenu's settings
 * menu, laid out with the advanced-setting row layout.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lorrero.HomeDevice.AluWidgets.MenuItem2;
import com.lorrero.HomeDevice.AluWidgets.MenuListActivity;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.FeatureMenu;

public class AdvanceSettingPage extends MenuListActivity 
{
	private ListView settingList;
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main);
		context = this;
		
		// The menu entries come from FeatureMenu rather than from this class, so adding a settings
		// entry does not require editing this page.
		MenuItem2[] settingMenus = FeatureMenu.create().getSettingsMenu();
		
		settingList = (ListView) findViewById(R.id.setting_list);
		setupListWithLayout(context, settingList, settingMenus, R.layout.advancedsetting_list_item);

	}
	
}
