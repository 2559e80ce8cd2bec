/*
 * IP entry variant whose onFieldsReady hook does nothing, so unlike LocalEditableIpText it presets
 * and disables no fields.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;

public class NormalEditableIpText extends EditableIpText {

	public NormalEditableIpText(Context context) {
		super(context);
	}

	public NormalEditableIpText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFieldsReady() {}
}
