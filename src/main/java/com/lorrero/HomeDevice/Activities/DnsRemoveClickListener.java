package com.lorrero.HomeDevice.Activities;

class DnsRemoveClickListener implements android.view.View.OnClickListener {
	final DNSMainPage page;

	DnsRemoveClickListener(DNSMainPage page) {
		this.page = page;
	}

	/**
	 * Routes the domain-to-IP add button's click to the page's showAddD2aDialog.
	 */
	public void onClick(android.view.View view) {
		page.showAddD2aDialog();
	}
}
