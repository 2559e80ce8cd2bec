package com.lorrero.HomeDevice.Activities;

// Referenced classes of package com.lorrero.HomeDevice.Activities:
//            HomeNetwork

class HomeNetworkHandler extends android.os.Handler {
	final HomeNetwork network;

	HomeNetworkHandler(HomeNetwork homenetwork) {
		super();
		network = homenetwork;
	}

	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		// Only code 4 reloads the device list; other codes are ignored.
		switch (message.what) {
		case 4: // '\004'
			network.loadDevices();
			break;
		}
	}
}
