package com.lorrero.HomeDevice.Activities;

class DeviceInfoCancelListener implements android.content.DialogInterface.OnClickListener {
	final DeviceInfoPage page;

	DeviceInfoCancelListener(DeviceInfoPage deviceinfopage) {
		super();
		page = deviceinfopage;
	}

	/**
	 * Cancel removes nothing; it only tells the page the dialog has ended.
	 */
	public void onClick(android.content.DialogInterface dialoginterface, int i) {
		page.scheduleRefresh();
	}
}
