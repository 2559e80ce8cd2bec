/*
 * Dialog button handler that restarts the app when its condition allows, by launching the
 * package's launcher activity with CLEAR_TOP so the activities above an existing instance are
 * finished; otherwise the click only dismisses the dialog.
 */
package com.lorrero.HomeDevice.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

final class RestartClickListener implements DialogInterface.OnClickListener {
	final RestartCondition condition;
	final Context context;

	RestartClickListener(RestartCondition condition, Context context) {
		this.condition = condition;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (condition.canRestart()) {
			PackageManager pm = context.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

}
