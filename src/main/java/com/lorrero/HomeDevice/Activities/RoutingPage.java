/*
 * Shows static routes from the HTTP API in an expandable list and lets the user add or delete
 * them. onCreate binds the status toggle, the list and the add button, loads the routes, then
 * posts message 11 to the RoutingHandler after 100 ms. deleteRoute sends the delete and then posts
 * message 4 after the same delay. wanList starts null, and showAddDialog fills the interface
 * spinner only once it has been set.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.RoutParaData;
import com.lorrero.HomeDevice.Getable.RoutStatusData;
import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.Postable.DelRoute;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoutingPage extends RefreshOptionActionBarActivity {

	Context context;

	private ArrayList rows;

	private RoutStatusData routStatus = new RoutStatusData();
	ExtendedToggleButton routStatusToggle;
	private AluExpandableListView routingList;

	private Button addButton;
	WanListData wanList = null;

	Handler handler = new RoutingHandler(this);

	/**
	 * The result of delRoute is ignored, so message 4 reaches the handler after 100 ms whether or
	 * not the delete succeeded.
	 */
	final void deleteRoute(int oid) {
		DelRoute delRoute = new DelRoute();
		delRoute.oid = oid;

		HttpApiHolder.getInstance( ).delRoute( delRoute );

		Message msg = Message.obtain();
		msg.what = 4;
		handler.sendMessageDelayed(msg, 100);
	}

	void loadRoutes() {
		if (rows != null)
			rows.clear();
		else
			rows = new ArrayList();

		List<Map<String, String>> parentItems = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childItems = new ArrayList<List<Map<String, String>>>();

		// On success the toggle is set on. On failure the toggle is left as it was, and the
		// adapter below gets empty lists.
		if (HttpApiHolder.getInstance( ).getRoutStatus(routStatus) == 0) {
			routStatusToggle.setChecked(true);
			RoutParaData route = null;

			for (int i = 0; i < routStatus.fwdEntrys.length; i++) {
				route = routStatus.fwdEntrys[i];

				// The group title is the destination IP, and "id" holds the route oid as a string.
				// parentItems is passed to RoutingItemListener, so it can read these by group
				// position.
				Map<String, String> group = new HashMap<String, String>();
				group.put("title", route.DestIPAddress);
				group.put("id", String.valueOf(route.oid));
				parentItems.add(group);
				List<Map<String, String>> children = new ArrayList<Map<String, String>>();
				// count is 1, so every route gets exactly one child with its mask, gateway,
				// interface and enable flag.
				int count = 1;
				for (int m = 0; m < count; m++) {
					Map<String, String> curChildMap = new HashMap<String, String>();
					children.add(curChildMap);
					curChildMap.put("ip", route.DestSubnetMask);
					curChildMap.put("gateway", route.GatewayIPAddress);
					curChildMap.put("interface", route.InterfacePath);
					curChildMap.put("enable", route.Enable ? "TRUE" : "FALSE");
				}
				childItems.add(children);
			}
		}

		// Keys bind to view IDs by position; note that the "ip" key holds the subnet mask.
		ExpandableItemAdapter listAdapter = new ExpandableItemAdapter(this,
				parentItems, childItems, R.layout.item_routing, new String[] {
						"ip", "gateway", "interface", "enable" }, new int[] {
						R.id.des_net_mask, R.id.gateway, R.id.ipv4_interface,
						R.id.enable }, new RoutingItemListener( this,
						parentItems ) );
		routingList.setAdapter(listAdapter);

	}

	public void showAddDialog() {

		View view = getLayoutInflater().inflate(R.layout.dialog_routing,
				(ViewGroup) findViewById(R.id.dialog_rout));
		final EditIpAttribute des_ip_addr = (EditIpAttribute) view
				.findViewById(R.id.des_ip_addr);
		final EditIpAttribute des_net_mask = (EditIpAttribute) view
				.findViewById(R.id.des_net_mask);
		final EditIpAttribute gateway = (EditIpAttribute) view
				.findViewById(R.id.gateway);
		AttributeSpinner interfaceAttr = (AttributeSpinner) view
				.findViewById(R.id.ip4_interface);
		final Spinner ip4_interface = interfaceAttr.getSpinner();
		// The dialog is shown before the interface spinner gets its adapter; filling it afterward
		// still updates the same view.
		new AlertDialog.Builder(context)
				.setTitle("Add Routing")
				.setView(view)
				.setPositiveButton(
						"Add",
						new RoutingAddDialogListener(this, des_ip_addr,
								des_net_mask, gateway, ip4_interface))
				.setNegativeButton("Cancel", null).show();

		List<NameValueItem> listTmp = new ArrayList<NameValueItem>();
		if(wanList != null)
		{
			for (int i = 0; i < wanList.wan_list.length; i++) {
				// WANs with empty names are skipped. The value is the oid, the label is the name,
				// and the extra is the WAN type.
				if (wanList.wan_list[i].Name.length() > 0) {
					NameValueItem nv = new NameValueItem(String.valueOf(
							wanList.wan_list[i].oid), wanList.wan_list[i].Name);
					nv.setExtra(wanList.wan_list[i].type);
					listTmp.add(nv);
				}
			}
		}

		ArrayAdapter ac = new ArrayAdapter(this, R.layout.spinner_item, listTmp);
		ac.setDropDownViewResource(R.layout.spinner_dropdown_item);
		ip4_interface.setAdapter(ac);
	}

	@Override
	protected void onRefresh() // implements RefreshOptionActionBarActivity
	{
		loadRoutes();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_routing);

		context = this;

		routStatusToggle = (ExtendedToggleButton) findViewById(R.id.rout_status);
		// The toggle starts on before any fetch.
		routStatusToggle.setChecked(true);
		routingList = (AluExpandableListView) findViewById(R.id.routing_list);
		addButton = (Button) findViewById(R.id.btn_add_rout);
		addButton.setOnClickListener(new RoutingAddClickListener(this));

		loadRoutes();

		// Sent after the first load, so the handler sees the list already populated.
		Message msg = Message.obtain();
		msg.what = 11;
		handler.sendMessageDelayed(msg, 100);
	}
}
