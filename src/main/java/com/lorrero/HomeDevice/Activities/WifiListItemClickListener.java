/*
 * Opens the modify page chosen by the list page for the tapped Wi-Fi entry, and passes the entry's
 * title and id.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class WifiListItemClickListener implements AdapterView.OnItemClickListener {
    final WifiInOneHzPage page;

    WifiListItemClickListener(WifiInOneHzPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent intent = new Intent();
        // The target activity class comes from the page, so one listener serves every band.
        intent.setClass(page, page.getModifyPageClass());
        intent.putExtra("title", (String) map.get("itemTitle"));
        intent.putExtra("id", (Integer) map.get("oid"));
        ((Activity) page.context).startActivity(intent);
    }
}
