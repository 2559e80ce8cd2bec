/*
 * Sends an IP filter configuration on each switch change, with Enable set to 1 when turned on and
 * 0 when off.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.Postable.ConfigIpFilter;
import com.lorrero.HomeDevice.net.HttpApiHolder;

class IpFilterCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final IPfilterPage page;

	IpFilterCheckedListener(IPfilterPage page) {
		this.page = page;
	}

	public void onCheckedChanged(android.widget.CompoundButton buttonView,
			boolean isChecked) {
		ConfigIpFilter config = new ConfigIpFilter();
		if (isChecked) {
			config.Enable = 1;
		} else {
			config.Enable = 0;
		}
		// The request goes out on every state change, including programmatic setChecked calls, and
		// the page is not refreshed here.
		HttpApiHolder.getInstance().configIpFilter(config);
	}
}
