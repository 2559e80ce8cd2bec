/*
 * Four-part IP entry. init inflates the shared layout and fills ipFields, and only then calls
 * onFieldsReady so subclasses can configure the fields. getValue joins the parts with dots, or
 * returns an empty string if any part is blank. setValue splits a dotted string back into the
 * fields.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorrero.HomeDevice.R;

/**
 * Base class for an IP address input made of four editable fields.
 * Derived classes configure the fields once they are created.
 */
public abstract class EditableIpText extends LinearLayout {

	protected EditText[] ipFields;
	
	public EditableIpText(Context context) {
		super(context);
		init(context);
	}

	public EditableIpText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		View.inflate(context, R.layout.editable_ip_text, this);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		ipFields = new EditText[4];
		ipFields[0] = (EditText)findViewById(R.id.ip1);
		ipFields[1] = (EditText)findViewById(R.id.ip2);
		ipFields[2] = (EditText)findViewById(R.id.ip3);
		ipFields[3] = (EditText)findViewById(R.id.ip4);
		// This runs inside the super constructor, so subclass field initializers have not yet run
		// when onFieldsReady is called.
		onFieldsReady();
	}

	protected abstract void onFieldsReady();
	
	public String getValue() {
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < 4; ++i) {
			// One blank part empties the whole value: parts a, b, blank, d give "".
			if(ipFields[i].getText().toString().length() == 0)
			{
				return "";
			}
			result.append(ipFields[i].getText().toString());
			if (i != 3) {
				result.append('.');
			}
		}

		return result.toString();
	}

	public void setValue(String value) {
		if (value != null && value.length() != 0 ) {
			// The escaped dot splits on literal dots. Trailing empty parts are dropped, so
			// "1.2.3." has three parts, and fewer than four throws. Extra parts are ignored.
			String[] fields = value.split("\\.");
			for (int i = 0 ; i < 4; ++i) {
				ipFields[i].setText(fields[i]);
			}
		}
	}
}
