/*
 * Menu screen for the overview entries: onCreate takes the item array from FeatureMenu's overview
 * menu and passes it, with the list view and a row layout, to the base class's
 * setupListWithLayout.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lorrero.HomeDevice.AluWidgets.MenuItem2;
import com.lorrero.HomeDevice.AluWidgets.MenuListActivity;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.FeatureMenu;

public class StatusMainPage extends MenuListActivity {
	private Context context ;
	private ListView statusListView;
	public final String itemKeys[] = new String[]{"itemTitle"};

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.status_main) ;

		context = this ;

		
		// The menu items come from a fresh FeatureMenu, so its contents decide which rows appear.
		MenuItem2[] menuItems = FeatureMenu.create().getOverviewMenu();
		statusListView = (ListView) findViewById(R.id.status_list) ;
        setupListWithLayout(context, statusListView, menuItems, R.layout.overview_list_item) ;
		
	}
}
