/*
 * Shows the status of one WLAN picked from the shared wlan list by an index taken from the "oid"
 * intent extra. It fetches WlanStatusData through the HTTP API holder and fills attribute views
 * with on/off state, channel, SSID, encryption, packet and byte counters and a scaled power.
 * Refresh repeats the same fetch, and edit opens the 2.4G or 5G modify page chosen by the entry's
 * Type. onCreate sets the index before the first fetch, and every method then reads the list
 * through it.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.ModifyRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class WifiInfoPage extends ModifyRefreshOptionActionBarActivity {

	private Context context;
	private AttributeView statusView;
	private AttributeView channelView;
	private AttributeView wifiNameView;
	private AttributeView encryptionView;
	private AttributeView rxPacketsView;
	private AttributeView txPacketsView;
	private AttributeView rxBytesView;
	private AttributeView txBytesView;
	private AttributeView powerView;
	/**
	 * Index into AluUtils.wlanListData.wlan_list, taken from the "oid" extra; -1 until onCreate
	 * sets it.
	 */
	private int wlanIndex = -1;

	public void showWifiInfo() {
		WlanStatusData data = new WlanStatusData();
		// A non-zero return means the fetch failed; the toast is shown and every view keeps what
		// it showed before.
		if (HttpApiHolder.getInstance().getWlanStatus(AluUtils.wlanListData.wlan_list[wlanIndex].oid, data) != 0) {
			AluUtils.showToast("cann't connect ONT", this);
			return;
		}

		if (wlanIndex >= 0) {
			Log.w("alu", "shwo wifi ~~ 1");
			// The status reads "on" only when both the AP module flag and Enable are true; either
			// one false shows "off".
			if (data.X_CT_COM_APModuleEnable) {
				if (data.Enable)
					statusView.setText("on");
				else
					statusView.setText("off");
			} else {
				statusView.setText("off");
			}
			Log.w("alu", "show wifi ~~ 2");
			channelView.setText(data.ChannelsInUse);
			wifiNameView.setText(data.SSID);
			Log.w("alu",
					"AluGlobal.data_wlan.wlan_status[m_id].BeaconType---"
							+ data.BeaconType);
			Log.w("alu",
					"AluGlobal.data_wlan.wlan_status[m_id].BasicEncryptionModes---"
							+ data.BasicEncryptionModes);
			// A BeaconType of "None" is either open or WEP, told apart by BasicEncryptionModes
			if (data.BeaconType.equals("None")) {
				if (data.BasicEncryptionModes.equals("None"))
					encryptionView.setText("None");
				else
					encryptionView.setText("WEP");
			} else {
				// Other beacon types are mapped through AluUtils.getArrayValue with the value
				// array and the display array for encryption modes.
				encryptionView.setText(AluUtils.getArrayValue(this,
						R.array.wifiInfo_EncMode_show,
						R.array.wifiInfo_EncMode_value, data.BeaconType));
			}

			rxPacketsView.setText(String.valueOf(data.X_ASB_COM_PacketsReceived));
			txPacketsView.setText(String.valueOf(data.X_ASB_COM_PacketsSent));
			
			rxBytesView.setText(String.valueOf(data.BytesReceived));
			txBytesView.setText(String.valueOf(data.BytesSent));
			
			
			// Shown power is the transmit power scaled by the power level percentage
			int trans = data.TransmitPower;
			int adjPower = data.X_CT_COM_Powerlevel;
			// Integer division truncates: TransmitPower 20 at level 75 shows 1500 / 100 = 15, and
			// at level 33 shows 660 / 100 = 6.
			int showPower = (adjPower * trans) / 100;
			powerView.setText(String.valueOf(showPower));
		} else {
			AluUtils.showToast("error SSID NAME", this);
		}
	}

	@Override
	protected void onEdit() {
		Intent intent = new Intent();
		// The modify page of this WLAN's band receives its oid and this page's title.
		intent.setClass(this, AluUtils.wlanListData.wlan_list[wlanIndex].Type.equals("2.4G") ? Wifi2GModifyPage.class : Wifi5GModifyPage.class);
		// Unlike the "oid" extra this page received, which is a list index, "id" carries the
		// entry's oid, and WifiModifyPage passes it straight to getWlanStatus.
		intent.putExtra("id", AluUtils.wlanListData.wlan_list[wlanIndex].oid);
		intent.putExtra("title", getTitle());
		((Activity) context).startActivity(intent);
	}

	@Override
	protected void onRefresh() {
		// Refresh fetches again with the same index and redraws every field.
		showWifiInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_wifi_info);
		context = this;
		statusView = (AttributeView) findViewById(R.id.status);
		channelView = (AttributeView) findViewById(R.id.channel);
		wifiNameView = (AttributeView) findViewById(R.id.wifi_name);
		encryptionView = (AttributeView) findViewById(R.id.encryption);
		rxPacketsView = (AttributeView) findViewById(R.id.rxPackets);
		txPacketsView = (AttributeView) findViewById(R.id.txPackets);
		rxBytesView = (AttributeView) findViewById(R.id.rxBytes);
		txBytesView = (AttributeView) findViewById(R.id.txBytes);
		powerView = (AttributeView) findViewById(R.id.power);
		// The extra named "oid" is used as a list index here, not as an oid.
		wlanIndex = getIntent().getIntExtra("oid", -1);
		// The title is the SSID from the cached list entry, not from the fresh status fetched
		// next.
		setTitle(AluUtils.wlanListData.wlan_list[wlanIndex].SSID);
		showWifiInfo();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

}
