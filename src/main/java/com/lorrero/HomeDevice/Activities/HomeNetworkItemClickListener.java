/*
 * Opens the device info page for a tapped device row, passing that row's title, id and icon.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

class HomeNetworkItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final HomeNetwork network;

	HomeNetworkItemClickListener(HomeNetwork network) {
		this.network = network;
	}

	public void onItemClick(android.widget.AdapterView parent,
			android.view.View view, int position, long id) {
		java.util.Map map = (java.util.Map) parent.getAdapter().getItem(position);
		String title = (String) map.get("itemTitle");
		Log.w("alu", "t_name=" + title);
		Log.w("alu", "id=" + map.get("itemID"));
		// The row map must hold "itemID" and "icon" as Integer values; a wrong type throws
		// ClassCastException, and a missing key throws NullPointerException on intValue.
		int itemId = ((Integer) map.get("itemID")).intValue();
		int icon = ((Integer) map.get("icon")).intValue();
		Intent intent = new Intent();
		intent.setClass(network, com.lorrero.HomeDevice.Activities.DeviceInfoPage.class);
		// The extras are stored under "itemTitle", "id" and "icon", and the id key differs from
		// the map's "itemID".
		intent.putExtra("itemTitle", title);
		intent.putExtra("id", itemId);
		intent.putExtra("icon", icon);
		((Activity) network.context).startActivity(intent);
	}
}
