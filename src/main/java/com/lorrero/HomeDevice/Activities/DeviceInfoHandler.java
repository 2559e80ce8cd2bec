package com.lorrero.HomeDevice.Activities;

// Referenced classes of package com.lorrero.HomeDevice.Activities:
//            DeviceInfoPage

class DeviceInfoHandler extends android.os.Handler {
	final DeviceInfoPage page;

	DeviceInfoHandler(DeviceInfoPage deviceinfopage) {
		super();
		page = deviceinfopage;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		// Only message code 4 refreshes the page; any other code is ignored.
		switch (message.what) {
		case 4: // '\004'
			page.loadDevice();
			break;
		}
	}
}
