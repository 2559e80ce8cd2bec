/*
 * Deletes a domain-to-IP DNS rule when the delete action fires on its list row, then schedules the
 * DNS page to reload.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Postable.DelDomainToIp;

class DnsIpDeleteListener implements com.lorrero.HomeDevice.AluWidgets.ItemActionListener {
	private java.util.List entries;

	final DNSMainPage page;

	DnsIpDeleteListener(DNSMainPage page, java.util.List list) {
		this.page = page;
		entries = list;
	}

	@Override
	public void onItemDelete(int pos, android.view.View view) {
		// Out-of-range positions do nothing, and otherwise the row's "id" string becomes the oid
		// sent for deletion.
		if (pos < entries.size()) {
			int key = Integer
					.parseInt((String) ((java.util.Map) entries.get(pos)).get("id"));
			DelDomainToIp delDomainIp = new DelDomainToIp();
			delDomainIp.oid = key;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().delDomainToIp(delDomainIp);
			Message message = Message.obtain();
			// Code 4 makes the page's handler call loadData, here after 2000 ms.
			message.what = 4;
			page.handler.sendMessageDelayed(message, 2000L);
		}
	}
}
