/*
 * Handles the positive button of the add-IP-filter dialog. It reads the dialog's spinners, port
 * fields and IP and mask inputs, and picks the WAN or LAN address pair by mode. It then validates
 * ports, addresses and masks and checks for a duplicate rule, and only then fills an AddIpFilter
 * and sends it through the HTTP API holder. A failed check returns without sending, and most
 * failed checks show a toast. On success, message 4 is posted to the page handler after 100 ms.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.Postable.AddIpFilter;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.NameValueItem;

class FilterSubmitListener implements DialogInterface.OnClickListener {
    final IPfilterPage page;
    final Spinner modeSpinner;
    final EditText sourcePortStartEdit;
    final EditText sourcePortEndEdit;
    final EditText destPortStartEdit;
    final EditText destPortEndEdit;
    final EditIpAttribute localIpAttr;
    final Spinner protocolSpinner;
    final Spinner appSpinner;
    final EditIpAttribute localMaskAttr;
    final EditIpAttribute wanIpAttr;
    final EditIpAttribute wanMaskAttr;
    final EditIpAttribute lanIpAttr;
    final EditIpAttribute lanMaskAttr;
    /**
     * Its visibility decides whether the port fields are validated and sent or cleared to empty
     * strings.
     */
    final ViewGroup portPanel;

    FilterSubmitListener(IPfilterPage page, Spinner modeSpinner, EditText sourcePortStartEdit,
            EditText sourcePortEndEdit, EditText destPortStartEdit, EditText destPortEndEdit,
            EditIpAttribute localIpAttr, Spinner protocolSpinner, Spinner appSpinner,
            EditIpAttribute localMaskAttr, EditIpAttribute wanIpAttr, EditIpAttribute wanMaskAttr,
            EditIpAttribute lanIpAttr, EditIpAttribute lanMaskAttr, ViewGroup portPanel) {
        this.page = page;
        this.modeSpinner = modeSpinner;
        this.sourcePortStartEdit = sourcePortStartEdit;
        this.sourcePortEndEdit = sourcePortEndEdit;
        this.destPortStartEdit = destPortStartEdit;
        this.destPortEndEdit = destPortEndEdit;
        this.localIpAttr = localIpAttr;
        this.protocolSpinner = protocolSpinner;
        this.appSpinner = appSpinner;
        this.localMaskAttr = localMaskAttr;
        this.wanIpAttr = wanIpAttr;
        this.wanMaskAttr = wanMaskAttr;
        this.lanIpAttr = lanIpAttr;
        this.lanMaskAttr = lanMaskAttr;
        this.portPanel = portPanel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddIpFilter addIpFilter = new AddIpFilter();
        // The mode is compared with "WAN" and "LAN" below; any other value takes the LAN fields
        // for addresses but skips both required-field checks.
        String ip_filter_mode = ((NameValueItem) modeSpinner.getSelectedItem()).getName();
        String source_portnum = sourcePortStartEdit.getText().toString();
        String source_eportnum = sourcePortEndEdit.getText().toString();
        String destination_portnum = destPortStartEdit.getText().toString();
        String destination_eportnum = destPortEndEdit.getText().toString();
        String inputLocalIp = localIpAttr.getValue();
        String appValue = ((NameValueItem) protocolSpinner.getSelectedItem()).getName();
        String servername = ((NameValueItem) appSpinner.getSelectedItem()).getName();
        // servername and serverIPaddress both hold the app spinner item's name; appExtra holds
        // its extra.
        String serverIPaddress = ((NameValueItem) appSpinner.getSelectedItem()).getName();
        String appExtra = ((NameValueItem) appSpinner.getSelectedItem()).getExtra();
        String input_Source_NetMask = localMaskAttr.getValue();
        String destinationIpAddr;
        String deviceIp;
        String deviceMask;
        // In WAN mode destination and device address both come from the WAN fields, otherwise from
        // the LAN fields, so destinationIpAddr always equals deviceIp.
        if (ip_filter_mode.equals("WAN")) {
            destinationIpAddr = wanIpAttr.getValue();
            deviceIp = wanIpAttr.getValue();
            deviceMask = wanMaskAttr.getValue();
        } else {
            destinationIpAddr = lanIpAttr.getValue();
            deviceIp = lanIpAttr.getValue();
            deviceMask = lanMaskAttr.getValue();
        }

        PortRange portRange;
        // Port text is checked by the page before PortRange parses it with Long.parseLong.
        if (portPanel.getVisibility() == View.VISIBLE) {
            // An invalid range returns here with no request sent.
            if (!page.validatePortRange(source_portnum, source_eportnum, destination_portnum,
                    destination_eportnum))
                return;
            portRange = new PortRange(page, source_portnum, source_eportnum, destination_portnum,
                    destination_eportnum);
        } else {

            source_portnum = "";
            source_eportnum = "";
            destination_portnum = "";
            destination_eportnum = "";

            // With the panel hidden, the range compared for duplicates is all zeros and the four
            // port strings are sent empty.
            portRange = new PortRange(page, 0L, 0L, 0L, 0L);
        }
        // Here servername is the app spinner item's name; in WAN mode a name of "0" makes the
        // local IP required.
        if (servername.equals("0") && inputLocalIp.length() == 0 && ip_filter_mode.equals("WAN")) {
            AluUtils.showToast("Please input Local IP!", page.context);
        } else if (deviceIp.length() == 0 && ip_filter_mode.equals("LAN")) {
            AluUtils.showToast("Please input Remote IP!", page.context);
        } else if (!page.isEmptyOrValidAddress(inputLocalIp)
                || !page.isEmptyOrValidAddress(destinationIpAddr)
                || !page.isEmptyOrValidAddress(deviceIp)) {
            // Addresses are checked only after the required-field checks, so an empty field may
            // still pass here.
            AluUtils.showToast("Please input valid IP!", page.context);
        } else if ((!page.isEmptyOrValidMask(input_Source_NetMask) || !page
                .isEmptyOrValidMask(deviceMask))) {
            AluUtils.showToast("Please input valid subnet mask!", page.context);
        } else {
            // The matcher gets the mode as its interface and deviceIp as its source IP, while the
            // checker gets servername as its mode and the mode as its interface; RuleChecker takes
            // its first branch when servername is "0".
            FilterMatcher filterMatcher = new FilterMatcher(page, ip_filter_mode, deviceIp,
                    appValue, portRange);
            RuleChecker ruleChecker = new RuleChecker(page, servername, ip_filter_mode,
                    inputLocalIp, destinationIpAddr, serverIPaddress, appValue, portRange);
            // RuleChecker.matchesRule shows its own toast when it finds a match, so this return
            // needs no message.
            if (page.isRuleDuplicate(filterMatcher, ruleChecker))
                return;

            NameValueItem protocolItem = (NameValueItem) protocolSpinner.getSelectedItem();

            addIpFilter.source_portnum = source_portnum;
            addIpFilter.source_eportnum = source_eportnum;
            addIpFilter.destination_portnum = destination_portnum;
            addIpFilter.destination_eportnum = destination_eportnum;
            // The app value sent is a summary the page builds from the selected protocol item,
            // while protocol below carries the item's plain name.
            addIpFilter.app_value = page.buildRuleSummary(protocolItem);
            addIpFilter.ip_filter_enable = AluUtils.getSwitchState(page.statusToggle);
            addIpFilter.ip_filter_mode = ip_filter_mode;
            // The server name sent is the app item's extra, while serverIp carries its name.
            addIpFilter.servername = appExtra;
            addIpFilter.serverIp = serverIPaddress;
            // The filter name comes from the page's timestamp builder rather than user input.
            addIpFilter.filter_name = page.buildTimestampName();
            addIpFilter.source_ip_address = inputLocalIp;
            addIpFilter.Source_NetMask = input_Source_NetMask;
            addIpFilter.destination_ip_address = destinationIpAddr;
            addIpFilter.Dest_NetMask = deviceMask;
            addIpFilter.protocol = appValue;
            HttpApiHolder.getInstance().addIpFilter(addIpFilter);

            // As on the delete path, message 4 reaches the page handler 100 ms after the add
            // request has returned.
            Message msg = Message.obtain();
            msg.what = 4;
            page.handler.sendMessageDelayed(msg, 100L);
        }
    }
}
