/*
 * Handles the add button of the domain-to-domain dialog: it reads the origin and new domain fields
 * and rejects an origin that already has a rule or is blank. Otherwise it sends an add request and
 * schedules the DNS page to reload.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Postable.AddDomainToDomain;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

class DnsDomainDialogListener implements android.content.DialogInterface.OnClickListener {
	final DNSMainPage page;

	final android.view.View dialogView;

	DnsDomainDialogListener(DNSMainPage page, android.view.View view) {
		this.page = page;
		dialogView = view;
	}

	public void onClick(android.content.DialogInterface dialog, int which) {
		android.widget.EditText originDomainText = (android.widget.EditText) dialogView
				.findViewById(R.id.d2d_domain1);
		android.widget.EditText newDomainText = (android.widget.EditText) dialogView
				.findViewById(R.id.d2d_domain2);
		String originDomain = originDomainText.getText().toString();
		// The duplicate check runs before the blank check and compares exactly, so "a.com" and
		// "a.com " count as different origins.
		for (int j = 0; j < page.status.domain_to_domain.length; j++) {
			if (page.status.domain_to_domain[j].SdomainName.equals(originDomain)) {
				AluUtils.showToast("The origin domain rule is existed!", page.context);
				return;
			}
		}

		if (!AluUtils.isTrimmedNonEmpty(originDomain)) {
			AluUtils.showToast("Please input available origin domain!", page.context);
			return;
		} else {
			AddDomainToDomain addDomain = new AddDomainToDomain();
			addDomain.origindomain = originDomain;
			// The new domain is sent as typed, with no emptiness or format check.
			addDomain.newdomain = newDomainText.getText().toString();
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().addDomainToDomain(addDomain);
			Message message = Message.obtain();
			// The reload message (what 4) reaches the page's handler 100 ms later.
			message.what = 4;
			page.handler.sendMessageDelayed(message, 100L);
		}
	}
}
