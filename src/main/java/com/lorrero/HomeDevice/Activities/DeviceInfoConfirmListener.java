package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.util.AluUtils;

class DeviceInfoConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DeviceInfoPage page;

	DeviceInfoConfirmListener(DeviceInfoPage deviceinfopage) {
		super();
		page = deviceinfopage;
	}

	/**
	 * Confirming blocks this device (enabling the filter first if it is off), then tells the page
	 * the dialog is done.
	 */
	public void onClick(android.content.DialogInterface dialoginterface, int i) {
		String s = AluUtils.indexData.devices_list[page.deviceIndex].MACAddress;
		page.macFilter.setDeviceAccess(s, page.context);
		page.scheduleRefresh();
	}
}
