/*
 * Handles the OK button of the delete confirmation dialog. It passes the group position held by
 * the DeleteClickListener that opened the dialog, and the tapped delete button view, to that
 * listener's callback.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;
	final View view;
	
	ConfirmClickListener(DeleteClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.callback.onItemDelete(parent.position, view);
	}
}
