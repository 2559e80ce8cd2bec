/*
 * Displays the first WAN connection from the shared `AluUtils.wanStatus` as an editable form.
 * `onCreate` reads the target `oid` and the title from the launching intent, binds every view, and
 * wires the IP-mode spinner. It then calls `showData` to fill the status, NAT, service, VLAN and
 * mode fields. An IP connection takes priority over a PPP connection. `showStaticIp` and
 * `showPppoe` fill the static-IP and PPPoE fields from the same shared status. They are
 * package-visible, so other classes in this package can call them.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

public class WanModifyPage extends SaveOptionActionBarActivity {
	/**
	 * Comes from the intent extra `"oid"` and is -1 when the extra is absent.
	 */
	private int oid;

	private ExtendedToggleButton statusToggle;
	private ExtendedToggleButton natToggle;
	private CheckBox voipCheckBox;
	private CheckBox tr069CheckBox;
	private CheckBox internetCheckBox;
	private CheckBox iptvCheckBox;

	private ExtendedToggleButton vlanToggle;
	private EditText vlanIdField;
	private EditText vlanPriorityField;
	private Spinner vlanModeSpinner;

	TableLayout staticIpLayout;
	TableLayout pppoeLayout;

	private EditText staticIpAddress;
	private EditText staticNetmask;
	private EditText staticGateway;
	private EditText primaryDns;
	private EditText secondaryDns;
	private EditText pppoeUsername;
	private EditText pppoePassword;
	private EditText pppoeTime;
	/**
	 * Mode values parallel to the spinner's display labels: spinner position i stands for
	 * `ipModeValues[i]`, so both resource arrays must keep the same order and length.
	 */
	private String[] ipModeValues;
	private ArrayAdapter ipModeAdapter;

	@Override
	protected void onSave() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_wan_modify);

		Intent intent = getIntent();
		// Without the extra this falls back to -1 rather than failing.
		oid = intent.getIntExtra("oid", -1);

		final String title = intent.getStringExtra("title");
		setTitle(title);

		statusToggle = (ExtendedToggleButton)findViewById(R.id.status);
		// The toggles start off, so they stay off when `showData` finds no status to copy.
		statusToggle.setChecked(false);
		natToggle = (ExtendedToggleButton)findViewById(R.id.nat);
		natToggle.setChecked(false);

		voipCheckBox = (CheckBox)findViewById(R.id.cb_voip);
		tr069CheckBox = (CheckBox)findViewById(R.id.cb_tr069);
		internetCheckBox = (CheckBox)findViewById(R.id.cb_internet);
		iptvCheckBox = (CheckBox)findViewById(R.id.cb_iptv);

		vlanToggle = (ExtendedToggleButton)findViewById(R.id.vlan);
		vlanToggle.setChecked(false);

		vlanIdField = (EditText)findViewById(R.id.vlan_id);
		vlanPriorityField = (EditText)findViewById(R.id.vlan_pri);
		vlanModeSpinner = (Spinner)findViewById(R.id.vlan_mode);

		staticIpLayout = (TableLayout)findViewById(R.id.layout_staticip);
		pppoeLayout = (TableLayout)findViewById(R.id.layout_pppoe);

		// Display labels for the spinner and the matching mode values
		String[] translations = getResources().getStringArray(R.array.wanModify_wanIpMode_show);
		ipModeValues = getResources().getStringArray(R.array.wanModify_wanIpMode_value);
		// The adapter shows the translated labels, while `showData` selects by position in
		// `ipModeValues`, which ties the two arrays together.
		ipModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, translations);
		ipModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vlanModeSpinner.setAdapter(ipModeAdapter);

		vlanModeSpinner.setOnItemSelectedListener(
				new WanModeSelectListener(this));

		staticIpAddress = (EditText)findViewById(R.id.staticip_ipaddr);
		staticNetmask = (EditText)findViewById(R.id.staticip_netmask);
		staticGateway = (EditText)findViewById(R.id.staticip_gateway);
		primaryDns = (EditText)findViewById(R.id.staticip_pridns);
		secondaryDns = (EditText)findViewById(R.id.staticip_secdns);

		pppoeUsername = (EditText)findViewById(R.id.pppoe_username);
		pppoePassword = (EditText)findViewById(R.id.pppoe_password);
		pppoeTime = (EditText)findViewById(R.id.pppoe_time);

		Log.w("alu", "OnCreate OK");

		// Runs last because it writes into every view bound above.
		showData();
	}

	/**
	 * Copies only the first entry of `ipConns`, or else of `pppConns`, into the form. If
	 * `wanStatus` is null, every field keeps what `onCreate` gave it.
	 */
	private void showData() {
		Log.w("alu", "showData");

		if (AluUtils.wanStatus != null) {
			String enableService = "";
			String type = "";

			// Stays null when neither connection list has entries. The service loop is then
			// skipped, but the checkboxes below are still cleared.
			String[] services = null;

			// `pppConns` is consulted only when there is no IP connection, so a device with both
			// shows the IP one.
			if (AluUtils.wanStatus.ipConns != null && AluUtils.wanStatus.ipConns.length > 0) {
				Log.w("alu", "showData 1");
				statusToggle.setChecked(AluUtils.wanStatus.ipConns[0].common_data.Enable);
				natToggle.setChecked(AluUtils.wanStatus.ipConns[0].common_data.NATEnabled);

				enableService = AluUtils.wanStatus.ipConns[0].common_data.X_CT_COM_ServiceList;
				// For example, `"INTERNET,TR069"` splits into two entries. A null service list
				// would throw here.
				services = enableService.split(",");
				
				// `type` stays empty for any addressing type other than `"DHCP"` or `"Static"`.
				if (AluUtils.wanStatus.ipConns[0].type.equals("ip")) {
					if (AluUtils.wanStatus.ipConns[0].AddressingType.equals("DHCP")) {
						type = "dhcp";
					}
					else if (AluUtils.wanStatus.ipConns[0].AddressingType.equals("Static")) {
						type = "static";
					}
				}
				Log.w("alu", "showData 1 ok");
			}
			else if (AluUtils.wanStatus.pppConns != null && AluUtils.wanStatus.pppConns.length > 0) {
				Log.w("alu", "showData 2");
				statusToggle.setChecked(AluUtils.wanStatus.pppConns[0].common_data.Enable);
				natToggle.setChecked(AluUtils.wanStatus.pppConns[0].common_data.NATEnabled);

				enableService = AluUtils.wanStatus.pppConns[0].common_data.X_CT_COM_ServiceList;
				services = enableService.split(",");

				if (AluUtils.wanStatus.pppConns[0].type.equals("ppp")) {
					if (AluUtils.wanStatus.pppConns[0].common_data.ConnectionType.equals("IP_Routed")) {
						type = "pppoe";
					}
					else if (AluUtils.wanStatus.pppConns[0].common_data.ConnectionType.equals("PPPoE_Bridged")) {
						// A bridged PPPoE connection gets the same empty mode as an unrecognised
						// one.
						type = "";
					}
				}
				Log.w("alu", "showData 2 ok");
			}

			// All four boxes are cleared first, so only services named in the list end up checked.
			voipCheckBox.setChecked(false);
			tr069CheckBox.setChecked(false);
			internetCheckBox.setChecked(false);
			iptvCheckBox.setChecked(false);

			// Matching is exact and case-sensitive: `" VOIP"` with a leading space matches
			// nothing. `"OTHER"` drives the IPTV box, and unknown entries are ignored.
			if (services != null) {
				for (int i = 0; i < services.length; i++) {
					if (services[i].equals("VOIP")) {
						voipCheckBox.setChecked(true);
					}
					if (services[i].equals("TR069")) {
						tr069CheckBox.setChecked(true);
					}
					if (services[i].equals("INTERNET")) {
						internetCheckBox.setChecked(true);
					}
					if (services[i].equals("OTHER")) {
						iptvCheckBox.setChecked(true);
					}
				}
			}

			Log.w("alu", "showData 3");
			// `xponLinkCfg` is read whenever `wanStatus` is non-null, even if both connection
			// lists are empty.
			vlanToggle.setChecked(AluUtils.wanStatus.xponLinkCfg.Enable);
			vlanIdField.setText(String.valueOf(AluUtils.wanStatus.xponLinkCfg.VLANIDMark));
			vlanPriorityField.setText(String.valueOf(AluUtils.wanStatus.xponLinkCfg.P_802_1pMark));
			// Selects the spinner position of `type` within `ipModeValues`. For example, `"pppoe"`
			// selects whichever index holds `"pppoe"` in the value array.
			vlanModeSpinner.setSelection(AluUtils.indexOfString(type, ipModeValues), true);
		}
		Log.w("alu", "showDate OK");
	}

	/**
	 * Fills the static-IP fields from the same first-connection choice as `showData`. If
	 * `wanStatus` is null, or both lists are empty, the fields keep their text.
	 */
	final void showStaticIp() {
		Log.w("alu", "showData_StaticIp ");

		if (AluUtils.wanStatus != null) {
			String dnsServers = "";
			String[] dnsEntries = null;
	
			if (AluUtils.wanStatus.ipConns != null && AluUtils.wanStatus.ipConns.length > 0) {
				staticIpAddress.setText(AluUtils.wanStatus.ipConns[0].common_data.ExternalIPAddress);
				staticNetmask.setText(AluUtils.wanStatus.ipConns[0].SubnetMask);
				staticGateway.setText(AluUtils.wanStatus.ipConns[0].DefaultGateway);
	
				dnsServers = AluUtils.wanStatus.ipConns[0].common_data.DNSServers;
				dnsEntries = dnsServers.split(",");
				
			}
			else if (AluUtils.wanStatus.pppConns != null && AluUtils.wanStatus.pppConns.length > 0) {
				staticIpAddress.setText(AluUtils.wanStatus.pppConns[0].common_data.ExternalIPAddress);
				// Netmask and gateway are not taken from a PPP connection, so they are blanked.
				staticNetmask.setText("");
				staticGateway.setText("");
	
				dnsServers = AluUtils.wanStatus.pppConns[0].common_data.DNSServers;
				dnsEntries = dnsServers.split(",");
			}
			if (dnsEntries != null) {
				if (dnsEntries.length > 0) {
					primaryDns.setText(dnsEntries[0]);
				}
				// The secondary field is written only when there are at least two entries;
				// otherwise it keeps its previous text.
				if (dnsEntries.length > 1) {
					secondaryDns.setText(dnsEntries[1]);
				}
			}
		}
		Log.w("alu", "showData_StaticIp OK ");
	}

	/**
	 * Fills the PPPoE fields. When an IP connection exists they are blanked, even if PPP
	 * connections are also present.
	 */
	final void showPppoe() {
		Log.w("alu", "showData_pppoe ");

		if (AluUtils.wanStatus != null) {
			if (AluUtils.wanStatus.ipConns != null && AluUtils.wanStatus.ipConns.length > 0) {
				pppoeUsername.setText("");
				pppoePassword.setText("");
				pppoeTime.setText("");
			} else if (AluUtils.wanStatus.pppConns != null && AluUtils.wanStatus.pppConns.length > 0) {
				pppoeUsername.setText(AluUtils.wanStatus.pppConns[0].Username);
				pppoePassword.setText(AluUtils.wanStatus.pppConns[0].Password);
				// The keep-alive value is shown as its decimal text.
				pppoeTime.setText(String.valueOf(AluUtils.wanStatus.pppConns[0].X_ASB_COM_KeepAliveTime));
			}
		}
		Log.w("alu", "showData_pppoe OK");
	}
}
