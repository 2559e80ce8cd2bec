package com.lorrero.HomeDevice.Activities;

class IpFilterHandler extends android.os.Handler {
	final IPfilterPage page;

	IpFilterHandler(IPfilterPage ipfilterpage) {
		super();
		page = ipfilterpage;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		// Only code 4 refreshes the page; others are ignored.
		switch (message.what) {
		case 4: // '\004'
			page.onRefresh();
			break;
		}
	}
}
