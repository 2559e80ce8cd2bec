/*
 * Builds two restart prompts: a cancelable confirm dialog whose Ok relaunches the app only if a
 * RestartCondition allows it, and a non-cancelable message dialog whose only button relaunches
 * unconditionally.
 */
package com.lorrero.HomeDevice.network;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.lorrero.HomeDevice.R;

public class RestartDialogs {

	public static void showRestartDialog(Context context, RestartCondition condition) {
		new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.restart_app_title))
		.setMessage(R.string.restart_app_message)
		.setNegativeButton("Cancel", null)
		.setPositiveButton("Ok", new RestartClickListener(condition, context))
		.show();
	}

	public static void showMessageDialog(Context context, String message) {
		AlertDialog messageDialog = new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.restart_app_title))
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Ok", new RelaunchClickListener(context))
		.create();
		// The system-alert window type lets this dialog appear from a non-Activity context, and it
		// must be set before show().
		messageDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		messageDialog.show();
	}
}
