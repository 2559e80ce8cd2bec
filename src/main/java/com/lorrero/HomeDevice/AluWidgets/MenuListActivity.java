/*
 * Base activity that turns an array of MenuItem2 into a list. bindItems builds one row map and one
 * background color entry per item for a ColorSimpleAdapter. setupListWithLayout then attaches a
 * MenuItemClickListener over the same array, so each row position maps to its item.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.lorrero.HomeDevice.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuListActivity extends ActionBarActivity {

	/**
	 * Rows, colorId and menuItems share indices. An item with backgroundColor 0 leaves 0 in
	 * colorId, which ColorSimpleAdapter reads as no custom background. For colors [0, c] the rows
	 * get the default background and then c.
	 */
	private void bindItems(ListView listView, MenuItem2[] menuItems, int layout) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		//Background color
		int[] colorId = new int[menuItems.length];
		for (int i = 0; i < menuItems.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			String itemName = getResources().getString(menuItems[i].titleId);
			map.put("itemTitle", itemName);
			// An item whose iconId is 0 gets no imgId key at all.
			if (menuItems[i].iconId != 0) {
				map.put("imgId", menuItems[i].iconId);
			}
			//Background color
			if (menuItems[i].backgroundColor != 0) {
				colorId[i] = menuItems[i].backgroundColor;
			}
			data.add(map);
		}
		ColorSimpleAdapter menuListAdapter = new ColorSimpleAdapter(this, data,
				layout, new String[] { "imgId",
						"itemTitle" }, new int[] { R.id.device_icon,
						R.id.itemTitle }, colorId);
		listView.setAdapter(menuListAdapter);
	}

	protected void setupList(Context context, ListView listView,
			MenuItem2[] menuItems) {
		setupListWithLayout(context, listView, menuItems,
				R.layout.general_list_item);
	}

	protected void setupListWithLayout(Context context, ListView listView,
			MenuItem2[] menuItems, int layout) {
		bindItems(listView, menuItems, layout);
		listView.setOnItemClickListener(new MenuItemClickListener(this,
				menuItems, context));
	}
}
