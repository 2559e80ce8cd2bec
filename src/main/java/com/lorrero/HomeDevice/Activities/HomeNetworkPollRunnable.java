/*
 * Background loop that fetches index data into the shared AluUtils.indexData. Each time a fetch
 * returns 0, it posts message 4 to the network page's handler, so the device list reloads on that
 * handler's thread.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.Getable.IndexData;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

class HomeNetworkPollRunnable implements Runnable {
	final HomeNetwork network;

	HomeNetworkPollRunnable(HomeNetwork network) {
		this.network = network;
	}

	public void run() {
		// Polls every 2000 ms until the network page sets stopped or interrupts the thread.
		while (!network.stopped) {
			// The shared object is created only when absent and is then passed to getIndex on
			// every pass.
			if (AluUtils.indexData == null) {
				AluUtils.indexData = new IndexData();
			}
			// A nonzero result posts nothing, so the page keeps showing its previous data.
			if (HttpApiHolder.getInstance().getIndex(AluUtils.indexData) == 0) {
				Message message = Message.obtain();
				message.what = 4;
				network.handler.sendMessage(message);
			}
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
