/*
 * Opens the activity tied to a tapped menu row, or shows a toast when that item has no activity
 * class.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.util.AluUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MenuListActivity activity;
	final MenuItem2[] menuItems;
	final Context context;
	
	MenuItemClickListener(MenuListActivity activity, MenuItem2[] menuItems, Context context) {
		this.activity = activity;
		this.menuItems = menuItems;
		this.context = context;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes menuItems directly, so rows must follow the array order, which is
		// how MenuListActivity.bindItems builds them.
		MenuItem2 item = menuItems[position];
		if (item.activityClass == null)
			AluUtils.showToast("not support for now", context);
		else {
			Intent intent = new Intent();
			// context is cast to Activity to start the intent, so it must be an Activity.
			intent.setClass(context, item.activityClass);
			((Activity)(context)).startActivity(intent);
		}
	}
}
