/*
 * Routes messages on the DHCP page handler: code 4 reloads the page through loadStatus, and every
 * other code is ignored.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class DhcpHandler extends Handler {
  final DHCPPage dhcpPage;

  DhcpHandler(DHCPPage page) {
      dhcpPage = page;
  }

  public void handleMessage(Message message) {
      super.handleMessage(message);
      if(message.what == 4) {
          dhcpPage.loadStatus();
      }
  }
}
