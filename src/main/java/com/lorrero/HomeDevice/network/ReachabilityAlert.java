package com.lorrero.HomeDevice.network;

import android.content.Context;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

/**
 * Alerts the user if the ONT is not reachable
 * 
 * 
 */
public class ReachabilityAlert {

    public static void showUnreachable(Context context, int lastPingTime) {
        if (lastPingTime > 0) {
            AluUtils.showToast(context.getString(R.string.ont_unreachable), context);
        }
    }
}
