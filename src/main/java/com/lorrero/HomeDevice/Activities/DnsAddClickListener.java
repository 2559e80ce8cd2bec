package com.lorrero.HomeDevice.Activities;

class DnsAddClickListener implements android.view.View.OnClickListener {
	final DNSMainPage page;

	DnsAddClickListener(DNSMainPage page) {
		this.page = page;
	}

	/**
	 * Routes the domain-to-domain add button's click to the page's showAddD2dDialog.
	 */
	public void onClick(android.view.View view) {
		page.showAddD2dDialog();
	}
}
