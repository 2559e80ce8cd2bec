/*
 * Read-only view of one WAN connection chosen by the id extra. onRefresh fetches its status,
 * stores it in AluUtils.wanStatus for the modify page, and reloads the index data for the PON link
 * state. It then fills mode, addresses, DNS, VLAN and counters from the first IP connection or, if
 * there is none, the first PPP connection. bindCommonData fills what both kinds share, and the
 * edit action opens WanModifyPage with the same id and title.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.ModifyRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.ConnectionCommonData;
import com.lorrero.HomeDevice.Getable.WanStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class WanInfoPage extends ModifyRefreshOptionActionBarActivity
{
	private AttributeView connectModeView;
	private AttributeView statusView;
	private AttributeView vlanView;
	private AttributeView wanLinkView;
	private AttributeView ponLinkView;
	private AttributeView wanIpView;
	private AttributeView wanSubnetView;
	private AttributeView wanGatewayView;
	private AttributeView dnsServer1View;
	private AttributeView dnsServer2View;
	private AttributeView txPacketsView;
	private AttributeView rxPacketsView;
	private AttributeView txDroppedView;
	private AttributeView rxDroppedView;
	private AttributeView errPacketsView;
	private View staticsLayout;
	private int wanId;
	private String title;
	private Context context;
	
	/**
	 * Packet counters are written only while the GPON link is enabled; otherwise they keep the
	 * zeros onRefresh set just before this call.
	 */
	private void bindCommonData(ConnectionCommonData commonData) {
		if (commonData.Enable)
			statusView.setText("Enable");
		else
			statusView.setText("Disable");

		if (AluUtils.indexData.link_status.gpon_status.Enable) {
			txPacketsView.setText(String.valueOf(commonData.status.EthernetPacketsSent));
			rxPacketsView.setText(String.valueOf(commonData.status.EthernetPacketsReceived));
			txDroppedView.setText(String.valueOf(commonData.status.X_ASB_COM_TxDrops));
			rxDroppedView.setText(String.valueOf(commonData.status.X_ASB_COM_RxDrops));
			errPacketsView.setText(String.valueOf(commonData.status.X_ASB_COM_RxErrors));
		}

		// Maps the raw connection status to its display string through a pair of resource arrays.
		wanLinkView.setText(AluUtils.getArrayValue(this, R.array.wanInfo_link_show,
				R.array.wanInfo_link_value, commonData.ConnectionStatus));
		// DNSServers is comma separated. Example: a,b fills both fields, a single entry fills only
		// the first, and any entries after the second are ignored.
		String[] dnsServers = commonData.DNSServers.split(",");
		if (dnsServers.length == 1) {
			dnsServer1View.setText(dnsServers[0]);
		} else if(dnsServers.length >= 2){
			dnsServer1View.setText(dnsServers[0]);
			dnsServer2View.setText(dnsServers[1]);
		}
		
		// Statistics are shown only while the status is exactly Connected.
		if (commonData.ConnectionStatus.equals("Connected")) {
			staticsLayout.setVisibility(View.VISIBLE);
		} else {
			staticsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onEdit() {
		// The id is passed under the key oid, not id.
		Intent intent = new Intent();
		intent.setClass(this, WanModifyPage.class);
		intent.putExtra("oid", wanId);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	@Override
	protected void onRefresh() {
		WanStatusData wanStatus = new WanStatusData();
		// A missing id extra gives -1, which skips the request and shows the WAN error.
		if (wanId >= 0 && HttpApiHolder.getInstance().getWanStatus(wanId, wanStatus) == 0) {
			// WanModifyPage fills its form from the WAN loaded here.
			AluUtils.wanStatus = wanStatus;
			if (HttpApiHolder.getInstance().getIndex(AluUtils.indexData) != 0) {
				AluUtils.showToast(R.string.overview_error, this);
			}
			if (AluUtils.indexData != null) {
				if (AluUtils.indexData.link_status.gpon_status.Enable)
					ponLinkView.setText("UP");
				else
					ponLinkView.setText("DOWN");
			}
			// Counters are reset first, and bindCommonData overwrites them only when the GPON link
			// is enabled.
			txPacketsView.setText("0");
			rxPacketsView.setText("0");
			txDroppedView.setText("0");
			rxDroppedView.setText("0");
			errPacketsView.setText("0");
			// IP connections take priority, and only the first entry of either list is shown.
			if (wanStatus.ipConns.length > 0) {
				// The mode label is left unchanged if the type or addressing type is anything
				// else.
				if (wanStatus.ipConns[0].type.equals("ip")) {
					if (wanStatus.ipConns[0].AddressingType.equals("DHCP"))
						connectModeView.setText("Dynamic DHCP");
					else if (wanStatus.ipConns[0].AddressingType.equals("Static"))
						connectModeView.setText("Static IP");
				}
				bindCommonData(wanStatus.ipConns[0].common_data);
				wanIpView.setText(wanStatus.ipConns[0].common_data.ExternalIPAddress);
				wanSubnetView.setText(wanStatus.ipConns[0].SubnetMask);
				wanGatewayView.setText(wanStatus.ipConns[0].DefaultGateway);
			} else if (wanStatus.pppConns.length > 0) {
				if (wanStatus.pppConns[0].type.equals("ppp"))
					connectModeView.setText("PPPoE");
				bindCommonData(wanStatus.pppConns[0].common_data);
				wanIpView.setText(wanStatus.pppConns[0].common_data.ExternalIPAddress);
				wanSubnetView.setText("255.255.255.255");
				wanGatewayView.setText(wanStatus.pppConns[0].RemoteIPAddress);
			}
			vlanView.setText(String.valueOf(wanStatus.xponLinkCfg.VLANIDMark));
		} else {
			AluUtils.showToast(R.string.wan_error, context);
		}
	}
	
	@Override
	public void  onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.setting_wan_info) ;
		
        context = this;
        
        Intent intent = getIntent();
        // -1 marks a missing id, which onRefresh rejects.
        wanId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        setTitle(title);
        
        connectModeView       = (AttributeView) findViewById(R.id.connect_mode);
        statusView            = (AttributeView) findViewById(R.id.status);
        vlanView              = (AttributeView) findViewById(R.id.vlan);
        wanLinkView           = (AttributeView) findViewById(R.id.wan_link);
        ponLinkView           = (AttributeView) findViewById(R.id.pon_link);
        wanIpView             = (AttributeView) findViewById(R.id.wanIp);
        wanSubnetView         = (AttributeView) findViewById(R.id.wanSubnet);
        wanGatewayView        = (AttributeView) findViewById(R.id.wanGateway);
        dnsServer1View        = (AttributeView) findViewById(R.id.dnsServers1);
        dnsServer2View        = (AttributeView) findViewById(R.id.dnsServers2);
        txPacketsView         = (AttributeView) findViewById(R.id.txPackets);
        rxPacketsView         = (AttributeView) findViewById(R.id.rxPackets);
        txDroppedView         = (AttributeView) findViewById(R.id.txDropped);
        rxDroppedView         = (AttributeView) findViewById(R.id.rxDropped);
        errPacketsView        = (AttributeView) findViewById(R.id.errPackets);
        staticsLayout = findViewById(R.id.statics_layout);
        // Every view must be bound before this first refresh.
        onRefresh();
	}

}
