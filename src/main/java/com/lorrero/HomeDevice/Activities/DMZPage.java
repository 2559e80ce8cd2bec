/*
 * Configures the DMZ host for an internet WAN connection. loadData fetches the DMZ list and WAN
 * list, puts into the WAN spinner only the DMZ entries whose WAN name contains INTERNET, and
 * gathers internal client addresses from the shared device index. onSave builds a ConfigDMZ from
 * the selected WAN, the toggle and the internal client IP, and checks the address only when DMZ is
 * enabled. The refresh and save actions from the base class call loadData and onSave.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.InternalClientLayout;
import com.lorrero.HomeDevice.AluWidgets.SaveRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.DMZListData;
import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.Postable.ConfigDMZ;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.NameValueItem;

import java.util.ArrayList;
import java.util.List;

public class DMZPage extends
		SaveRefreshOptionActionBarActivity {

	private Spinner wanSpinner;
	ExtendedToggleButton dmzToggle;
	Context context;
	InternalClientLayout internalClientLayout;

	/**
	 * Filled by loadData and kept as a field; the spinner items refer back into its dmz array by
	 * index.
	 */
	DMZListData dmzList = new DMZListData();

	/**
	 * The selection listener is attached before index 0 is selected, so the initial selection can
	 * reach it.
	 */
	private void fillWanSpinner(List<NameValueItem> data) {
		ArrayAdapter<NameValueItem> dataAdapter = new ArrayAdapter<NameValueItem>(
				this, R.layout.spinner_item, data);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		wanSpinner.setAdapter(dataAdapter);
		wanSpinner.setOnItemSelectedListener(new DmzItemSelectedListener(this));
		wanSpinner.setSelection(0, true);
	}

	private void loadData() {
		
		List<NameValueItem> wanSpinnerData = new ArrayList<NameValueItem>();
		List<NameValueItem> internalDataList = new ArrayList<NameValueItem>();

		
		// Every list below stays empty unless this fetch returns 0; the spinner is still filled at
		// the end, so a failed fetch leaves it empty.
		int res = HttpApiHolder.getInstance().getDmzList(dmzList);
		
		
		
		
		if (res == 0) {

			//wan spinner data
			{
				WanListData wanList = new WanListData();
				res = HttpApiHolder.getInstance().getWanList(wanList);
				if (res == 0) {
					// For each DMZ entry, the first WAN with the same oid whose Name contains
					// INTERNET becomes a spinner item. For example, dmz[0] with oid 3 gives the
					// value "ip,3,1" with extra "0", the DMZ index the listener can use.
					for (int i = 0; i < dmzList.dmz.length; i++) {
						for (int j = 0; j < wanList.wan_list.length; j++) {
							if (dmzList.dmz[i].oid == wanList.wan_list[j].oid
									&& wanList.wan_list[j].Name.contains("INTERNET") == true ) {
								NameValueItem nvi = new NameValueItem("ip," + wanList.wan_list[j].oid + ",1", wanList.wan_list[j].Name);
								nvi.setExtra(String.valueOf(i));
								wanSpinnerData.add(nvi);
								break;
							}
						}
					}
				}
			}
			//internal client address list
			{
				// Refreshes the shared AluUtils.indexData. A failed fetch only shows a toast, and
				// the loop below still reads devices_list from whatever indexData holds.
				res = HttpApiHolder.getInstance().getIndex(AluUtils.indexData);
				if(  res != 0)
				{
					AluUtils.showToast("dmz:get device data error", this);
				}
				
				// The first entry is the current DMZ client of dmz[0], labelled "Customer
				// setting", which assumes the DMZ list has at least one entry. Each device
				// follows, labelled by its Alias, or by HostName when the alias is empty.
				internalDataList.add(new NameValueItem(dmzList.dmz[0].InternalClient, "Customer setting"));
				for(int i=0; i<AluUtils.indexData.devices_list.length; i++)
				{
					internalDataList.add(new NameValueItem(AluUtils.indexData.devices_list[i].IPAddress, 
							AluUtils.indexData.devices_list[i].Alias.length()==0?
									AluUtils.indexData.devices_list[i].HostName:AluUtils.indexData.devices_list[i].Alias));
				}
			}
		}

		fillWanSpinner(wanSpinnerData);
		
	}

	@Override
	protected void onRefresh() {
		loadData();
	}

	@Override
	protected void onSave() {
		ConfigDMZ config = new ConfigDMZ();
		// The spinner is empty when the fetch failed or no WAN matched.
		if (wanSpinner.getSelectedItem() == null) {
			AluUtils.showToast("wanlist could not be null", context);
			return;
		}
		// servername and dmzAddr both take the same internal client IP.
		config.wanif = ((NameValueItem) wanSpinner.getSelectedItem()).getName();
		config.dmzEnable = AluUtils.getSwitchState(dmzToggle);
		config.servername = internalClientLayout.getIp();
		config.dmzAddr = internalClientLayout.getIp();
		// The address is validated only when DMZ is on: it must be non-blank, IPv4 and not
		// 0.0.0.0. When DMZ is off, the config is posted without these checks.
		if (dmzToggle.isChecked()) {
			
			if (!AluUtils.isTrimmedNonEmpty(config.dmzAddr)) {
				AluUtils.showToast("Please input IP address", context);
				return;
			}
			if (!AluUtils.isIpv4(config.dmzAddr)) {
				AluUtils.showToast("Please input available IP address!", context);
				return;
			}
			if (config.dmzAddr.equals("0.0.0.0")) {
				AluUtils.showToast("Please input available IP address!", context);
				return;
			} 
		}
		HttpApiHolder.getInstance().configDmz(config);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_dmz);
		context = this;

		
		AttributeSpinner wanWrapper = (AttributeSpinner) findViewById(R.id.dmz_wan_spinner);
		// The spinner lives inside the AttributeSpinner wrapper and must be fetched before
		// loadData fills it.
		wanSpinner = wanWrapper.getSpinner();

	

		internalClientLayout = (InternalClientLayout)findViewById(R.id.inter_client);
		
		dmzToggle = (ExtendedToggleButton) findViewById(R.id.dmz_status);
		dmzToggle.setOnCheckedChangeListener(new DmzCheckedChangeListener(this));

		loadData();
		// The internal client layout is shown only while the toggle is on; this runs after
		// loadData so it reflects the state after loading.
		internalClientLayout.setVisibility(dmzToggle.isChecked()?View.VISIBLE:View.GONE);
	}

}
