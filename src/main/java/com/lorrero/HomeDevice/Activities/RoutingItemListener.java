package com.lorrero.HomeDevice.Activities;

import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;

import java.util.List;
import java.util.Map;

class RoutingItemListener implements ItemActionListener
{
  final RoutingPage routingPage;
  private List dhcpItems;

  RoutingItemListener(RoutingPage page, List dhcpItems2) {
    routingPage = page;
    dhcpItems = dhcpItems2;
  }

  public void onItemDelete(int index, View view) {
	  // An index at or past the list size is ignored. Otherwise the item's "id" must be a decimal
	  // string, or parseInt throws.
	  if(index < dhcpItems.size()) {
	      int method=Integer.parseInt((String)((Map)dhcpItems.get(index)).get("id"));
	      Log.w("alu", "DEL DHCP:::"+method);
	      routingPage.deleteRoute(method);
	  }
	  
  }
}
