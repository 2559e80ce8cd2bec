/*
 * List that removes the default group indicator in each constructor and measures itself at the
 * full height of its rows, so a scrolling parent can hold it without a nested scroll area.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AluExpandableListView extends ExpandableListView {

	public AluExpandableListView(Context context) {
		super(context);
		setGroupIndicator(null);
	}

	public AluExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGroupIndicator(null);
	}

	public AluExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGroupIndicator(null);
	}

	@Override   
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
		// Shifting by two keeps the size inside the bits a MeasureSpec leaves after its mode bits;
		// with AT_MOST the list reports its summed row height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);   
		super.onMeasure(widthMeasureSpec, expandSpec);   
	}

}
