/*
 * Message handler for the DNS page: code 4 calls loadData, and any other code is ignored.
 */
package com.lorrero.HomeDevice.Activities;

class DnsRefreshHandler extends android.os.Handler {
	final DNSMainPage page;

	DnsRefreshHandler(DNSMainPage page) {
		this.page = page;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			page.loadData();
			break;
		}
	}
}
