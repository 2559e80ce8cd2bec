package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LocalEditableIpText is a subclass of {@link EditableIpText} that locks the
 * first 3 fields to 192.168.1.
 */
public class LocalEditableIpText extends EditableIpText {

	public LocalEditableIpText(Context context) {
		super(context);
	}

	public LocalEditableIpText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Fills and disables fields 0 to 2, so only index 3 stays editable. ipFields needs at least
	 * four entries.
	 */
	@Override
	protected void onFieldsReady() {
		String[] interfaceFields = {"192", "168", "1"};
		for (int i = 0; i < interfaceFields.length; i++) {
			ipFields[i].setText(interfaceFields[i]);
			ipFields[i].setEnabled(false);
		}
	}
	
	/**
	 * Sets whether or not the last field is editable. The first 3 fields are
	 * always the same so they are uneditable.
	 * 
	 * @param editable
	 *            True to enable the last field, false to disable it.
	 */
	public void setEditable(boolean editable) {
		// Only the fourth field changes here; the first three stay disabled from onFieldsReady.
		ipFields[3].setEnabled(editable);
	}
}
