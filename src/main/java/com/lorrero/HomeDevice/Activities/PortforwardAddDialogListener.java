/*
 * Builds and sends a port-forwarding rule when the add dialog is confirmed. The selected app entry
 * decides the mode. Index 0 is a custom rule taken from the port fields, the protocol spinner and
 * the enable toggle. Any other index expands that app's row of AppPortTable.servicePorts into a
 * packed nat_value string. Before sending, it scans page.portmapsData for the same app on the
 * chosen WAN and refuses such a duplicate app rule. After sending, it queues a code-4 message on
 * page.handler 100 ms later.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.InternalClientLayout;
import com.lorrero.HomeDevice.Getable.PortmapingData;
import com.lorrero.HomeDevice.Postable.AddPortForwarding;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.AppPortTable;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.util.ArrayList;
import java.util.List;

class PortforwardAddDialogListener implements DialogInterface.OnClickListener {
    final PortforwardPage page;
    final Spinner appSpinner;
    final Spinner wanSpinner;
    final View rootView;
    final InternalClientLayout clientLayout;
    final Spinner protoSpinner;
    final ExtendedToggleButton enableToggle;

    PortforwardAddDialogListener(PortforwardPage page, Spinner appSpinner, Spinner wanSpinner,
                                   View rootView, InternalClientLayout clientLayout,
                                   Spinner protoSpinner, ExtendedToggleButton enableToggle) {
        this.page = page;
        this.appSpinner = appSpinner;
        this.wanSpinner = wanSpinner;
        this.rootView = rootView;
        this.clientLayout = clientLayout;
        this.protoSpinner = protoSpinner;
        this.enableToggle = enableToggle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddPortForwarding addPortForwarding = new AddPortForwarding();

        List<String[]> portSets = new ArrayList<String[]>();
        List<String[]> destinationFields = new ArrayList<String[]>();

        // The app item's name holds the app index as a decimal string: 0 means a custom rule, and
        // n selects row n-1 of AppPortTable.servicePorts.
        int appIndex = Integer.parseInt(((NameValueItem) appSpinner.getSelectedItem()).getName());

        // Without a selected WAN nothing can be added, whatever the app.
        if (wanSpinner.getSelectedItem() == null) {
            AluUtils.showToast("wanlist could not be null", page.context);
            return;
        }
        // The WAN item name is split on commas, and its second field is compared with each
        // mapping's oid, so the name must contain at least one comma.
        String[] wanSpinnerInfo=((NameValueItem)wanSpinner.getSelectedItem()).getName().split(",");

        boolean isAppNameVisited=false;

        // Only mappings whose oid matches the chosen WAN are scanned. Any portmap there whose
        // X_ASB_COM_AppName equals the app index sets the flag. The flag blocks app rules only; a
        // custom rule with index 0 is sent even when matched.
        for(int j = 0; j < page.portmapsData.port_mappings.length; j++) {
            PortmapingData mappings_data = page.portmapsData.port_mappings[j];
            if(wanSpinnerInfo[1].equals(String.valueOf(mappings_data.oid))) {
                for(int k = 0; k < mappings_data.portmaps.length; k++) {
                    if(mappings_data.portmaps[k].X_ASB_COM_AppName.equals(String.valueOf(appIndex))){
                        isAppNameVisited=true;
                    }
                }
            }
        }

        if(appIndex != 0){
            // Columns 2 and 3 are paired with columns 4 and 5 by position. List i pairs with
            // destination list i, and within them the j-th entry of one pairs with the j-th entry
            // of the other. List i gets the number i+1 in the output.
            portSets.add(AppPortTable.servicePorts[appIndex - 1][2].split(","));
            portSets.add(AppPortTable.servicePorts[appIndex - 1][3].split(","));
            destinationFields.add(AppPortTable.servicePorts[appIndex - 1][4].split(","));
            destinationFields.add(AppPortTable.servicePorts[appIndex - 1][5].split(","));

            String temp_str = "";
            for(int i = 0; i < portSets.size(); i++) {
                String[] ports = portSets.get(i);
                String[] internalPorts = destinationFields.get(i);

                for(int j = 0; j < ports.length; j++) {
                    String[] temp_rangePort_str = ports[j].split("-");
                    String[] temp_intRangePort_str = internalPorts[j].split("-");
                    // A start of 0 ends the current list before anything is appended for it, so
                    // the rest of that list is skipped.
                    if(Integer.parseInt(temp_rangePort_str[0]) == 0) {
                        break;
                    }

                    // An entry is either a single port or a start-end range, and a single port
                    // serves as both start and end. With appIndex 3, entry "100-200" and
                    // destination "300" in the second list, the segment is 3|100|200|300|300|2|1~.
                    String rangeEnd;
                    if(temp_rangePort_str.length == 1) {
                        rangeEnd = temp_rangePort_str[0];
                    } else {
                        rangeEnd = temp_rangePort_str[1];
                    }

                    String intRangeEnd;
                    if(temp_intRangePort_str.length == 1) {
                        intRangeEnd = temp_intRangePort_str[0];
                    } else {
                        intRangeEnd = temp_intRangePort_str[1];
                    }
                    temp_str += String.valueOf(appIndex);
                    temp_str += "|";
                    temp_str += temp_rangePort_str[0];
                    temp_str += "|";
                    temp_str += rangeEnd;
                    temp_str += "|";
                    temp_str += temp_intRangePort_str[0];
                    temp_str += "|";
                    temp_str += intRangeEnd;
                    temp_str += "|";
                    temp_str += String.valueOf(i + 1);
                    temp_str += "|";
                    temp_str += "1";
                    temp_str += "~";
                }
            }
            // nat_value is assigned only for app rules, and it can be an empty string when every
            // list stops at a leading 0.
            addPortForwarding.nat_value = temp_str;
        }
        // An app rule that already exists for this WAN gets a toast and nothing is sent.
        if(appIndex != 0 && isAppNameVisited) {
            AluUtils.showToast("The App rule is existed!", page.context);
        } else {

            String nat_value = addPortForwarding.nat_value;
            String etPortStart = ((EditText)rootView.findViewById(R.id.wan_port1)).getText().toString();
            String etPortEnd = ((EditText)rootView.findViewById(R.id.wan_port2)).getText().toString();
            String inPortStart = ((EditText)rootView.findViewById(R.id.lan_port1)).getText().toString();
            String inPortEnd = ((EditText)rootView.findViewById(R.id.lan_port2)).getText().toString();
            String serverIp = clientLayout.getIp();

            String wanName = ((NameValueItem)wanSpinner.getSelectedItem()).getName();


            // The field checks run only when nat_value is null or empty, so an app rule that
            // produced no segments is also validated. The first failing field is reported and the
            // send is skipped.
            if(nat_value == null || nat_value.length() <= 0) {
                if (! AluUtils.isValidPort(etPortStart)) {
                    AluUtils.showToast("invalid exterior start port!", page.context);
                    return;
                } else if (! AluUtils.isValidPort(etPortEnd)) {
                    AluUtils.showToast("invalid exterior end port!", page.context);
                    return;
                } else if (! AluUtils.isValidPort(inPortStart)) {
                    AluUtils.showToast("invalid inner start port!", page.context);
                    return;
                } else if (! AluUtils.isValidPort(inPortEnd)) {
                    AluUtils.showToast("invalid inner end port!", page.context);
                    return;
                } else if(! AluUtils.isIpv4(serverIp)){
                    AluUtils.showToast("invalid serverip address!", page.context);
                    return;
                }
            }

            // A custom rule sends nat_value "0" with the typed ports, the protocol value and the
            // toggle state. An app rule blanks those fields and is sent enabled, because its ports
            // travel inside nat_value.
            if(appIndex == 0){
                addPortForwarding.nat_value = "0";
                addPortForwarding.etPortStart = etPortStart;
                addPortForwarding.etPortEnd = etPortEnd;
                addPortForwarding.inPortStart = inPortStart;
                addPortForwarding.inPortEnd = inPortEnd;
                addPortForwarding.proto = ((NameValueItem) protoSpinner.getSelectedItem()).getValue();
                addPortForwarding.en_map = AluUtils.getSwitchState(enableToggle);
            }else{
                addPortForwarding.etPortStart = "";
                addPortForwarding.etPortEnd = "";
                addPortForwarding.inPortStart = "";
                addPortForwarding.inPortEnd = "";
                addPortForwarding.proto = "";
                addPortForwarding.en_map = "on";
            }

            // servername and serverIp both take the client layout's IP. wanif carries the whole
            // comma-separated WAN name, not just its oid part.
            addPortForwarding.servername = clientLayout.getIp();
            addPortForwarding.serverIp = serverIp;
            addPortForwarding.wanif = wanName;
            addPortForwarding.appname = String.valueOf(appIndex);

            HttpApiHolder.getInstance().addPortForwarding(addPortForwarding);
            Message message = Message.obtain();
            message.what = 4;
            page.handler.sendMessageDelayed(message, 100);
        }
    }
}
