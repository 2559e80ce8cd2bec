package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Postable.DelDomainToIp;

//Referenced classes of package com.lorrero.HomeDevice.Activities:
//         DNSMainPage

class DnsIpDeleteListener implements com.lorrero.HomeDevice.AluWidgets.ItemActionListener {
	private java.util.List entries;

	final DNSMainPage page;

	DnsIpDeleteListener(DNSMainPage dnsmainpage, java.util.List list) {
		super();
		page = dnsmainpage;
		entries = list;
	}

	@Override
	public void onItemDelete(int i, android.view.View view) {
		// Rows past the end of the list are ignored; the "id" becomes the oid of the mapping to
		// delete.
		if (i < entries.size()) {
			int j = Integer
					.parseInt((String) ((java.util.Map) entries.get(i)).get("id"));
			DelDomainToIp deldomaintoip = new DelDomainToIp();
			deldomaintoip.oid = j;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().delDomainToIp(deldomaintoip);
			// The page refreshes 2000 ms after the delete request is posted.
			Message message = Message.obtain();
			message.what = 4;
			page.handler.sendMessageDelayed(message, 2000L);
		}
	}
}
