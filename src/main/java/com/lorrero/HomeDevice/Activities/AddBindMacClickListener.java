/*
 * Adds a static DHCP binding from a dialog that holds a MAC field and an IP field. The IP is
 * checked against the LAN address, subnet mask and DHCP range that are currently typed into the
 * page. If every check passes, it sends the pair to the device and posts a message to the page's
 * handler. Any failed check shows a toast and returns without sending anything.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.AluWidgets.EditMacAttribute;
import com.lorrero.HomeDevice.Postable.AddBindedMac;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

/**
 * Reads its inputs only when the button is clicked, so the values checked are the ones on screen
 * at that moment, not values captured when the dialog was built.
 */
class AddBindMacClickListener implements DialogInterface.OnClickListener {
    final DHCPPage page;
    final View dialogView;

    AddBindMacClickListener(DHCPPage page, View dialogView) {
        this.page = page;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Silently does nothing once the page's list of bound MACs holds more than 32 entries.
        if (page.status.bind_mac.length > 32)
            return;

        EditMacAttribute bindMac = dialogView.findViewById(R.id.bind_mac_addr);
        EditIpAttribute bindIp = dialogView.findViewById(R.id.bind_ip_addr);

        String inputIP = bindIp.getValue();

        String inputMac = bindMac.getValue();

        String lanIp = page.ipAddressField.getValue();
        String lanMask = page.subnetMaskField.getValue();
        String DHCPLowerRange = page.dhcpStartField.getValue();
        String DHCPUpperRange = page.dhcpEndField.getValue();

        if (!AluUtils.isMacAddress(inputMac)) {
            AluUtils.showToast("Please input available bind mac address", page.context);
            return;
        }

        if (AluUtils.containsMac(inputMac, page.status.bind_mac)) {
            AluUtils.showToast("The bind mac address has existed yet!", page.context);
            return;
        }

        // The isIpv4 check runs first, so the string compare only rejects an address that is
        // otherwise well-formed, the all-zero address.
        if (!AluUtils.isIpv4(inputIP) || inputIP.equals("0.0.0.0")) {
            AluUtils.showToast("Please input available bind IP address", page.context);
            return;
        }

        long bindIpLong = AluUtils.ipToLong(inputIP);

        if ((bindIpLong & AluUtils.ipToLong(lanMask))
                != (AluUtils.ipToLong(lanMask) & AluUtils.ipToLong(lanIp))) {
            AluUtils.showToast(
                    "The bind IP address and lan IP address should be in the same subnet!",
                    page.context);
            return;
        }

        if (page.isIpBound(inputIP)) {
            AluUtils.showToast(
                    "The bind IP address has existed yet!",
                    page.context);
            return;
        }

        // The range is inclusive at both ends. With a range of .100 to .200, both .100 and .200
        // pass and .99 fails.
        if (bindIpLong < AluUtils.ipToLong(DHCPLowerRange)
                || bindIpLong > AluUtils.ipToLong(DHCPUpperRange)) {
            AluUtils.showToast(
                    "The bind IP address should be in the  range of the DHCP!",
                    page.context);
            return;
        }


        AddBindedMac addBindMac = new AddBindedMac();

        addBindMac.bindip = inputIP;
        addBindMac.bindmac = inputMac;
        HttpApiHolder.getInstance().addBindedMac(addBindMac);
        // Code 4 is posted 100 ms after the add request is issued, so whatever the page's handler
        // does for it runs after the request call returns.
        Message message = Message.obtain();
        message.what = 4;
        page.handler.sendMessageDelayed(message, 100);
    }
}
