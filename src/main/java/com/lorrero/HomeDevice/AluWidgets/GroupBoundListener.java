/*
 * Callback that ExpandableAdapter invokes with each group view right after binding that view's
 * data.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.view.View;

public interface GroupBoundListener {

	public void onGroupBound(int groupPosition, boolean isExpanded, View view);
}
