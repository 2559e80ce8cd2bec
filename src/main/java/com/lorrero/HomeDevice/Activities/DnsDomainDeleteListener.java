/*
 * Deletes a domain-to-domain DNS rule when the delete action fires on its list row, then schedules
 * the DNS page to reload.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Postable.DelDomainToDomain;

class DnsDomainDeleteListener implements com.lorrero.HomeDevice.AluWidgets.ItemActionListener {
	private java.util.List entries;

	final DNSMainPage page;

	DnsDomainDeleteListener(DNSMainPage page, java.util.List list) {
		this.page = page;
		entries = list;
	}

	@Override
	public void onItemDelete(int pos, android.view.View view) {
		// Out-of-range positions do nothing, and otherwise the row's "id" string becomes the oid
		// of the rule to delete.
		if (pos < entries.size()) {
			int key = Integer
					.parseInt((String) ((java.util.Map) entries.get(pos)).get("id"));
			DelDomainToDomain delDomain = new DelDomainToDomain();
			delDomain.oid = key;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().delDomainToDomain(delDomain);
			Message message = Message.obtain();
			// Code 4 is the one the page's handler reloads on, and the reload runs 2000 ms later
			// rather than at once.
			message.what = 4;
			page.handler.sendMessageDelayed(message, 2000L);
		}
	}
}
