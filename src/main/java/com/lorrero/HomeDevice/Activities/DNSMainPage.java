/*
 * Lists and edits two kinds of DNS rules, domain-to-domain and domain-to-address. loadData fetches
 * both into the shared status object and builds one expandable list for each. The two add buttons
 * open dialogs whose listeners receive this activity and the dialog layout. Each list's delete
 * listener receives that list's group data.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorrero.HomeDevice.AluWidgets.AluExpandableListView;
import com.lorrero.HomeDevice.AluWidgets.ExpandableItemAdapter;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.DnsStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DNSMainPage extends RefreshOptionActionBarActivity {
	private AluExpandableListView d2dList;
	private AluExpandableListView d2aList;
	private Button addD2dButton;
	private Button addD2aButton;
	/**
	 * Filled by loadData; both lists are rebuilt from it on every refresh.
	 */
	DnsStatusData status = new DnsStatusData();
	Handler handler = new DnsRefreshHandler(this);
	Context context;
	
	/**
	 * The Add button passes the inflated layout to DnsDomainDialogListener so it can read the two
	 * domain fields.
	 */
	public void showAddD2dDialog() {
		LayoutInflater inflater = this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_dns_d2d,
				(ViewGroup) findViewById(R.id.dlg_dns_d2d));
		new AlertDialog.Builder(context)
		.setTitle(R.string.domain_to_domain)
		.setView(layout)
		.setNegativeButton("Cancel", null)
				.setPositiveButton("Add", new DnsDomainDialogListener(this, layout))
				.show();
	}

	/**
	 * Same as the D2D dialog, but with the domain-and-address layout and DnsIpDialogListener.
	 */
	public void showAddD2aDialog() {
		LayoutInflater factory = this.getLayoutInflater();
		View layout = factory.inflate(R.layout.dialog_dns_d2a,
				(ViewGroup) findViewById(R.id.dlg_dns_d2a));
		new AlertDialog.Builder(context)
		.setTitle("D2A") 
		.setView(layout)
		.setNegativeButton("Cancel", null)
				.setPositiveButton("Add", new DnsIpDialogListener(this, layout))
				.show();
	}

	/**
	 * Builds fresh group and child lists on every call. If the fetch does not return 0, both
	 * adapters are created over empty lists, so both lists appear empty after the toast.
	 */
	public void loadData() {
		List<Map<String, String>> d2dGroups = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> d2dChildren = new ArrayList<List<Map<String, String>>>();

		List<Map<String, String>> d2aGroups = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> d2aChildren = new ArrayList<List<Map<String, String>>>();

		int res = HttpApiHolder.getInstance().getDnsStatus(status);

		if (res == 0) {
			for (int i = 0; i < status.domain_to_domain.length; i++) {

				Map<String, String> groupItem = new HashMap<String, String>();
				// A group is titled by its source domain, and "id" keeps the rule's oid for the
				// delete listener.
				groupItem.put("title", status.domain_to_domain[i].SdomainName);
				groupItem.put("id",
						String.valueOf(status.domain_to_domain[i].oid));
				d2dGroups.add(groupItem);

				List<Map<String, String>> childDataItem = new ArrayList<Map<String, String>>();
				// Runs exactly once, so each rule has one child row with the source and target
				// domain.
				for (int j = 0; j < 1; j++) {
					Map<String, String> childDataItemA = new HashMap<String, String>();
					childDataItemA.put("domain",
							status.domain_to_domain[i].SdomainName);
					childDataItemA.put("new domain",
							status.domain_to_domain[i].DdomainName);

					childDataItem.add(childDataItemA);

				}
				d2dChildren.add(childDataItem);
			}
			// Address rules are built the same way: titled by domainName, with one child holding
			// the domain and domainAddr.
			for (int k = 0; k < status.domain_to_ip.length; k++) {
				Map<String, String> groupItem = new HashMap<String, String>();
				groupItem.put("title", status.domain_to_ip[k].domainName);
				groupItem.put("id", String.valueOf(status.domain_to_ip[k].oid));
				d2aGroups.add(groupItem);

				List<Map<String, String>> childDataItem = new ArrayList<Map<String, String>>();
				for (int p = 0; p < 1; p++) {
					Map<String, String> childDataItemA = new HashMap<String, String>();
					childDataItemA.put("domain",
							status.domain_to_ip[k].domainName);
					childDataItemA
							.put("ip", status.domain_to_ip[k].domainAddr);
					childDataItem.add(childDataItemA);

				}
				d2aChildren.add(childDataItem);
			}
		} else {
			AluUtils.showToast("cann't connect ONT", this);
		}
		// Each adapter gets a delete listener over its own group list, so a delete in one list
		// looks up ids only among that list's rules.
		ExpandableItemAdapter d2dAdapter = new ExpandableItemAdapter(this, d2dGroups,
				d2dChildren, R.layout.item_dns_d2d, new String[] { "domain",
						"new domain" },
				new int[] { R.id.domain_name, R.id.new_domain }, new DnsDomainDeleteListener(this, d2dGroups));

		d2dList.setAdapter(d2dAdapter);

		ExpandableItemAdapter d2aAdapter = new ExpandableItemAdapter(this, d2aGroups,
				d2aChildren, R.layout.item_dns_d2a, new String[] { "domain", "ip" },
				new int[] { R.id.domain_name, R.id.ip_addr }, new DnsIpDeleteListener(this, d2aGroups));

		d2aList.setAdapter(d2aAdapter);

	
	}

	@Override
	protected void onRefresh() {
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_dns_list);
		context = this;
		// Views and button listeners are set up before loadData, which installs adapters on
		// d2dList and d2aList.
		d2dList = (AluExpandableListView) findViewById(R.id.d2d_list);
		d2aList = (AluExpandableListView) findViewById(R.id.d2a_list);
		addD2dButton = (Button) findViewById(R.id.btn_add_d2d);
		addD2dButton.setOnClickListener(new DnsAddClickListener(this));
		addD2aButton = (Button) findViewById(R.id.btn_add_d2a);
		addD2aButton.setOnClickListener(new DnsRemoveClickListener(this));
		loadData();
	}

}
