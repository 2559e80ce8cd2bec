package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

class HomeNetworkItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final HomeNetwork network;

	HomeNetworkItemClickListener(HomeNetwork homenetwork) {
		super();
		network = homenetwork;
	}

	public void onItemClick(android.widget.AdapterView adapterview,
			android.view.View view, int i, long l) {
		// Each adapter item must be a map holding itemTitle, an Integer itemID and an Integer
		// icon.
		java.util.Map map = (java.util.Map) adapterview.getAdapter().getItem(i);
		String s = (String) map.get("itemTitle");
		Log.w("alu", (new StringBuilder("t_name=")).append(s).toString());
		Log.w("alu", (new StringBuilder("id=")).append((Integer) map.get("itemID"))
				.toString());
		int j = ((Integer) map.get("itemID")).intValue();
		int k = ((Integer) map.get("icon")).intValue();
		// Opens DeviceInfoPage with the row's title, id and icon as extras, started from the
		// network's context.
		Intent intent = new Intent();
		intent.setClass(network, com.lorrero.HomeDevice.Activities.DeviceInfoPage.class);
		intent.putExtra("itemTitle", s);
		intent.putExtra("id", j);
		intent.putExtra("icon", k);
		((Activity) network.context).startActivity(intent);
	}
}
