package com.lorrero.HomeDevice.Activities;

class IpFilterClickListener implements android.view.View.OnClickListener {
	final IPfilterPage page;

	IpFilterClickListener(IPfilterPage ipfilterpage) {
		super();
		page = ipfilterpage;
	}

	/**
	 * Passes the click on to the page's filter button handler.
	 */
	public void onClick(android.view.View view) {
		page.showAddDialog();
	}
}
