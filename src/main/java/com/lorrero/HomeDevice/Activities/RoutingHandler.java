/*
 * Handles routing page messages: code 4 refreshes the page, and code 11 loads the WAN list, but
 * only while the page has none.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

class RoutingHandler extends Handler {
    final RoutingPage routingPage;

    RoutingHandler(RoutingPage page) {
        routingPage=page;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 4) {
            routingPage.onRefresh();
        } else if(message.what == 11 && routingPage.wanList == null) {
            routingPage.wanList = new WanListData();
            // A nonzero result from getWanList counts as failure. wanList is then reset to null,
            // so a later code-11 message tries again.
            if(HttpApiHolder.getInstance().getWanList(routingPage.wanList) != 0) {
                AluUtils.showToast("can't get wan data",routingPage.context);
                routingPage.wanList = null;
            }
        }
    }
}
