package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Postable.DelDomainToDomain;

// Referenced classes of package com.lorrero.HomeDevice.Activities:
//            DNSMainPage

class DnsDomainDeleteListener implements com.lorrero.HomeDevice.AluWidgets.ItemActionListener {
	private java.util.List entries;

	final DNSMainPage page;

	DnsDomainDeleteListener(DNSMainPage dnsmainpage, java.util.List list) {
		super();
		page = dnsmainpage;
		entries = list;
	}

	@Override
	public void onItemDelete(int pos, android.view.View view) {
		// Out-of-range rows are ignored; the row's "id" string is parsed and sent as the rule's
		// oid.
		if (pos < entries.size()) {
			int key = Integer
					.parseInt((String) ((java.util.Map) entries.get(pos)).get("id"));
			DelDomainToDomain deldomaintodomain = new DelDomainToDomain();
			deldomaintodomain.oid = key;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().delDomainToDomain(deldomaintodomain);
			// The refresh waits 2000 ms here, longer than the 100 ms used after adds.
			Message message = Message.obtain();
			message.what = 4;
			page.handler.sendMessageDelayed(message, 2000L);
		}
	}
}
