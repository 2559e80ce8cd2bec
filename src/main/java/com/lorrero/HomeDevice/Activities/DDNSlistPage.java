/*
 * Lists the WAN connections whose name contains INTERNET and lets the user pick one through
 * DDNSItemClickListener. loadWanList clears the row list, fetches all WANs and, for each match,
 * stores its title, oid and a composite wanType string in a map. It then shows those maps through
 * a SimpleAdapter.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DDNSlistPage extends ActionBarActivity 
{
   private ListView wanListView;
   
   private WanListData wanList = new WanListData();
   /**
    * Raw list of String maps; it is cleared at the start of each load so that reloading does not
    * duplicate rows.
    */
   ArrayList wanItems = new ArrayList();
   Context context;
   
   public  void loadWanList()
   {
   	wanItems.clear();
   	if (HttpApiHolder.getInstance().getWanList(wanList) == 0) {
			for (int i=0; i<wanList.wan_list.length; i++)	{
				// The match is case-sensitive, so WANs whose names lack the exact text INTERNET
				// are left out.
				if (wanList.wan_list[i].Name.contains("INTERNET")) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("itemTitle", wanList.wan_list[i].Name);
					map.put("oid", String.valueOf(wanList.wan_list[i].oid));
					// Built as type,oid,1,oid; for example a WAN with type T and oid 5 gives
					// T,5,1,5.
					map.put("wanType", wanList
							.wan_list[i].type
							+ "," + wanList.wan_list[i].oid + ",1," + wanList.wan_list[i].oid);
					wanItems.add(map);
				}
			}
			
		// Only itemTitle is bound to the row view; oid and wanType stay in each map without being
		// displayed.
		SimpleAdapter simAdapt = new SimpleAdapter(
		this, wanItems,			
		R.layout.wan_list_item,
		new String[] {"itemTitle"},	
		new int[] {R.id.itemTitle});

           wanListView.setAdapter(simAdapt);   
           
		}else {
			// On failure the list is already cleared but the adapter is not replaced, so the rows
			// shown stay as they were.
			AluUtils.showToast(R.string.wan_error, this);
		}
   }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_ddnslist);
		context = this;
		
		wanListView = (ListView) findViewById(R.id.ddns_wan_list);
		wanListView.setOnItemClickListener(new DDNSItemClickListener(this));

		loadWanList();
	}
    
    @Override
   protected void onStop() 
   {
       super.onStop();
   }

}
