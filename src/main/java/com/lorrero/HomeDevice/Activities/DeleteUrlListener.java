/*
 * Deletes a URL filter entry when its row's delete action fires. The row's "id" string becomes the
 * oid of a DelURL request, which is posted through HttpApiHolder, and a code-4 message is queued
 * on the page handler 100 ms later.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.ItemActionListener;
import com.lorrero.HomeDevice.Postable.DelURL;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.util.List;
import java.util.Map;

class DeleteUrlListener implements ItemActionListener
{
  final UrlfilterPage urlfilterPage;
  private List urlItems;

  DeleteUrlListener(UrlfilterPage page, List items) {
	  urlfilterPage  = page;
	  urlItems = items;
  }

  public void onItemDelete(int index, View view) {
	  // An index at or past the end of urlItems is ignored. Each item is a Map whose "id" value
	  // must be a decimal string, or parseInt throws.
	  if(index < urlItems.size()) {
	      int url_id=Integer.parseInt((String)((Map)urlItems.get(index)).get("id"));
	      Log.w("alu", "DEL url:::"+url_id);
	      DelURL del_url = new DelURL();

	      del_url.oid=url_id;

	      HttpApiHolder.getInstance().delUrl(del_url);
	      Message message = Message.obtain();
	      message.what = 4;
	      urlfilterPage.handler.sendMessageDelayed(message, 100);
	  }
  }
}
