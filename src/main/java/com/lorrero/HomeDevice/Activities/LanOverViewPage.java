/*
 * Reads the LAN Ethernet status once in onCreate and again on each refresh. The enable flag, IP
 * address, subnet mask and MAC address are written into four AttributeViews.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.EthernetStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;

/* Shows the LAN interface status: enabled state, IP address, subnet mask and MAC address */
	
	public class LanOverViewPage extends RefreshOptionActionBarActivity
	{
		private AttributeView statusView;
		private AttributeView ipAddressView;
		private AttributeView subnetMaskView;
		private AttributeView macAddressView;
		
		/**
		 * A non-zero return from getEthernetStatus leaves every view showing its previous text.
		 */
		@Override
		protected void onRefresh() {
			EthernetStatusData status = new EthernetStatusData();
			if (HttpApiHolder.getInstance().getEthernetStatus(status) == 0) {
				// The boolean Enable flag is shown as "On" or "Off".
				if (status.Enable)
					statusView.setText("On");
				else		
					statusView.setText("Off");
					
				ipAddressView.setText(status.IPInterfaceIPAddress);		
				subnetMaskView.setText(status.IPInterfaceSubnetMask);	
				macAddressView.setText(status.MACAddress);	
			}
		}
		
		/** Called when the activity first starts. */
		    @Override
		    public void onCreate(Bundle savedInstanceState)
		    {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.lan_status);
		        // The views are bound before onRefresh, which writes to them.
		        statusView =(AttributeView)findViewById(R.id.status);
		        ipAddressView =(AttributeView)findViewById(R.id.ipaddr);
		        subnetMaskView =(AttributeView)findViewById(R.id.sub_mask);
		        macAddressView =(AttributeView)findViewById(R.id.macaddr);
		        
		        onRefresh();
		    }    
	}
