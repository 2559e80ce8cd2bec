package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the modify page for the tapped list row.
 */
class WifiListItemClickListener implements AdapterView.OnItemClickListener {
    final WifiInOneHzPage sur;

    WifiListItemClickListener(WifiInOneHzPage sur) {
        this.sur = sur;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent intent = new Intent();
        // The page to open comes from the owning page.
        intent.setClass(sur, sur.getModifyPageClass());
        intent.putExtra("title", (String) map.get("itemTitle"));
        intent.putExtra("id", (Integer) map.get("oid"));
        ((Activity) sur.context).startActivity(intent);
    }
}
