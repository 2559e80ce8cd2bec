/*
 * Deletes an IP filter row when its delete action fires. It builds a comma-joined key from five
 * fields of the row's map and sends it as the oid of a DelIpFilter request through the shared HTTP
 * API holder. It then posts message 4 to the page's handler with a 100 ms delay.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;
import com.lorrero.HomeDevice.Postable.DelIpFilter;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.util.List;
import java.util.Map;

class DeleteClickListener implements ItemActionListener {
    final IPfilterPage page;
    private List rows;

    DeleteClickListener(IPfilterPage page, List rows) {
        this.page = page;
        this.rows = rows;
    }

    @Override
    public void onItemDelete(int position, View view) {
        // A position at or past the end of the row list is ignored rather than throwing.
        if (position < rows.size()) {
            DelIpFilter delIpFilter = new DelIpFilter();
            // The filter to delete is identified by its key fields joined with commas
            String keyVal = (String) ((Map) rows.get(position))
                    .get(IPfilterPage.deleteKeys[0])
                    + ","
                    + (String) ((Map) rows.get(position))
                            .get(IPfilterPage.deleteKeys[1])
                    + ","
                    + (String) ((Map) rows.get(position))
                            .get(IPfilterPage.deleteKeys[2])
                    + ","
                    + (String) ((Map) rows.get(position))
                            .get(IPfilterPage.deleteKeys[3])
                    + ","
                    + (String) ((Map) rows.get(position))
                            .get(IPfilterPage.deleteKeys[4]);
            Log.w("alu", "DEL ip filter:::" + position + "::" + keyVal);
            delIpFilter.oid = keyVal;
            HttpApiHolder.getInstance().delIpFilter(delIpFilter);

            // The request call returns before this message is built, so the handler receives
            // message 4 only after delIpFilter has returned.
            Message msg = Message.obtain();
            msg.what = 4;
            page.handler.sendMessageDelayed(msg, 100L);
        }
    }
}
