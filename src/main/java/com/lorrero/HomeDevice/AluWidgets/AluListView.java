/*
 * List view that measures itself at the full height of its rows, so a scrolling parent can hold it
 * without nested scrolling.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AluListView extends ListView {

	public AluListView(Context context) {
		super(context);
	}

	public AluListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AluListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override   
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
		// Shifting by two keeps the size within the bits a MeasureSpec has for size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);   
		super.onMeasure(widthMeasureSpec, expandSpec);   
	}
}
