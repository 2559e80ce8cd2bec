/*
 * Lists WAN connection names on the device. `onCreate` binds the list view, then `loadWanList`
 * fetches the list through `HttpApiHolder.getWanList` and shows one row per entry's `Name`. Item
 * clicks go to a `WanItemClickListener` built with this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.AluWidgets.AluListView;
import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WanPage extends ActionBarActivity {
	private AluListView wanList;
	Context context;
	ArrayList wanItems;
	WanListData wanData = null;

	/**
	 * Reuses `wanItems` across calls by clearing it, and replaces `wanData` with a fresh object on
	 * each call.
	 */
	public void loadWanList() {
		if (wanItems != null)
			wanItems.clear();
		else
			wanItems = new ArrayList();
		
		wanData = new WanListData();
		String wanName = new String("");
		int errCode = HttpApiHolder.getInstance().getWanList(wanData);

		// Any non-zero code counts as failure. A toast is shown and no adapter is set.
		if (errCode != 0) {
			AluUtils.showToast(R.string.wan_error, context);
        } else {
			int num = wanData.wan_list.length;
			
			for (int i = 0; i < num; i++) {
				Map map = new HashMap<String, Object>();
				wanName = wanData.wan_list[i].Name;
				// The key must match the `"itemTitle"` entry in the adapter's from-array, or rows
				// show blank.
				map.put("itemTitle", wanName);
				wanItems.add(map);
			}
			
			SimpleAdapter adapter = new SimpleAdapter(
					this,
					wanItems, 
					R.layout.wan_list_item,
					new String[] { "itemTitle" }, 
					new int[] { R.id.itemTitle });


			wanList.setAdapter(adapter);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_wan);
		
		// Kept for the error toast in `loadWanList`.
		context = this;
		
		wanList = (AluListView)findViewById(R.id.wan_list);
		// `wanList` must be bound before this call because `loadWanList` sets its adapter.
		loadWanList();
		
		wanList.setOnItemClickListener(new WanItemClickListener(this));
	}
}
