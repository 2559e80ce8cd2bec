package com.lorrero.HomeDevice.Activities;

class DnsRefreshHandler extends android.os.Handler {
	final DNSMainPage page;

	DnsRefreshHandler(DNSMainPage dnsmainpage) {
		super();
		page = dnsmainpage;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		// Only code 4, sent by the DNS listeners, refreshes the page.
		switch (message.what) {
		case 4: // '\004'
			page.loadData();
			break;
		}
	}
}
