/*
 * Dialog button handler that, whichever button is pressed, only asks the device info page to
 * schedule a refresh.
 */
package com.lorrero.HomeDevice.Activities;

class DeviceInfoCancelListener implements android.content.DialogInterface.OnClickListener {
	final DeviceInfoPage page;

	DeviceInfoCancelListener(DeviceInfoPage page) {
		this.page = page;
	}

	public void onClick(android.content.DialogInterface dialog, int which) {
		page.scheduleRefresh();
	}
}
