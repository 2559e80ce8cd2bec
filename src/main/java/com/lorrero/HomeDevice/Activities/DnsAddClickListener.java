package com.lorrero.HomeDevice.Activities;

class DnsAddClickListener implements android.view.View.OnClickListener {
	final DNSMainPage page;

	DnsAddClickListener(DNSMainPage dnsmainpage) {
		super();
		page = dnsmainpage;
	}

	/**
	 * Routes the add button's click to the page's onAddClick.
	 */
	public void onClick(android.view.View view) {
		page.showAddD2dDialog();
	}
}
