/*
 * Turns a delete action on a DHCP list row into a call to the page's deleteBindedMac with that
 * row's id.
 */
package com.lorrero.HomeDevice.Activities;

import android.util.Log;

class DhcpDeleteClickListener implements com.lorrero.HomeDevice.AluWidgets.ItemActionListener {
	private java.util.List entries;

	final DHCPPage page;

	DhcpDeleteClickListener(DHCPPage page, java.util.List list) {
		this.page = page;
		entries = list;
	}

	@Override
	public void onItemDelete(int pos, android.view.View view) {
		// Positions at or beyond the list size are ignored, and the row's "id" value must be a
		// numeric string or parseInt throws.
		if (pos < entries.size()) {
			int key = Integer
					.parseInt((String) ((java.util.Map) entries.get(pos)).get("id"));
			Log.w("alu", "DEL DHCP:::" + key);
			page.deleteBindedMac(key);
		}
	}
}
