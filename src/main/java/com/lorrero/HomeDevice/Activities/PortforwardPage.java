/*
 * Lists port-forwarding rules from the HTTP API in an expandable list and offers a dialog for
 * adding one. onCreate builds a WanOverviewFinder and calls loadList, and onRefresh reloads
 * through loadList. loadList fetches the port mappings, the WAN list and the index data, whose
 * device list is kept in AluUtils.indexData. For each mapping it builds a row of display and
 * identifier fields in rows, plus one group with a single child for the adapter, and
 * PortforwardItemListener receives rows. showAddDialog inflates the add dialog, fills its
 * application, protocol and WAN spinners, and hands the widgets to PortforwardAddDialogListener.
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
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.InternalClientLayout;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.PortmapsData;
import com.lorrero.HomeDevice.Getable.PortmapsListData;
import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.Getable.WanOverview;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.AppPortTable;
import com.lorrero.HomeDevice.network.WanOverviewFinder;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.MapListAdapter;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortforwardPage extends RefreshOptionActionBarActivity {

	/**
	 * Keys of each row map; loadList relies on this index order when it fills a row.
	 */
	private static final String[] HEADERS = { "Application Name", "Wan Connection",
			"WAN Port", "LAN Port", "Device Name", "Internal Client",
			"Protocol", "Status" };

	/**
	 * Extra row keys for each mapping's identifiers: WAN type, WAN oid, a constant "1", and the
	 * mapping's own oid.
	 */
	static final String[] DELETE_KEYS = {
		"del_wanType", "del_wanOid", "del_pppConnOid", "del_pmOid" 
	};
	
	Context context;
	/**
	 * Filled in place by getPortmapsList on every load.
	 */
	PortmapsListData portmapsData = new PortmapsListData();
	private WanListData wanListData = new WanListData();

	private AluExpandableListView listView;

	private ArrayList rows;

	private Button addButton;
	
	/**
	 * Stays null if its constructor throws in onCreate; loadList checks for that before each
	 * lookup.
	 */
	private WanOverviewFinder wanFinder = null;

	Handler handler = new PortforwardHandler(this);

	/**
	 * If the port mapping fetch fails, the adapter is still replaced with empty lists, which
	 * clears the display. WAN or index failures only show a toast, and the loop carries on with
	 * whatever those objects hold.
	 */
	final void loadList() {
		String app_str = "";

		// Cleared in place, so the same list object is kept from one load to the next.
		if (rows != null)
			rows.clear();
		else
			rows = new ArrayList();

		List<Map<String, String>> parentItems = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childItems = new ArrayList<List<Map<String, String>>>();

		if (HttpApiHolder.getInstance( ).getPortmapsList(portmapsData) == 0) {

			if (HttpApiHolder.getInstance( ).getWanList(wanListData) != 0) {
				AluUtils.showToast("portforward:get wan error!", this);
			}

			if (HttpApiHolder.getInstance( ).getIndex(AluUtils.indexData) != 0) {
				AluUtils.showToast("portforward:get index error", this);
			}

			// Each port_mappings entry has an oid used to look up its WAN connection and an array
			// of portmaps under it.
			for (int i = 0; i < portmapsData.port_mappings.length; i++) {
				
				// The finder is null when it could not be built in onCreate.
				WanOverview wanOverview = wanFinder == null ? null
						: wanFinder.findByOid(portmapsData.port_mappings[i].oid);
				
				// With no matching WAN, the name and type stay empty and the oid stays -1, and
				// these values are stored in the row's identifier fields.
				String wanName = "";
				String dev_str = "";
				String wanType = "";
				int wanOid = -1;
				
				if( wanOverview != null )
				{
					wanName = wanOverview.Name;
					wanType = wanOverview.type;
					wanOid = wanOverview.oid;
				}
				

				for (int j = 0; j < portmapsData.port_mappings[i].portmaps.length; j++) 
				{
					final PortmapsData portmap = portmapsData.port_mappings[i].portmaps[j];
						
					if (portmap.X_ASB_COM_AppName != null && portmap.X_ASB_COM_AppName.length() > 0
							&& !portmap.X_ASB_COM_AppName.equals("0"))
					{
						// the app name holds a 1-based index into the service port table
						int portIndex = Integer
								.parseInt(portmap.X_ASB_COM_AppName);
						// For example, "3" becomes index 2 and selects servicePorts[2][0]; null,
						// empty or "0" takes the "Customer setting" branch.
						portIndex--;
						app_str = AppPortTable.servicePorts[portIndex][0];

					} 
					else 
					{
						app_str = "Customer setting";
					}

					// Devices with an empty HostName are skipped, and a later match overwrites an
					// earlier one, so the last device with this IP wins.
					for (int k = 0; k < AluUtils.indexData.devices_list.length; k++) 
					{
						if (AluUtils.indexData.devices_list[k].HostName.length()>0 
							&& portmap.InternalClient.equals(AluUtils.indexData.devices_list[k].IPAddress) )
						{
							dev_str = AluUtils.indexData.devices_list[k].HostName;
						}

					}

					String status;
					// Status comes only from whether the description is non-empty.
					if (portmap.PortMappingDescription != null
							&& portmap.PortMappingDescription.length() > 0) {
						status = "ACTIVE";

					} else {
						status = "DEACTIVE";
					}
					Map row = new HashMap();
					row.put(HEADERS[0], app_str);
					row.put(HEADERS[1], wanName);
					// Port ranges are shown as "start~end", e.g. 8080 and 8090 give "8080~8090".
					row.put(HEADERS[2], portmap.ExternalPort + "~"
							+ portmap.X_ASB_COM_ExternalPortEnd);
					row.put(HEADERS[3], portmap.InternalPort + "~"
							+ portmap.X_ASB_COM_InternalPortEnd);
					row.put(HEADERS[4], dev_str);
					row.put(HEADERS[5], portmap.InternalClient);
					row.put(HEADERS[6], portmap.PortMappingProtocol);
					row.put(HEADERS[7], status);
					// The app and WAN names are also stored under MapListAdapter's first two keys.
					row.put(MapListAdapter.keys[0], app_str);
					row.put(MapListAdapter.keys[1], wanName);
					row.put(DELETE_KEYS[0], wanType);
					row.put(DELETE_KEYS[1], String.valueOf( wanOid ));
					// The PPP connection oid is always stored as "1".
					row.put(DELETE_KEYS[2], String.valueOf( 1 ));
					row.put(DELETE_KEYS[3], String.valueOf( portmap.oid ));

					rows.add(row);

					// Each portmap becomes its own group, added in the same iteration as its row,
					// so group n matches rows.get(n).
					Map<String, String> curGroupMap = new HashMap<String, String>();
					parentItems.add(curGroupMap);
					curGroupMap.put("title", app_str);

					List<Map<String, String>> children = new ArrayList<Map<String, String>>();

					// count is 1, so every group gets exactly one child holding the full detail.
					int count = 1;
					for (int m = 0; m < count; m++) {

						Map<String, String> curChildMap = new HashMap<String, String>();
						children.add(curChildMap);
						curChildMap.put("app name", app_str);
						curChildMap.put("wan name", wanName);
						curChildMap.put("wan port", portmap.ExternalPort + "~"
								+ portmap.X_ASB_COM_ExternalPortEnd);
						curChildMap.put("lan port", portmap.InternalPort + "~"
								+ portmap.X_ASB_COM_InternalPortEnd);
						curChildMap.put("device name", dev_str);
						curChildMap.put("internal client",
								portmap.InternalClient);
						curChildMap.put("protocol", portmap.PortMappingProtocol);
						curChildMap.put("status", status);
					}
					childItems.add(children);
				}
			}
		}

		// Child keys map to view IDs by position; the context field must already have been set by
		// onCreate.
		ExpandableItemAdapter listAdapter = new ExpandableItemAdapter(context,
				parentItems, childItems,
				R.layout.item_portforward, new String[] { "app name",
						"wan name", "wan port", "lan port", "device name",
						"internal client", "protocol", "status" }, new int[] {
						R.id.application_name, R.id.wan_connection,
						R.id.wan_port, R.id.lan_port, R.id.device_name,
						R.id.internal_client, R.id.protocol, R.id.status },
						new PortforwardItemListener( this, rows ) );
		listView.setAdapter(listAdapter);

	}

	/**
	 * The dialog is shown before its spinners get adapters, and they are filled afterward on the
	 * same inflated view.
	 */
	final void showAddDialog() {

		Log.w("alu", "~~~showDialog_add  1");
		View view = getLayoutInflater().inflate(R.layout.dialog_portforward_add,
				(ViewGroup) findViewById(R.id.dlg_portforward_add));

		AttributeSpinner applist = (AttributeSpinner) view
				.findViewById(R.id.app_name_list);
		Spinner appName = applist.getSpinner();
		InternalClientLayout internalClient = (InternalClientLayout) view
				.findViewById(R.id.inter_client);

		AttributeSpinner protocollist = (AttributeSpinner) view
				.findViewById(R.id.protocol_list);
		Spinner protocolName = protocollist.getSpinner();
		AttributeSpinner newwanList = (AttributeSpinner) view
				.findViewById( R.id.wan_spinner );
		Spinner wanList = newwanList.getSpinner();
		ExtendedToggleButton mapStatus = (ExtendedToggleButton) view
				.findViewById(R.id.map_status);

		// The internal client widget needs the context before the dialog is shown.
		internalClient.setContext(context);

		new AlertDialog.Builder(context)
				.setTitle("Port forwarding")
				.setView(view)
				.setNegativeButton("Cancel", null)
				.setPositiveButton(
						"Add",
						new PortforwardAddDialogListener(this, appName,
								wanList, view, internalClient, protocolName,
								mapStatus)).show();

		ViewGroup portPanel = (ViewGroup) view.findViewById(R.id.et_layout1);
		ViewGroup protocolPanel = (ViewGroup) view.findViewById(R.id.et_layout2);

		// Entry "0" is Customer setting, and table row i gets value i+1, matching the 1-based
		// index that loadList parses from X_ASB_COM_AppName.
		List<NameValueItem> list = new ArrayList<NameValueItem>();
		list.add(new NameValueItem("0", "Customer setting"));
		for (int i = 0; i < AppPortTable.servicePorts.length; i++) {
			list.add(new NameValueItem(String.valueOf(1 + i),
					AppPortTable.servicePorts[i][0]));
		}
		ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, list);
		aa.setDropDownViewResource(R.layout.spinner_dropdown_item);
		appName.setAdapter(aa);
		appName.setOnItemSelectedListener(new PortforwardSpinnerListener(this, portPanel,
				protocolPanel));
		// Starts on "Customer setting", and the selection listener receives the port and protocol
		// panels.
		appName.setSelection(0, true);

		// add protocol list
		List<NameValueItem> listTmp = new ArrayList<NameValueItem>();
		String[] array = getResources().getStringArray(
				R.array.portmapdlg_protocol_show);
		for (int i = 0; i < array.length; i++) {
			// Each protocol's value is its position in the string array, written as a string.
			listTmp.add(new NameValueItem(String.valueOf(i), array[i]));
		}
		ArrayAdapter ab = new ArrayAdapter(this, R.layout.spinner_item, listTmp);
		ab.setDropDownViewResource(R.layout.spinner_dropdown_item);
		protocolName.setAdapter(ab);
		Log.w("alu", "~~~showDialog_add  9");

		// add WAN list
		List<NameValueItem> listTmp2 = new ArrayList<NameValueItem>();

		// On failure only a toast is shown; the loop below still reads wanListData as it was last
		// filled.
		if (HttpApiHolder.getInstance( ).getWanList(wanListData) != 0) {
			AluUtils.showToast("portforward:get wan error", this);
		}
			for (int i = 0; i < wanListData.wan_list.length; i++) 
			{
				// Only named WANs containing "INTERNET" are offered. The value is "type,oid,1",
				// e.g. type T with oid 5 gives "T,5,1", in the same order as the first three
				// DELETE_KEYS.
				if(	wanListData.wan_list[i].Name.length() > 0 &&
					wanListData.wan_list[i].Name.contains("INTERNET") )
					listTmp2.add(new NameValueItem(wanListData.wan_list[i].type
							+ "," + wanListData.wan_list[i].oid + "," + "1",
							wanListData.wan_list[i].Name));
			}
			Log.w("alu", "~~~showDialog_add  9  1");
		ArrayAdapter ac = new ArrayAdapter(this, R.layout.spinner_item,
				listTmp2);
		Log.w("alu", "~~~showDialog_add  9 2");
		ac.setDropDownViewResource(R.layout.spinner_dropdown_item);
		wanList.setAdapter(ac);
		Log.w("alu", "~~~showDialog_add  10");	
	}

	@Override
	protected void onRefresh() // implements RefreshOptionActionBarActivity
	{
		loadList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_portforward);

		context = this;

		listView = (AluExpandableListView) findViewById(R.id.portforward_list);
		addButton = (Button) findViewById(R.id.portforward_add);
		addButton.setOnClickListener(new PortforwardClickListener(this));
		
		// On a RuntimeException the method returns before loadList, so the list stays empty until
		// a refresh, and wanFinder stays null.
		try {
			wanFinder = new WanOverviewFinder();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			AluUtils.showToast("portforward:get wan error", this);
			return;
		}

		loadList();
	}
}
