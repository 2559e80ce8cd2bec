/*
 * List adapter over items, a raw list of maps. Each row shows the map's "text1" value as its title
 * and "text2" as its subtitle, and its button gets a DeleteClickListener that calls remove with
 * the row position. Rows are inflated from layoutId and recycled through the ItemViewHolder stored
 * in the view tag.
 */
package com.lorrero.HomeDevice.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Map;

public class MapListAdapter extends BaseAdapter {
	public static final String[] keys = new String[] { "text1", "text2" };

	public ArrayList items;

	public int layoutId;

	private LayoutInflater inflater;

	/**
	 * items and layoutId must be set before the list is shown; getCount reads items directly.
	 */
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder = null;

		if (convertView == null) {
			itemViewHolder = new ItemViewHolder(this);
			inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(layoutId, null);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}

		itemViewHolder.title.setText((String) ((Map) items.get(position)).get(keys[0]));
		itemViewHolder.subtitle.setText((String) ((Map) items.get(position)).get(keys[1]));
		// Keeps the button from taking focus, so the row itself can still receive clicks.
		itemViewHolder.button.setFocusable(false);
		// A new listener is attached on every bind because a recycled row view can now stand for a
		// different position.
		itemViewHolder.button.setOnClickListener(new DeleteClickListener(this, position));
		return convertView;
	}

	public void remove(int position) {
	}
}
