package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.Postable.ConfigIpFilter;

class IpFilterCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final IPfilterPage page;

	IpFilterCheckedListener(IPfilterPage ipfilterpage) {
		super();
		page = ipfilterpage;
	}

	public void onCheckedChanged(android.widget.CompoundButton compoundbutton,
			boolean flag) {
		ConfigIpFilter configipfilter = new ConfigIpFilter();
		// The switch state is sent as Enable 1 or 0 on every change, with no local state kept.
		if (flag) {
			configipfilter.Enable = 1;
		} else {
			configipfilter.Enable = 0;
		}
		com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().configIpFilter(configipfilter);
	}
}
