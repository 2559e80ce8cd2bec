/*
 * Click handler that MapListAdapter.getView creates for each row; it passes its fixed row position
 * to the adapter's remove method and logs that position.
 */
package com.lorrero.HomeDevice.util;

import android.util.Log;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final MapListAdapter adapter;

	final int position;

	DeleteClickListener(MapListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.remove(position);

		Log.w("homedevice", "del :::::" + position);

	}
}
