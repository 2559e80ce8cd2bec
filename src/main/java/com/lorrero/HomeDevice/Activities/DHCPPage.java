/*
 * Shows and edits the LAN address, subnet mask and DHCP server settings fetched through
 * HttpApiHolder, along with the list of MAC-to-IP bindings. onCreate looks up the views and calls
 * loadStatus, which fills the shared status object, copies it into the fields and rebuilds the
 * binding list. The refresh and save menu items call loadStatus and saveConfig. saveConfig checks
 * the fields in sequence and stops at the first failure with a toast. It then either posts the
 * config straight away or, when the LAN IP differs from the stored one, goes through a restart
 * dialog. The add and delete listeners are handed this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.Getable.DhcpV4ServerStatusData;
import com.lorrero.HomeDevice.Postable.ConfigDHCP;
import com.lorrero.HomeDevice.Postable.DelBindedMac;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.RestartDialogs;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DHCPPage extends ActionBarActivity {
	EditIpAttribute ipAddressField;
	EditIpAttribute subnetMaskField;
	private ExtendedToggleButton dhcpToggle;
	EditIpAttribute dhcpStartField;
	EditIpAttribute dhcpEndField;
	private EditText leaseTimeField;
	private Button bindAddButton;

	/**
	 * One ConfigDHCP instance is reused by every save; saveConfig overwrites its fields each time
	 * before posting it.
	 */
	ConfigDHCP config = new ConfigDHCP();
	/**
	 * Filled in place by loadStatus; isIpBound and the binding range check in saveConfig read
	 * bind_mac as the most recent successful load left it.
	 */
	DhcpV4ServerStatusData status = new DhcpV4ServerStatusData();
	Handler handler = new DhcpHandler(this);
	/**
	 * Set to this in onCreate and used for toasts and dialogs, so it is null until onCreate has
	 * run.
	 */
	Context context;
	
	/**
	 * Posts the delete request for the binding with this oid, then queues message 4 to the handler
	 * 100 ms later; what that message triggers is decided by DhcpHandler.
	 */
	void deleteBindedMac(int oid){
		DelBindedMac delBindMac = new DelBindedMac();
        delBindMac.oid = oid;
        HttpApiHolder.getInstance().delBindedMac(delBindMac);
  
        Message msg = Message.obtain();
		msg.what = 4;
		handler.sendMessageDelayed(msg, 100);
	}
	

	/**
	 * Linear scan of the loaded bindings that returns true on the first entry whose Yiaddr equals
	 * ipAddr; an empty bind_mac array gives false.
	 */
	boolean isIpBound(String ipAddr) {
		boolean result = false;
		for (int i = 0; i < status.bind_mac.length; i++) {
			if (status.bind_mac[i].Yiaddr.equals(ipAddr)) {
				result = true;
				break;
			}
		}
		return result;
		
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void saveConfig() {
		String ethIp = this.ipAddressField.getValue();
		String ethMask = this.subnetMaskField.getValue();
		String dhcpStart = this.dhcpStartField.getValue();
		String dhcpEnd = this.dhcpEndField.getValue();
		String ethMaskSet = this.subnetMaskField.getValue();
		// The checks run in a fixed order and the first one that fails shows its toast and
		// returns, so nothing is posted unless every check passes.
		if (!AluUtils.isTrimmedNonEmpty(ethIp) || !AluUtils.isIpv4(ethIp)) {
			AluUtils.showToast("Error Lan IP Address", context);
			return;
		}
		// Rejects a LAN IP that AluUtils.isHomeSubnet accepts, before the mask is even checked.
		if (AluUtils.isHomeSubnet(ethIp)) {
			AluUtils.showToast("Network 192.168.2.x is reserved and cannot be used, please select a different one", context);
			return;
		}
		if (!AluUtils.isTrimmedNonEmpty(ethMask) || !AluUtils.isIpv4(ethMask)) {
			AluUtils.showToast("Error Lan Mask", context);
			return;
		}
		// The range checks apply only while DHCP is switched on; when it is off, the start and end
		// fields are ignored here and later sent as empty strings.
		if (dhcpToggle.isChecked()) {
			if (!AluUtils.isIpv4(dhcpStart) || !AluUtils.isIpv4(dhcpEnd)) {
				AluUtils.showToast("Please input valid IP!", context);
				return;
			}
			// isIpv4 has already passed, so the split yields four numeric parts and parseInt below
			// will not throw; a start address whose last part is 0 is refused.
			String[] ipSplit = dhcpStart.split("\\.");
			if (ipSplit.length != 4)
				return;
			if (Integer.parseInt(ipSplit[3]) == 0) {
				AluUtils.showToast("Please input valid IP!", context);
				return;
			}
			if (AluUtils.isHomeSubnet(dhcpStart)) {
				AluUtils.showToast("Network 192.168.2.x is reserved and cannot be used, please select a different one!", context);
				return;
				
			}
			if (AluUtils.isHomeSubnet(dhcpEnd)) {
				AluUtils.showToast("Network 192.168.2.x is reserved and cannot be used, please select a different one!", context);
				return;
			}
			
			if (!AluUtils.isValidNetmask(ethMaskSet)) {
				AluUtils.showToast("Please input valid mask!", context);
				return;
			}
			

			
			
			
			if ((AluUtils.ipToLong(dhcpStart) & AluUtils
					.ipToLong(ethMaskSet)) != (AluUtils.ipToLong(ethIp) & AluUtils
					.ipToLong(ethMask))) {
				AluUtils.showToast("LAN address and DHCP should be in the same subnet!", context);
				return;
			}
			// Refuses a pool that contains the LAN IP itself; with start .10, end .100 and LAN IP
			// .254 the test is false and saving continues, while LAN IP .50 would be refused.
			if ((AluUtils.ipToLong(dhcpStart) <= AluUtils.ipToLong(ethIp))
					&& (AluUtils.ipToLong(dhcpEnd) >= AluUtils.ipToLong(ethIp))) {
				AluUtils.showToast("LAN IP address should not be in the  range of the DHCP!", context);
				return;
			}
			if ((AluUtils.ipToLong(dhcpStart) & AluUtils
					.ipToLong(ethMaskSet)) != (AluUtils.ipToLong(dhcpEnd) & AluUtils
					.ipToLong(ethMaskSet))) {
				AluUtils.showToast("The dhcp address and IP address should be in the same subnet!", context);
				return;
			}
			if ((AluUtils.ipToLong(dhcpStart) & (~AluUtils
					.ipToLong(ethMaskSet))) > (AluUtils.ipToLong(dhcpEnd) & (~AluUtils
					.ipToLong(ethMaskSet)))) {
				AluUtils.showToast("end IP address must be greater than start IP address", context);
				return;
			}
			// Every existing binding must still fall inside the new start-end pool, checked
			// against the bindings last loaded into status.
			if (AluUtils.hasMacOutOfIpRange(dhcpStart, dhcpEnd,
					status.bind_mac)) {
				AluUtils.showToast("The bind IP address should be in the  range of the DHCP!", context);
				return;
			}
		}
		this.config.ethIpAddress = ethIp;
		this.config.ethSubnetMask = ethMask;
		this.config.dhcpEnable = AluUtils.getSwitchState(this.dhcpToggle);
		if (dhcpToggle.isChecked()) {
			this.config.dhcpEthStart = dhcpStart;
			this.config.dhcpEthEnd = dhcpEnd;
		} else {
			this.config.dhcpEthStart = "";
			this.config.dhcpEthEnd = "";
		}
		// The lease value must be non-blank; parseInt then rejects non-digits and values beyond
		// int range, and the range check accepts only 2 through 129600 inclusive.
		String leaseTime = this.leaseTimeField.getText().toString();
		if ((leaseTime.length() <= 0) || !AluUtils.isTrimmedNonEmpty(leaseTime)) {
			AluUtils.showToast("Leased time error", context);
			return;
		}
		try {
			this.config.dhcpLeasedTime = Integer.parseInt(leaseTime);
		} catch (NumberFormatException e) {
			AluUtils.showToast("Leased time error", context);
			return;
		}
		if ((this.config.dhcpLeasedTime < 2)
				|| (this.config.dhcpLeasedTime > 129600)) {
			AluUtils.showToast("Leased time error", context);
			return;
		}
	
		SharedPreferences sharedPref = this.getApplicationContext().getSharedPreferences("com.lorrero.HomeDevice.loginPage", Context.MODE_PRIVATE);
		// Reads the last saved device IP, falling back to 192.168.1.254. If it equals the new LAN
		// IP the config is posted at once; otherwise OntIpSaveAction gets the new IP and the
		// preferences for the dialog to act on.
		String oldIp = sharedPref.getString("ont ip", "192.168.1.254");
		
		// Changing the ONT's own address needs a confirmation before saving
		if (oldIp.equals(ethIp))
			HttpApiHolder.getInstance().configDhcp(config);	
		else
			RestartDialogs.showRestartDialog(context, new OntIpSaveAction(this, ethIp, sharedPref));
		
		
	}
	
	
	
	/**
	 * Fetches the server status into status and, on result 0, fills the form and builds one group
	 * per binding. On any other result it shows a toast and leaves the form unchanged, but still
	 * installs an adapter over empty lists, which empties the binding list.
	 */
	void loadStatus() {
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();

		List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

		int res = HttpApiHolder.getInstance().getDhcpV4ServerStatus(status);
		
		if (res == 0) {

			ipAddressField.setValue(status.dhcp_status.IPInterfaceIPAddress);
			subnetMaskField.setValue(status.dhcp_status.IPInterfaceSubnetMask);
			
			dhcpToggle.setChecked(status.dhcp_status.DHCPServerEnable);
			dhcpStartField.setValue(status.dhcp_status.MinAddress);
			dhcpEndField.setValue(status.dhcp_status.MaxAddress);
			// The server reports the lease in seconds and the form shows whole minutes with
			// integer division; 86400 shows as 1440, and 90 shows as 1.
			int sec = status.dhcp_status.DHCPLeaseTime;
			sec /= 60;
			leaseTimeField.setText("" + sec);
			// Bindings with an empty Chaddr are skipped, so group positions in the list need not
			// match indexes into bind_mac; the oid kept under "id" is what identifies each entry.
			for (int i = 0; i < status.bind_mac.length; i++) {
				if (status.bind_mac[i].Chaddr.length() > 0) {
					Map<String, String> groupItem = new HashMap<String, String>();
					groupItem.put("title", status.bind_mac[i].Chaddr);
					groupItem.put("id", String.valueOf(status.bind_mac[i].oid));
					groupData.add(groupItem);

					List<Map<String, String>> childDataItem = new ArrayList<Map<String, String>>();
					// Runs exactly once, giving each group a single child row with the MAC and IP
					// that item_bindmac shows in mac_addr and ip_addr.
					for (int j = 0; j < 1; j++) {
						Map<String, String> childDataItemA = new HashMap<String, String>();
						childDataItemA.put("mac", status.bind_mac[i].Chaddr);
						childDataItemA.put("ip", status.bind_mac[i].Yiaddr);
						childDataItem.add(childDataItemA);

					}
					childData.add(childDataItem);
				}
			}

		} else {
			AluUtils.showToast("can't connect ONT", context);
		}
		// The delete listener gets the same groupData list the adapter shows, so it can look up
		// the "id" (oid) of the group that was clicked.
		ExpandableItemAdapter adapter = new ExpandableItemAdapter(this, groupData,
				childData, R.layout.item_bindmac,
				new String[] { "mac", "ip" }, new int[] { R.id.mac_addr,
						R.id.ip_addr }, new DhcpDeleteClickListener(this, groupData));

		ExpandableListView bindList = (ExpandableListView) findViewById(R.id.bind_list);
		bindList.setAdapter(adapter);
	}

	/**
	 * Opens a dialog that the user cannot dismiss by tapping outside it; Save hands the inflated
	 * layout to AddBindMacClickListener so it can read the entered MAC and IP.
	 */
	public void showBindMacDialog() {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_dhcp_bindmac,
				(ViewGroup) findViewById(R.id.dialog_dhcp_bind));
		new AlertDialog.Builder(context)
				.setView(layout)
				.setTitle(R.string.bind_mac)
				.setNegativeButton("Cancel", null)
				.setCancelable(false)
				.setPositiveButton("Save",
						new AddBindMacClickListener(this, layout)).show();

	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dhcp);
        // context is set and every view is looked up before loadStatus, because loadStatus writes
        // into these fields and shows toasts through context.
        context = this;
     
        ipAddressField = (EditIpAttribute)findViewById(R.id.ip_adr);
        subnetMaskField = (EditIpAttribute)findViewById(R.id.sub_mask);
        dhcpToggle = (ExtendedToggleButton)findViewById(R.id.dhcp_status);
        // DHCP defaults to on; a successful loadStatus replaces this with the state the server
        // reports.
        dhcpToggle.setChecked(true);
        dhcpStartField = (EditIpAttribute)findViewById(R.id.dhcp_ip_start);
        dhcpEndField = (EditIpAttribute)findViewById(R.id.dhcp_ip_end);
        leaseTimeField = (EditText)findViewById(R.id.dhcp_time);
        bindAddButton = (Button)findViewById(R.id.bind_add); 
        bindAddButton.setOnClickListener(new DhcpClickListener(this));

        loadStatus();
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.save_refresh, menu);
		// Forces both save and refresh to stay visible in the action bar rather than fall into the
		// overflow menu.
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_save), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_refresh), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; any other item goes to the superclass, whose result is
		// returned.
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_refresh:
			loadStatus();
			break;
		case R.id.action_save:
			saveConfig();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
