/*
 * Validates the add-route dialog and, on confirm, sends an AddRoute request. It reads the enable
 * toggle, destination IP, netmask and gateway, and stops with a toast at the first failing check.
 * It then derives the interface path from the selected spinner item, posts through HttpApiHolder,
 * and queues a code-4 message on the page handler 100 ms later.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Spinner;

import com.lorrero.HomeDevice.AluWidgets.EditIpAttribute;
import com.lorrero.HomeDevice.Postable.AddRoute;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.util.NameValueItem;

class RoutingAddDialogListener
  implements DialogInterface.OnClickListener
{
  final EditIpAttribute destIpField;
  final EditIpAttribute gatewayField;
  final EditIpAttribute netmaskField;
  final RoutingPage routingPage;
  final Spinner interfaceSpinner;

 RoutingAddDialogListener(RoutingPage page, EditIpAttribute destIpAttr, EditIpAttribute netmaskAttr, EditIpAttribute gatewayAttr, Spinner ifaceList) {
	    routingPage = page;
	    destIpField=destIpAttr;
	    netmaskField=netmaskAttr;
	    gatewayField=gatewayAttr;
	    interfaceSpinner=ifaceList;
 }

  public void onClick(DialogInterface dialog, int which)
  {
	AddRoute addRoute = new AddRoute();

	String ipv4Interface,ifaceName;
    
    addRoute.en_route = AluUtils.getSwitchState(routingPage.routStatusToggle);
    addRoute.dstip = destIpField.getValue();
    // The destination must be non-empty after trimming, a dotted IPv4 address, and not 0.0.0.0.
    // Both kinds of failure show the same message.
    if( ! AluUtils.isTrimmedNonEmpty(addRoute.dstip)) {
    	AluUtils.showToast("The destination IP address invalid!",routingPage.context);
      return;
    } else if(! AluUtils.isIpv4(addRoute.dstip)
    		|| addRoute.dstip.equals("0.0.0.0")){
    	AluUtils.showToast("The destination IP address invalid!",routingPage.context);
        return;
    }
    
    addRoute.masklen = netmaskField.getValue();
    if( ! AluUtils.isValidNetmask(addRoute.masklen)
    		|| addRoute.masklen.equals("0.0.0.0")){
    	AluUtils.showToast("The destination Netmask invalid!",routingPage.context);
        return;
    }

    // The gateway is copied here without any check.
    addRoute.gw = gatewayField.getValue();


    // An empty spinner, or no selection (id below 0), stops the method before the item is cast.
    if(interfaceSpinner.getCount() <=0 || interfaceSpinner.getSelectedItemId()<0){
    	AluUtils.showToast("The IPV4 Interface invalid!",routingPage.context);
    	return;
    }

    ifaceName=((NameValueItem)interfaceSpinner.getSelectedItem()).getName();
    // Extra "ip" selects a WANIPConnection path and any other extra selects WANPPPConnection. For
    // example, name "2" with extra "ip" gives
    // InternetGatewayDevice.WANDevice.1.WANConnectionDevice.2.WANIPConnection.1.
    if(((NameValueItem)interfaceSpinner.getSelectedItem()).getExtra().equals("ip")){
    	ipv4Interface="InternetGatewayDevice.WANDevice.1.WANConnectionDevice."+ifaceName+".WANIPConnection.1.";
	}else{
		ipv4Interface="InternetGatewayDevice.WANDevice.1.WANConnectionDevice."+ifaceName+".WANPPPConnection.1.";
	}
    addRoute.iface=ipv4Interface;

    HttpApiHolder.getInstance().addRoute(addRoute);
    Message message = Message.obtain();
    message.what = 4;
    routingPage.handler.sendMessageDelayed(message, 100);
  }
}
