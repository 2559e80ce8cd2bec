/*
 * When a DMZ entry is chosen in the spinner, copies that entry's enable flag to the page's toggle
 * and its internal client into the client layout.
 */
package com.lorrero.HomeDevice.Activities;

import android.util.Log;

import com.lorrero.HomeDevice.util.NameValueItem;

class DmzItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final DMZPage page;

	DmzItemSelectedListener(DMZPage page) {
		this.page = page;
	}

	public void onItemSelected(android.widget.AdapterView parent,
			android.view.View view, int position, long id) {
		Log.w("alu", "id = " + ((NameValueItem) parent.getSelectedItem()).getName());
		NameValueItem item = (NameValueItem) parent.getSelectedItem();
		// Items with no extra value are skipped; otherwise the extra is parsed as an index into
		// dmzList.dmz.
		if (item.getExtra() != null && item.getExtra().length() > 0) {
			// For example, an extra of "2" reads dmzList.dmz[2]; a non-numeric extra throws
			// NumberFormatException, and an out-of-range one throws
			// ArrayIndexOutOfBoundsException.
			int dmzIndex = Integer.parseInt(item.getExtra());
			String internalClient = page.dmzList.dmz[dmzIndex].InternalClient;
			page.dmzToggle.setChecked(page.dmzList.dmz[dmzIndex].Enable);
			page.internalClientLayout.setup(page.context, internalClient);
		}
	}

	/**
	 * Clearing the selection leaves the page unchanged.
	 */
	public void onNothingSelected(android.widget.AdapterView parent) {
	}
}
