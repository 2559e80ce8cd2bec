/*
 * Lists the IP black-filter rules fetched through HttpApiHolder in an expandable list and offers a
 * dialog to add new rules. showData is the central path: onCreate and onRefresh call it. It fills
 * filterStatus, which isRuleDuplicate later reads, and it loads AluUtils.indexData, which the
 * client spinner reads. It also refills filterData, which is handed to DeleteClickListener.
 * showAddDialog builds the dialog around FilterSubmitListener and then fills its mode, client and
 * protocol spinners. Protocol codes are 0, 1, 2 and 4 for the basic entries, and 5 onward for the
 * rows of protocolPorts; buildRuleSummary and showData both decode these with "- 5".
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.IpBlackFilter;
import com.lorrero.HomeDevice.Getable.IpFilterStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.DeviceNameResolver;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.MapListAdapter;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPfilterPage extends RefreshOptionActionBarActivity {
	/**
	 * After each load this is set from filterStatus.Enable; its change listener is attached in
	 * onCreate only after the first showData.
	 */
	ExtendedToggleButton statusToggle;
	
	/**
	 * Map keys for the detail fields of each rule row; showData reads them by index, so
	 * reordering entries changes which value lands under which label.
	 */
	private static final String[] filterLabels = {
		"Mode", 
		"Internal Client", 
		"Protocol", 
		"Local IP Address",
		"Source Subnet Mask", 
		"Remote IP Address",
		"Destination Subnet Mask",
		"Wan Port Range",
		"Lan Port Range"
	};
	/**
	 * Keys under which showData stores each rule's oid, app name, interface and addresses in its
	 * filterData map, so the delete listener can identify the rule.
	 */
	static final String[] deleteKeys = {"del_oid", "del_appname", "del_ClassInterface",
		"del_SourceIPAddress", "del_DestinationIPAddress"};
	/**
	 * Rows of {label, code}. The codes skip 3, and populateProtocolSpinner continues numbering
	 * from the last code plus one, so the named protocols start at 5.
	 */
	private static final String[][] basicProtocols = {
		{"ALL", "0"},	
		{"TCP", "1"},
		{"UDP", "2"},		
		{"ICMP", "4"},
	};
	//{name, label, wan TCP ports, wan UDP ports, lan TCP ports, lan UDP ports}
	private static final String[][] protocolPorts = {
		{"IGMP", "IGMP", "465", "465", "465", "465"},
		{"FTP", "FTP", "21", "0", "21", "0"},
		{"TELNET", "TELNET", "23", "0", "23", "0"},
		{"HTTP", "HTTP", "80, 8080", "0", "80, 8080", "0"},
		{"HTTPS", "HTTPS", "443", "0", "443", "0"},
		{"IMAP", "IMAP", "143, 220, 585, 993", "0", "143, 220, 585, 993", "0"},
		{"IMAP3", "IMAP3", "220", "220", "220", "220"},
		{"IMAP4", "IMAP4", "585, 993", "585, 993","585, 993", "585, 993"},
		{"IMAPS", "IMAPS", "993", "993", "993","993"},
		{"POP", "POP", "109", "109", "109", "109"},
		{"POP2", "POP2", "109", "109", "109", "109"},
		{"POP3", "POP3", "110, 995", "0", "110, 995", "0"},
		{"SMTP", "SMTP", "25", "0", "25", "0"},
		{"SSH", "SSH", "22", "0", "22", "0"},
		{"DNS", "DNS", "53", "53", "53", "53"}, 
		{"NTP", "NTP", "563, 580, 2514", "563, 580, 2514", "563, 580, 2514","563, 580, 2514"},
		{"H323", "H323", "1023, 1502, 1504, 1730, 1732, 65534", 
			"1024, 65535", "1023, 1502, 1504, 1730, 1732, 65534", "1024, 65535"},
		{"SIP", "SIP", "5060", "5060", "5060", "5060"},
		{"RTP", "RTP", "5004, 5005", "5004, 5005", "5004, 5005","5004, 5005"},
		{"IPSEC", "IPSEC", "4500", "4500", "4500","4500"},
		{"VPN", "VPN", "259, 1194, 1723", "259, 1194", "259, 1194, 1723","259, 1194"},
		{"SSL", "SSL", "443, 989, 990, 992", "443, 989, 990, 992", 
					"443, 989, 990, 992", "443, 989, 990, 992"},
		{"MESSENGER WINDOWS LIVE", "WINDOWS LIVE MESSENGER", 
			"80, 443, 1025, 1503, 1863, 3389, 5061, 6891-6901, 7001, 30000-65535", 
			"9, 1025, 1863, 5004, 6891-6901, 7001, 30000-65535", 
			"80, 443, 1025, 1503, 1863, 3389, 5061, 6891-6901, 7001, 30000-65535", 
			"9, 1025, 1863, 5004, 6891-6901, 7001, 30000-65535"},
		{"MESSENGER YAHOO", "YAHOO MESSENGER", "5050", "0", "5050","0"},
		{"SKYPE", "SKYPE", "80, 443, 23399", "443, 23399", "80, 443, 23399", 
				"443, 23399"},
		{"WEB", "WEB","80, 8080", "80, 8080", "80, 8080", "80, 8080"}
	};
	/**
	 * Holds one HashMap per listed rule. After its first creation it is cleared rather than
	 * replaced, so the list passed to DeleteClickListener stays the same instance across reloads.
	 */
	private  ArrayList filterData;
	private  AluExpandableListView filterList;
	private  Button addButton;
	/**
	 * Filled in place by getIpFilterStatus. isRuleDuplicate compares against the
	 * ip_black_filter_list from the most recent showData.
	 */
	IpFilterStatusData filterStatus = new IpFilterStatusData();
	/**
	 * Set to this activity in onCreate and used for toasts and the add dialog.
	 */
	Context context;
	Handler handler = new IpFilterHandler(this);

	/**
	 * Builds "~"-terminated records "code|remoteStart|remoteEnd|localStart|localEnd|n" for a named
	 * protocol, with n 1 for the TCP columns and 2 for UDP. It returns "" for a basic label or a
	 * code below 5. For example, FTP (code 6, index 1) gives "6|21|21|21|21|1~"; its UDP column
	 * "0" parses to null and adds nothing.
	 */
	String buildRuleSummary(NameValueItem prot) {
		String ret = "";
		// The code is parsed before the label check, so a non-numeric name throws
		// NumberFormatException even for a basic protocol.
		int index = Integer.parseInt(prot.getName().trim()) - 5;
		String label = prot.getValue();
		String code = prot.getName();
		if (this.isBasicProtocol(label) == true)
			return ret;
		if (index < 0)
			return ret;

		List<String[]> localPorts = new ArrayList<String[]>();
		List<String[]> remotePorts = new ArrayList<String[]>();
		// localPorts takes the WAN columns and remotePorts the LAN columns. Because j indexes
		// both, each row must keep columns 2 and 4, and columns 3 and 5, at the same entry count.
		localPorts.add(protocolPorts[index][2].split(", "));
		localPorts.add(protocolPorts[index][3].split(", "));
		remotePorts.add(protocolPorts[index][4].split(", "));
		remotePorts.add(protocolPorts[index][5].split(", "));
		for (int i = 0; i < localPorts.size(); i++) {
			String[] p = localPorts.get(i);
			for (int j = 0; j < p.length; j++) {
				String[] localRange = this.parsePortRange(localPorts.get(i)[j]);
				String[] remoteRange = this.parsePortRange(remotePorts.get(i)[j]);
				// A start port of 0 marks a column with no ports, so the rest of that column is
				// skipped.
				if (localRange == null)
					break;
				ret += code;
				ret += "|" + remoteRange[0];
				ret += "|" + remoteRange[1];
				ret += "|" + localRange[0];
				ret += "|" + localRange[1];
				// 1 and 2 are the same numbers as the TCP and UDP codes in basicProtocols.
				ret += "|" + (i + 1);
				ret += "~";
			}
		}
		return ret;
	}

	/**
	 * Pairs the value and display arrays by index, with the value as name and the text as value;
	 * extra entries in the longer array are dropped.
	 */
	private void populateModeSpinner(Spinner spinner) {
		String[] modeNames = 
			this.getResources().getStringArray(R.array.ipfilterDlg_mode_show);
		String[] modeValues = 
			this.getResources().getStringArray(R.array.ipfilterDlg_mode_value);
		List<NameValueItem> modeEntries = new ArrayList<NameValueItem>();
		for (int i = 0; i < modeNames.length && i < modeValues.length; i++)
			modeEntries.add(new NameValueItem(modeValues[i], modeNames[i]));
		ArrayAdapter<NameValueItem> modeAdapter = 
			new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, modeEntries);
		modeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(modeAdapter);
	}

	/**
	 * LAN rules are checked with trafficMatcher and other interfaces with ruleChecker. The first
	 * match shows a toast and ends the scan, and an empty list gives false.
	 */
	final boolean isRuleDuplicate(FilterMatcher trafficMatcher, RuleChecker ruleChecker) {
		boolean duplicate = false;
		if (trafficMatcher.iface.equals("LAN")) {
			for (int i = 0; i < this.filterStatus.ip_black_filter_list.length; i++) {
				if (trafficMatcher.matches(this.filterStatus.ip_black_filter_list[i]) == true) {
					AluUtils.showToast("The rule has existed yet!", this.context);
					duplicate = true;
					break;
				}
			}
		} else {
			for (int i = 0; i < this.filterStatus.ip_black_filter_list.length; i++) {
				if (ruleChecker.matchesRule(this.filterStatus.ip_black_filter_list[i]) == true) {
					AluUtils.showToast("The rule has existed yet!", this.context);
					duplicate = true;
					break;
				}
			}
		}
		return (duplicate);
	}
	
	/**
	 * All four fields must be non-blank, lie within 0..65535 and have start not above end, or one
	 * toast names the first failed check. For example, destination 100 to 50 passes the range test
	 * and then fails the order test.
	 */
	final boolean validatePortRange(String sourcePortStart, String sourcePortEnd,
			String destinationPortStart, String destinationPortEnd) {
		boolean		inRange = false;
		
		if (AluUtils.isTrimmedNonEmpty(sourcePortStart) == false 
				|| AluUtils.isTrimmedNonEmpty(sourcePortEnd) == false
				|| AluUtils.isTrimmedNonEmpty(destinationPortStart) == false
				|| AluUtils.isTrimmedNonEmpty(destinationPortEnd) == false) {
			AluUtils.showToast("Please input right port:0-65535!", this.context);	
		} else {
			long	srcStart = Long.parseLong(sourcePortStart);
			long	srcEnd = Long.parseLong(sourcePortEnd);
			long	dstStart = Long.parseLong(destinationPortStart);
			long	dstEnd = Long.parseLong(destinationPortEnd);
			if (AluUtils.inRange(srcStart, 0, 65535) == false
					|| AluUtils.inRange(srcEnd, 0, 65535) == false
					|| AluUtils.inRange(dstStart, 0, 65535) == false
					|| AluUtils.inRange(dstEnd, 0, 65535) == false) {
				AluUtils.showToast("Please input right port:0-65535!", this.context);	
			} else if (srcStart > srcEnd || dstStart > dstEnd) {
				AluUtils.showToast("Start port must be litter than end port!", this.context);
			} else {
				inRange = true;
			}
		}

		return (inRange);
	}

	/**
	 * Turns "6891-6901" into {"6891","6901"} and a single "443" into {"443","443"}. A start of 0
	 * returns null, which the caller treats as no ports.
	 */
	private String[] parsePortRange(String value) {
		String[] p =value.split("-");
		String[] ret = new String[2];
		
		if (Integer.parseInt(p[0].trim()) == 0) {
			ret = null;
		} else {
			ret[0] = p[0];
			if (p.length == 1)
				ret[1] = p[0];
			else
				ret[1] = p[1];
		}

		return ret;
	}
	
	/**
	 * Every call rebuilds the group, child and filterData lists from scratch. If the status fetch
	 * fails, an adapter with empty lists is still set, so the list shows nothing.
	 */
	final void showData() {
		if (this.filterData != null)
			this.filterData.clear();
		else 
			this.filterData = new ArrayList();
		
		List<Map<String, String>> group_data = 
			new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> child_data = 
			new ArrayList<List<Map<String, String>>>();
		
		// A non-zero return means the request failed.
		if (HttpApiHolder.getInstance().getIpFilterStatus(this.filterStatus) != 0) {
			AluUtils.showToast("can't connect ONT", this.context);
		} else {
			Log.w("alu","ipfilter:showData()~~get ip filter data ok");
			this.statusToggle.setChecked(this.filterStatus.Enable);
			// This fills AluUtils.indexData for populateClientSpinner; a failure only shows a
			// toast, and the rules are still listed.
			if (HttpApiHolder.getInstance().getIndex(AluUtils.indexData) != 0) {
				AluUtils.showToast("can't get device data", this.context);
			}
			Log.w("alu","ipfilter:showData()~~get device data ok");
			for (int i = 0; i < this.filterStatus.ip_black_filter_list.length; i++) {
				IpBlackFilter filter = this.filterStatus.ip_black_filter_list[i];
				int appName;
				DeviceNameResolver nameResolver;
				String mode;
				String hostName;
				String protocol = "";
				String wanPortRange = "";
				String lanPortRange = "";
				String localIp;
				String localMask;
				String remoteIp;
				String remoteMask;
				Map<String,String> item; 
				
				Log.w("alu","ipfilter:showData()~~black list loop:::id = " + i + ";appname=" + this.filterStatus.ip_black_filter_list[i].AppName);
	
				// A non-numeric AppName skips the rule before anything is added, so filterData
				// index i still matches group i.
				try {
					appName = Integer.parseInt(filter.AppName.trim());
					
					nameResolver = new DeviceNameResolver();
				} catch (Exception e) {
					AluUtils.showToast("get error data!!!", this);
					continue;
				}
				// The shown host name is always looked up from SourceIPAddress, whatever the
				// interface.
				hostName = nameResolver.getNameByIp(filter.SourceIPAddress);
				
				if (appName == 0) {
					protocol = "ALL";
				} else if (appName == 1) {
					protocol = "TCP";
					// For LAN rules the source ports are shown as the WAN range and the
					// destination ports as LAN; other interfaces swap them.
					if (filter.ClassInterface.equals("LAN")) {
						wanPortRange = "TCP:" + filter.SourcePortStart + "-" + filter.SourcePortEnd;
						lanPortRange = "TCP:" + filter.DestinationPortStart + "-" + filter.DestinationPortEnd;
					} else {
						wanPortRange = "TCP:" + filter.DestinationPortStart + "-" + filter.DestinationPortEnd;
						lanPortRange = "TCP:" + filter.SourcePortStart + "-" + filter.SourcePortEnd;
					}
				} else if (appName == 2) {
					protocol = "UDP";
					if (filter.ClassInterface.equals("LAN")) {
						wanPortRange = "UDP:" + filter.SourcePortStart + "-" + filter.SourcePortEnd;
						lanPortRange = "UDP:" + filter.DestinationPortStart+ "-" + filter.DestinationPortEnd;
					} else {
						wanPortRange = "UDP:" + filter.DestinationPortStart + "-" + filter.DestinationPortEnd;
						lanPortRange = "UDP:" + filter.SourcePortStart + "-" + filter.SourcePortEnd;
					}
				} else if (appName == 4) {
					protocol = "ICMP";
				} else {
					// Named codes index protocolPorts after subtracting 5. For example, 8 gives
					// row 3, HTTP, with WAN "TCP:80, 8080,UDP:0".
					int ti = appName - 5;
					// A code with no named protocol (3, or past the table) is skipped like a
					// non-numeric one.
					if (ti < 0 || ti >= IPfilterPage.protocolPorts.length) {
						AluUtils.showToast("get error data!!!", this);
						continue;
					}
					protocol = IPfilterPage.protocolPorts[ti][0];
					wanPortRange = "TCP:" + IPfilterPage.protocolPorts[ti][2] + ",UDP:" + IPfilterPage.protocolPorts[ti][3];
					lanPortRange = "TCP:" + IPfilterPage.protocolPorts[ti][4] + ",UDP:" + IPfilterPage.protocolPorts[ti][5];
				}
				Log.w("alu","ipfilter:showData()~~black list loop:::protocol=" + protocol);
				Log.w("alu","ipfilter:showData()~~black list loop:::wanportrange=" + wanPortRange);
				Log.w("alu","ipfilter:showData()~~black list loop:::lanportrange=" + lanPortRange);
				
				// LAN rules are shown as downstream, with the destination as local; other rules
				// are upstream, with the source as local.
				if (filter.ClassInterface.equals("LAN")) {
					mode = "Drop for downstream";
					localIp = filter.DestinationIPAddress;
					remoteIp = filter.SourceIPAddress;
					localMask = filter.DestinationNetMask;
					remoteMask = filter.SourceNetMask;
				} else {
					mode = "Drop for upstream";
					localIp = filter.SourceIPAddress;
					remoteIp = filter.DestinationIPAddress;
					localMask = filter.SourceNetMask;
					remoteMask = filter.DestinationNetMask;
				}

				// This map goes into filterData for deleting, while group_data and child_data only
				// feed the display.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(MapListAdapter.keys[0], hostName);
				map.put(MapListAdapter.keys[1], protocol);
				map.put(IPfilterPage.filterLabels[0], mode);
				map.put(IPfilterPage.filterLabels[1], hostName);
				map.put(IPfilterPage.filterLabels[2], protocol);
				map.put(IPfilterPage.filterLabels[3], localIp);
				map.put(IPfilterPage.filterLabels[4], localMask);
				map.put(IPfilterPage.filterLabels[5], remoteIp);
				map.put(IPfilterPage.filterLabels[6], remoteMask);
				map.put(IPfilterPage.filterLabels[7], wanPortRange);
				map.put(IPfilterPage.filterLabels[8], lanPortRange);
				map.put(IPfilterPage.deleteKeys[0], String.valueOf(filter.oid));
				map.put(IPfilterPage.deleteKeys[1], filter.AppName);
				map.put(IPfilterPage.deleteKeys[2], filter.ClassInterface);
				map.put(IPfilterPage.deleteKeys[3], filter.SourceIPAddress);
				map.put(IPfilterPage.deleteKeys[4], filter.DestinationIPAddress);

				item = new HashMap<String, String>();
				item.put("title", hostName);
				group_data.add(item);
				List<Map<String,String>> childItem = 
					new ArrayList<Map<String,String>>();
				// Each group gets exactly one child row.
				int loop = 1;
				for (int j = 0; j < loop; j++) {
					item = new HashMap<String, String>();
					item.put("host name", hostName);
					item.put("protocol", protocol);
					item.put("Mode", mode);
					item.put("Local Ip", localIp);
					item.put("Local Mask", localMask);
					item.put("Remote Ip", remoteIp);
					item.put("Remote Mask", remoteMask);
					item.put("Wan Port Range", wanPortRange);
					item.put("Lan Port Range", lanPortRange);
					childItem.add(item);
				}
				child_data.add(childItem);

				this.filterData.add(map);
				Log.w("alu","ipfilter:showData()~~black list loop:::add ok");
			}
		}
		
		// The key strings pair by position with the view ids and must match the child keys put
		// above.
		ExpandableItemAdapter listViewAdapter = new ExpandableItemAdapter(this, 
				group_data,
			child_data,
			R.layout.item_ip_filter, new String[] { "host name", "protocol", "Mode", "Local Ip", "Local Mask", "Remote Ip", "Remote Mask", "Wan Port Range", "Lan Port Range"}, 
			new int[] { R.id.internal_client, R.id.protocol, R.id.mode, R.id.local_ip_address, R.id.source_subnet_mask, 
				R.id.remote_ip_address, R.id.destination_subnet_mask, R.id.wan_port_range, R.id.lan_port_range },
				new DeleteClickListener(this, this.filterData));
		
		this.filterList.setAdapter(listViewAdapter);
		Log.w("alu","ipfilter:showData()~~success~~");
	}

	/**
	 * A refresh reloads both the status and the whole rule list.
	 */
	@Override
	protected void onRefresh() {
		this.showData();
	}

	/**
	 * Entry 0 is "Customer setting" (value "0"), which the dialog selects first. Only active
	 * devices with a non-empty host name are added. Each is labelled by its alias, or its host
	 * name if the alias is empty, valued by IP and carrying its MAC as extra. Devices come from
	 * AluUtils.indexData as loaded by showData.
	 */
	private void populateClientSpinner(Spinner spinner) {
		List<NameValueItem> clientEntries = new ArrayList<NameValueItem>();
		NameValueItem localItem = new NameValueItem("0", "Customer setting", "0");
		clientEntries.add(localItem);
		if (this.filterStatus != null) {
			//get device name, ip, mac
			for (int i = 0; i < AluUtils.indexData.devices_list.length; i++) {
				// skip empty host names and inactive devices
				if (AluUtils.indexData.devices_list[i].HostName.length() > 0 &&
				    AluUtils.indexData.devices_list[i].Active == true) {
					NameValueItem item = new NameValueItem(AluUtils.indexData.devices_list[i].IPAddress,
					    AluUtils.indexData.devices_list[i].Alias.length() != 0
					    ? AluUtils.indexData.devices_list[i].Alias
					    : AluUtils.indexData.devices_list[i].HostName);
					item.setExtra(AluUtils.indexData.devices_list[i].MACAddress);
					clientEntries.add(item);
				}
			}
		}
		ArrayAdapter<NameValueItem> clientAdapter = 
			new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, clientEntries);
		clientAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(clientAdapter);
	}

	/**
	 * An empty address counts as an unset optional field; otherwise it must pass isIpv4.
	 */
	boolean isEmptyOrValidAddress(String address) {
		if (address.length() > 0)
			return (AluUtils.isIpv4(address));
		else
			return (true);
	}

	/**
	 * The dialog is shown first; its spinners are filled afterwards through the same view
	 * references. Each listener is attached before setSelection(0, true).
	 */
	final void showAddDialog() {
		View addView = this.getLayoutInflater().inflate(R.layout.dialog_ipfilter_add, 
			(ViewGroup) findViewById(R.id.dlg_ipfilter_add));
		ViewGroup upTable = (ViewGroup) addView.findViewById(R.id.group_mode_up);
		ViewGroup downTable = (ViewGroup) addView.findViewById(R.id.group_mode_down);
		ViewGroup customClient = (ViewGroup) addView.findViewById(R.id.table_custom);
		ViewGroup oneClient = (ViewGroup) addView.findViewById(R.id.table_one);
		ViewGroup protocolInfoTable = (ViewGroup) addView.findViewById(R.id.table_protocol_info);

		//up source
		Spinner modeSpinner = ((AttributeSpinner)addView.findViewById(R.id.mode)).getSpinner();
		Spinner clientSpinner = ((AttributeSpinner)addView.findViewById(R.id.inter_client)).getSpinner();
		final EditIpAttribute localIpAttr = (EditIpAttribute)addView.findViewById(R.id.local_ip);
		final EditIpAttribute localMaskAttr = (EditIpAttribute)addView.findViewById(R.id.source_submask);
		final EditIpAttribute remoteIpAttr = (EditIpAttribute)addView.findViewById(R.id.remote_ip);
		final EditIpAttribute remoteMaskAttr = (EditIpAttribute)addView.findViewById(R.id.destination_submask);
		//down source
		final EditIpAttribute downRemoteIpAttr = (EditIpAttribute)addView.findViewById(R.id.down_remote_ip);
		final EditIpAttribute downRemoteMaskAttr = (EditIpAttribute)addView.findViewById(R.id.down_destination_submask);
		final TextView myIpView = (TextView) addView.findViewById(R.id.my_ip);
		//port fields
		final EditText sourcePortStartEdit = (EditText) addView.findViewById(R.id.sor_start_port);
		final EditText sourcePortEndEdit = (EditText) addView.findViewById(R.id.sor_end_port);
		final EditText destinationPortStartEdit = (EditText) addView.findViewById(R.id.des_start_port);
		final EditText destinationPortEndEdit = (EditText) addView.findViewById(R.id.des_end_port);
		final Spinner protocolSpinner = ((AttributeSpinner)addView.findViewById(R.id.protocol)).getSpinner();

		// FilterSubmitListener receives every input field, so the Add button can read the values
		// at submit time.
		new AlertDialog.Builder(this.context).
			setTitle("IP Filter").
			setView(addView).
			setNegativeButton("Cancel", null).
			setPositiveButton("Add", new FilterSubmitListener(this, 
					modeSpinner,
					sourcePortStartEdit, sourcePortEndEdit,
					destinationPortStartEdit, destinationPortEndEdit,
					localIpAttr, protocolSpinner, clientSpinner,
					localMaskAttr, remoteIpAttr, remoteMaskAttr,
					downRemoteIpAttr, downRemoteMaskAttr, 
					protocolInfoTable)).
			show();
		//mode spinner
		this.populateModeSpinner(modeSpinner);
	
		modeSpinner.setOnItemSelectedListener(
			new PanelSwitchListener(this, upTable, downTable));
		modeSpinner.setSelection(0, true);	
		
		//client spinner
		this.populateClientSpinner(clientSpinner);
		clientSpinner.setOnItemSelectedListener(
			new PanelLabelListener(this, customClient, oneClient, myIpView));
		clientSpinner.setSelection(0, true);
		
		//protocol spinner
		this.populateProtocolSpinner(protocolSpinner);
		protocolSpinner.setOnItemSelectedListener(
			new PortVisibilityListener(this, protocolInfoTable));
		protocolSpinner.setSelection(0, true);
	}
	/**
	 * Basic entries keep their own codes, and the named protocols continue from the last basic
	 * code plus one. For example IGMP is 5, FTP 6, HTTP 8. Inserting or reordering rows in either
	 * table changes the codes that buildRuleSummary and showData decode with "- 5".
	 */
	private void populateProtocolSpinner(Spinner spinner) {
		List<NameValueItem> protocolEntries = new ArrayList<NameValueItem>();
		int appName = -1;
		for (int i = 0; i < basicProtocols.length; i++) {
			NameValueItem item = new NameValueItem(
				basicProtocols[i][1], basicProtocols[i][0]);
			protocolEntries.add(item);
			appName = Integer.parseInt(basicProtocols[i][1].trim());
		}
		appName += 1;
		for (int i = 0; i < protocolPorts.length; i++) {
			// The code is stored as the name and the label as the value, which is the order
			// buildRuleSummary reads them in.
			NameValueItem item = new NameValueItem(String.valueOf(appName), protocolPorts[i][0]);
			protocolEntries.add(item);
			appName++;
		}

		ArrayAdapter<NameValueItem> protocolAdapter = 
			new ArrayAdapter<NameValueItem>(this, R.layout.spinner_item, protocolEntries);
		protocolAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(protocolAdapter);
	}

	/**
	 * An empty mask counts as unset; otherwise it must pass isValidNetmask.
	 */
	boolean isEmptyOrValidMask(String mask) {
		if (mask.length() > 0)
			return (AluUtils.isValidNetmask(mask));
		else
			return (true);
	}

	/**
	 * Compares display labels, not codes.
	 */
	private boolean isBasicProtocol(String protocol) {
		return protocol.equals("ALL") || protocol.equals("TCP") ||
			protocol.equals("UDP") || protocol.equals("ICMP");
	}

	/**
	 * Calendar.MONTH is zero-based, hence the +1. No field is zero-padded, so 9:07:03 becomes
	 * "_t_9_7_3".
	 */
	final String buildTimestampName() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);

		return "d_" + year +"_" + (month + 1) + "_" + day + "_t_" + hour +"_" + minute +"_" + second;
	}

	// true for protocols that carry port ranges (TCP/UDP by name or number)
	final boolean isPortProtocol(String protocol) {
		return protocol.equals("TCP") || protocol.equals("UDP") ||
			protocol.equals("1") || protocol.equals("2");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_ipfilter);

		// Set before showData, whose toasts use this context.
		this.context = this;
		// The views are bound before showData, which writes statusToggle and filterList.
		this.statusToggle = (ExtendedToggleButton) findViewById(R.id.filter_status);
		this.filterList = (AluExpandableListView) findViewById(R.id.ipfilter_list);
		this.addButton = (Button) findViewById(R.id.ipfilter_add);

		this.showData();
	
		// The listener is attached after the first load, so the setChecked in showData does not
		// trigger it on startup.
		this.statusToggle.setOnCheckedChangeListener(new IpFilterCheckedListener(this));
		
		// The add button opens the add flow through IpFilterClickListener.
		this.addButton.setOnClickListener(
			new IpFilterClickListener(this));
	}
}
