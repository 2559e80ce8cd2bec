/*
 * Turns a row delete into a call to routingPage.deleteRoute with the row's numeric id.
 */
package com.lorrero.HomeDevice.Activities;

import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;

import java.util.List;
import java.util.Map;

class RoutingItemListener implements ItemActionListener
{
  final RoutingPage routingPage;
  private List items;

  RoutingItemListener(RoutingPage page, List items) {
    routingPage = page;
    this.items = items;
  }

  public void onItemDelete(int index, View view) {
	  // An index past the list end is ignored. The "id" value must parse as an int; for example
	  // "7" gives oid 7.
	  if(index < items.size()) {
	      int oid=Integer.parseInt((String)((Map)items.get(index)).get("id"));
	      Log.w("alu", "DEL DHCP:::"+oid);
	      routingPage.deleteRoute(oid);
	  }
	  
  }
}
