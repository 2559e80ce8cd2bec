/*
 * Deletes a port-forwarding entry when its row's delete action fires. It builds a
 * DelPortForwarding from the row map, posts it through HttpApiHolder, and queues a code-4 message
 * on the page handler 100 ms later.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;
import com.lorrero.HomeDevice.Postable.DelPortForwarding;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.util.List;
import java.util.Map;

class PortforwardItemListener implements ItemActionListener {
    final PortforwardPage page;
    private List items;

    PortforwardItemListener(PortforwardPage portforwardPage, List items) {
        page = portforwardPage;
        this.items=items;
    }

    @Override // com.lorrero.HomeDevice.AluWidgets.ItemActionListener
    public void onItemDelete(int index, View view) {
        // An index past the end of the list is ignored.
        if(index < items.size()) {
            Log.w("alu", "DEL portmap:::"+index);
            DelPortForwarding del_portforward = new DelPortForwarding();
            // The id joins the values under DELETE_KEYS[1], [2] and [3] with commas, so "1", "2"
            // and "3" give "1,2,3". A missing key adds the text "null". DELETE_KEYS[0] supplies
            // wanType.
            del_portforward.id = (String)((Map)items.get(index)).get(PortforwardPage.DELETE_KEYS[1]) + "," + (String)((Map)items.get(index)).get(PortforwardPage.DELETE_KEYS[2]) + "," + (String)((Map)items.get(index)).get(PortforwardPage.DELETE_KEYS[3]);
            del_portforward.wanType = (String)((Map)items.get(index)).get(PortforwardPage.DELETE_KEYS[0]);
            HttpApiHolder.getInstance().delPortForwarding(del_portforward);
            Message message = Message.obtain();
            message.what = 4;
            page.handler.sendMessageDelayed(message, 100);
        }
    }
}
