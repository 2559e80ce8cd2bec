/*
 * Opens WanInfoPage for the clicked WAN row, passing the row's "itemTitle" as "title" and the oid
 * of the wan_list entry at the same position as "id".
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class WanItemClickListener implements AdapterView.OnItemClickListener {
    final WanPage wanPage;
    WanItemClickListener(WanPage page) {
        wanPage = page;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int selection, long id) {
        String title = (String)((Map)wanPage.wanItems.get(selection)).get("itemTitle");
        Intent intent = new Intent();
        intent.setClass(wanPage, WanInfoPage.class);
        intent.putExtra("title", title);
        // The activity starts only when WAN data is loaded and the row index lies inside wan_list;
        // otherwise the click does nothing. wanItems and wan_list are matched by position.
        if(wanPage.wanData != null && selection < wanPage.wanData.wan_list.length) {
            intent.putExtra("id", wanPage.wanData.wan_list[selection].oid);
            ((Activity)wanPage.context).startActivity(intent);
        }
    }
}
