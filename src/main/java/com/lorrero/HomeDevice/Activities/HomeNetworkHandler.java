/*
 * Message handler for the home network page: code 4 calls loadDevices, and other codes do nothing.
 */
package com.lorrero.HomeDevice.Activities;

class HomeNetworkHandler extends android.os.Handler {
	final HomeNetwork network;

	HomeNetworkHandler(HomeNetwork network) {
		this.network = network;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			network.loadDevices();
			break;
		}
	}
}
