/*
 * Per-row holder that MapListAdapter stores as a row view's tag; the adapter reads the title,
 * subtitle and button from it when binding.
 */
package com.lorrero.HomeDevice.util;

import android.widget.Button;
import android.widget.TextView;

public final class ItemViewHolder {
	final MapListAdapter adapter;

	public ItemViewHolder(MapListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView title;

	public TextView subtitle;

	public Button button;
}
