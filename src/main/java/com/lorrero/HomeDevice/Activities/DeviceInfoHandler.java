/*
 * Message handler for the device info page: a message with what 4 reloads the device, and other
 * codes are ignored.
 */
package com.lorrero.HomeDevice.Activities;

class DeviceInfoHandler extends android.os.Handler {
	final DeviceInfoPage page;

	DeviceInfoHandler(DeviceInfoPage page) {
		this.page = page;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			page.loadDevice();
			break;
		}
	}
}
