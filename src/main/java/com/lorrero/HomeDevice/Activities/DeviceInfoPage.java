/*
 * Shows details of one device from the shared AluUtils.indexData, chosen by the "id" intent extra,
 * and lets the user rename it and toggle its internet access. onCreate sets the title and icon
 * from the intent, looks up the views, creates the MacFilterManager and calls loadDevice. Saving
 * posts the new alias for that device. The access toggle goes through DeviceInfoCheckedListener,
 * and the dialog listeners and handler receive this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.EditAttribute;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.Postable.ConfigDeviceAlias;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.LocalDeviceChecker;
import com.lorrero.HomeDevice.network.MacFilterManager;
import com.lorrero.HomeDevice.util.AluUtils;

public class DeviceInfoPage extends
		SaveOptionActionBarActivity {
	Context context;
	private AttributeView devStatusView;
	private AttributeView devIpView;
	private AttributeView devMacView;
	private AttributeView addressSourceView;
	private AttributeView interfaceTypeView;
	private View localDeviceView;
	private ExtendedToggleButton internetAccessToggle;
	private EditAttribute aliasField;
	
	
	MacFilterManager macFilter = null;
	/**
	 * Index into AluUtils.indexData.devices_list; -1 means no device was passed, and loadDevice
	 * then does nothing.
	 */
	int deviceIndex = -1;
	
	private Handler handler = new DeviceInfoHandler(this);
	
	/**
	 * Asks whether to enable the MAC filter; the Cancel and Ok listeners receive this activity.
	 */
	final void showEnableFilterDialog()
	{
		new AlertDialog.Builder(context)
        .setTitle(getString(R.string.enable_mac_filter_hint))
        .setNegativeButton("Cancel", new DeviceInfoCancelListener(this))
        .setPositiveButton("Ok", new DeviceInfoConfirmListener(this))
        .show();
	}
	
	/**
	 * Queues message 4 to DeviceInfoHandler 100 ms later; what it does is decided by that handler.
	 */
	final void scheduleRefresh()
	{
		Message msg = Message.obtain();
		msg.what = 4;
		handler.sendMessageDelayed(msg, 100);	
	}
	
	/**
	 * Uses deviceIndex directly, so it assumes a valid index into devices_list; the device's MAC
	 * address is sent as the hostname along with the new alias.
	 */
	@Override
	protected void onSave() {
		
		ConfigDeviceAlias config = new ConfigDeviceAlias();
		config.oid = deviceIndex;
		config.hostname = AluUtils.indexData.devices_list[deviceIndex].MACAddress;
		config.hostalias = aliasField.getValue();
		HttpApiHolder.getInstance().configDeviceAlias(config);
	}

	public void loadDevice() {
		// Skips everything when no index was passed or the device index has not been loaded.
		if (AluUtils.indexData != null && deviceIndex >= 0) {
			String devMacAddr = AluUtils.indexData.devices_list[deviceIndex].MACAddress;
			// The device running this app cannot toggle its own internet access
			if (LocalDeviceChecker.isLocalDevice(devMacAddr, context) == true)
				internetAccessToggle.setVisibility(View.GONE);
			else
				localDeviceView.setVisibility(View.GONE);
			// The initial checked state comes from the MAC filter before the change listener is
			// attached below, so on first load setting it does not trigger the listener.
			internetAccessToggle.setChecked(macFilter.isAllowed(devMacAddr, context));

			// An Active device shows "Up" and any other shows "Down".
			if (AluUtils.indexData.devices_list[deviceIndex].Active == true)
				devStatusView.setText("Up");
			else
				devStatusView.setText("Down");

			devIpView
					.setText(AluUtils.indexData.devices_list[deviceIndex].IPAddress);
			devMacView.setText(devMacAddr);
			addressSourceView
					.setText(AluUtils.indexData.devices_list[deviceIndex].AddressSource);
			interfaceTypeView
					.setText(AluUtils.indexData.devices_list[deviceIndex].InterfaceType);

			aliasField.setText(AluUtils.indexData.devices_list[deviceIndex].Alias);
			
			internetAccessToggle.setOnCheckedChangeListener(new DeviceInfoCheckedListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_info);
		Intent intent = getIntent();
		deviceIndex = intent.getIntExtra("id", -1);

		String itemTitle = intent.getStringExtra("itemTitle");

		ActionBar actionBar = getSupportActionBar();
		// The icon extra is optional; -1 means none was passed and the logo is left unchanged.
		int imgId = intent.getIntExtra("icon", -1);
		if( imgId != -1)
			actionBar.setLogo(imgId);
		setTitle(itemTitle);

		internetAccessToggle = (ExtendedToggleButton)findViewById(R.id.internet_access_status);
		
		devStatusView = (AttributeView) findViewById(R.id.devInfo_devSta);
		devIpView = (AttributeView) findViewById(R.id.devInfo_devIp);
		devMacView = (AttributeView) findViewById(R.id.devInfo_devMac);
		addressSourceView = (AttributeView) findViewById(R.id.devInfo_devAddrSor);
		interfaceTypeView = (AttributeView) findViewById(R.id.devInfo_devInteType);
		aliasField = (EditAttribute) findViewById(R.id.devInfo_etNewname);
		localDeviceView = findViewById(R.id.local_device);
		// macFilter and context must both be set before loadDevice, which calls isAllowed and the
		// local device check with context.
		macFilter = new MacFilterManager();
	
		context = this;
		
		loadDevice();
	}

}
