/*
 * Opens the DDNS detail page for a tapped row: it reads the row's title, oid and WAN type from the
 * page's item list by position and passes them as intent extras, starting the activity through the
 * page's context.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DDNSItemClickListener implements AdapterView.OnItemClickListener {
    final DDNSlistPage page;

    DDNSItemClickListener(DDNSlistPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String itemTitle = (String) ((Map) page.wanItems.get(position)).get("itemTitle");
        // The oid is stored as a string in the row map and parsed here, so non-numeric text throws
        // NumberFormatException.
        int wanOid = Integer.parseInt((String) ((Map) page.wanItems.get(position)).get("oid"));
        String wanType = (String) ((Map) page.wanItems.get(position)).get("wanType");
        Intent intent = new Intent();
        intent.setClass(page, DDNSInfoPage.class);
        intent.putExtra("title", itemTitle);
        intent.putExtra("oid", wanOid);
        intent.putExtra("wanType", wanType);
        ((Activity) page.context).startActivity(intent);
    }
}
