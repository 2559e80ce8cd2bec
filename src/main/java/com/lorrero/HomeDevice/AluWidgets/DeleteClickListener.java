/*
 * Shows a confirmation dialog when a group's delete button is tapped, and passes the delete to the
 * callback only after the user confirms.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final DeleteButtonBinder binder;
	/**
	 * ConfirmClickListener reads position and callback directly when the user presses OK.
	 */
	int position;
	ItemActionListener callback;
	private Context context;
	
	public DeleteClickListener(DeleteButtonBinder binder, int position, ItemActionListener callback, Context context) {
		this.binder = binder; 
		this.position = position;
		this.callback = callback;
        this.context = context;
	}

	@Override
	public void onClick(View v) {
		// With no callback nothing could receive the delete, so no dialog is shown; Cancel has a
		// null listener and only dismisses the dialog.
		if (callback != null) {
			new AlertDialog.Builder(context)
			.setTitle("Are you sure to delete it")
			.setPositiveButton("OK", new ConfirmClickListener(this, v))
			.setNegativeButton("Cancel", null)
			.show();
		}		
	}
}
