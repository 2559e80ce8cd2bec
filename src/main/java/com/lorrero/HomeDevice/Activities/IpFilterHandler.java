/*
 * Message handler for the IP filter page: code 4 calls onRefresh, and any other code is ignored.
 */
package com.lorrero.HomeDevice.Activities;

class IpFilterHandler extends android.os.Handler {
	final IPfilterPage page;

	IpFilterHandler(IPfilterPage page) {
		this.page = page;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			page.onRefresh();
			break;
		}
	}
}
