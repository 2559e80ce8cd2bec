/*
 * Gives each row of a SimpleAdapter its own background. backgroundColor holds one color resource
 * id per position, and a 0 entry leaves that row's background as the layout made it.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

public class ColorSimpleAdapter extends SimpleAdapter {
	private Context context;
	private int[] backgroundColor;
	
	public ColorSimpleAdapter(Context context, List data, int resource,
			String[] from, int[] to, int[] backgroundColor) {
		super(context, data, resource, from, to);		
		this.context = context;
		this.backgroundColor = backgroundColor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = super.getView(position, convertView, parent);
		if (backgroundColor[position] != 0) {
			// The array holds resource ids rather than colors, so each id is resolved to an actual
			// color value through the context's resources.
			view.setBackgroundColor(context.getResources().getColor(backgroundColor[position]));
		}
		return view;
	}
}
