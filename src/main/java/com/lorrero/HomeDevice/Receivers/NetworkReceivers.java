/*
 * Reacts to connectivity broadcasts by reading the network info extra from the intent. When that
 * info reports a connection and LoginPage says the user is logged in, it shows a toast and then a
 * restart dialog.
 */
package com.lorrero.HomeDevice.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrero.HomeDevice.Activities.LoginPage;
import com.lorrero.HomeDevice.network.RestartDialogs;
import com.lorrero.HomeDevice.util.AluUtils;

public class NetworkReceivers extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		
		// Intents without the extra are ignored, and so are disconnections and events that arrive
		// while no one is logged in.
		if(info != null ) {
			if (info.isConnected()) {
				if (LoginPage.isLoggedIn()) {
					AluUtils.showToast("Network status changed,restart app", context);
					RestartDialogs.showMessageDialog(context, "Network status changed, need to restart app");
				}
			}
		} 
	}	
}
