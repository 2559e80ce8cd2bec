/*
 * Handles the add button of the domain-to-IP dialog: it reads a domain name and an address,
 * rejects an existing or blank domain, and requires a valid IPv4 address. It then sends an add
 * request and schedules the DNS page to reload.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.Postable.AddDomainToIp;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

class DnsIpDialogListener implements android.content.DialogInterface.OnClickListener {
	final DNSMainPage page;

	final android.view.View dialogView;

	DnsIpDialogListener(DNSMainPage page, android.view.View view) {
		this.page = page;
		dialogView = view;
	}

	public void onClick(android.content.DialogInterface dialog, int which) {
		android.widget.EditText domainText = (android.widget.EditText) dialogView
				.findViewById(R.id.d2a_domain);
		EditIpAttribute addrAttr = (EditIpAttribute) dialogView
				.findViewById(R.id.d2a_addr);
		String domainName = domainText.getText().toString();
		String domainAddr = addrAttr.getValue();
		// The duplicate check compares names exactly and runs before the blank check, so the first
		// matching rule stops everything with a toast.
		for (int j = 0; j < page.status.domain_to_ip.length; j++) {
			if (page.status.domain_to_ip[j].domainName.equals(domainName)) {
				AluUtils.showToast("The  domain name rule is existed! ", page.context);
				return;
			}
		}

		if (!AluUtils.isTrimmedNonEmpty(domainName)) {
			AluUtils.showToast("Please input available domain name! ", page.context);
			return;
		}
		// The address must be non-blank and pass isIpv4 before anything is sent.
		if (AluUtils.isTrimmedNonEmpty(domainAddr)
				&& AluUtils.isIpv4(domainAddr)) {
			AddDomainToIp addDomainIp = new AddDomainToIp();
			addDomainIp.domainName = domainName;
			addDomainIp.domainAddr = domainAddr;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().addDomainToIp(addDomainIp);
			Message message = Message.obtain();
			message.what = 4;
			// The reload message (what 4) is delivered to the page's handler after 100 ms.
			page.handler.sendMessageDelayed(message, 100L);
		} else {
			// A rejected address shows a toast, and no request or reload is sent.
			AluUtils.showToast("Please input available IP!", page.context);
		}
	}
}
