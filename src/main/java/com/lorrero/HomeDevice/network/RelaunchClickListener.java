package com.lorrero.HomeDevice.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Relaunches the app's launcher activity without asking any condition first.
 */
final class RelaunchClickListener implements DialogInterface.OnClickListener {
	final Context context;

	RelaunchClickListener(Context
			context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP finishes the activities above an existing launcher instance. NEW_TASK is needed
		// because the context may be a receiver's, which is no Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
