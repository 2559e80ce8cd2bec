package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.Postable.AddDomainToIp;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

// Referenced classes of package com.lorrero.HomeDevice.Activities:
//            DNSMainPage

class DnsIpDialogListener implements android.content.DialogInterface.OnClickListener {
	final DNSMainPage page;

	final android.view.View dialogView;

	DnsIpDialogListener(DNSMainPage dnsmainpage, android.view.View view) {
		super();
		page = dnsmainpage;
		dialogView = view;
	}

	public void onClick(android.content.DialogInterface dialoginterface, int i) {
		android.widget.EditText edittext = (android.widget.EditText) dialogView
				.findViewById(R.id.d2a_domain);
		EditIpAttribute editipattribute = (EditIpAttribute) dialogView
				.findViewById(R.id.d2a_addr);
		String s = edittext.getText().toString();
		String s1 = editipattribute.getValue();
		// A domain name that is already mapped is rejected before any other check or request; the
		// match is exact.
		for (int j = 0; j < page.status.domain_to_ip.length; j++) {
			if (page.status.domain_to_ip[j].domainName.equals(s)) {
				AluUtils.showToast("The  domain name rule is existed! ", page.context);
				return;
			}
		}

		// Checks run in this order: duplicate, blank name, then the address must be non-blank
		// IPv4.
		if (!AluUtils.isTrimmedNonEmpty(s)) {
			AluUtils.showToast("Please input available domain name! ", page.context);
			return;
		}
		if (AluUtils.isTrimmedNonEmpty(s1)
				&& com.lorrero.HomeDevice.util.AluUtils.isIpv4(s1)) {
			// The mapping is posted only here, and the page refreshes 100 ms later.
			AddDomainToIp adddomaintoip = new AddDomainToIp();
			adddomaintoip.domainName = s;
			adddomaintoip.domainAddr = s1;
			com.lorrero.HomeDevice.net.HttpApiHolder.getInstance().addDomainToIp(adddomaintoip);
			Message message = Message.obtain();
			message.what = 4;
			page.handler.sendMessageDelayed(message, 100L);
		} else {
			// Any address that fails either check ends here, and nothing is sent.
			AluUtils.showToast("Please input available IP!", page.context);
		}
	}
}
