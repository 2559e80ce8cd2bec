/*
 * Runs after each group row is bound and wires that row's delete button to a new
 * DeleteClickListener. The listener carries the group position, so a tap can be traced back to its
 * group.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.lorrero.HomeDevice.R;

class DeleteButtonBinder implements GroupBoundListener {
	final ItemActionListener callback;
	final Context context;
	
	DeleteButtonBinder(ItemActionListener callback, Context context) {
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void onGroupBound(int groupPosition, boolean isExpanded, View view) {
		ImageButton btn_delete = (ImageButton) view.findViewById(R.id.bt_delete);
		// A focusable button inside a list row would take focus from the row, so it is kept
		// unfocusable to leave the group row clickable.
		btn_delete.setFocusable(false);
		btn_delete.setOnClickListener(new DeleteClickListener(this, groupPosition, callback, context));
	}
}
