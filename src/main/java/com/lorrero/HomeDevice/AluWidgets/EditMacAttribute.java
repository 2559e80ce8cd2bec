/*
 * Name label with six text fields for a MAC address. getValue joins the fields with colons and
 * setValue splits a colon string back into them. setTextColor does nothing.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

public class EditMacAttribute extends AttributeLayout {

	private TextView nameView;
	private EditText[] macFields;

	public EditMacAttribute(Context context) {
		super(context);
	}

	public EditMacAttribute(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.edit_mac, this);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		nameView = (TextView)findViewById(R.id.name);
		// The order mac1 to mac6 sets the order of the parts in both getValue and setValue.
		macFields = new EditText[6];
		macFields[0] = (EditText)findViewById(R.id.mac1);
		macFields[1] = (EditText)findViewById(R.id.mac2);
		macFields[2] = (EditText)findViewById(R.id.mac3);
		macFields[3] = (EditText)findViewById(R.id.mac4);
		macFields[4] = (EditText)findViewById(R.id.mac5);
		macFields[5] = (EditText)findViewById(R.id.mac6);
	}

	@Override
	public String getValue() {
		StringBuffer result = new StringBuffer();
		
		// Blank fields keep their separators, so six blank fields give ":::::" and fields 00 to 05
		// give 00:01:02:03:04:05.
		for (int i = 0; i < 6; ++i) {
			result.append(macFields[i].getText().toString());
			if (i != 5) {
				result.append(':');
			}
		}

		return result.toString();
	}

	@Override
	public void setName(String name) {
		nameView.setText(name);
	}

	@Override
	public void setTextColor(int color) {
		// not implemented
	}
	
	@Override
	public void setValue(String value) {
		// Null or empty input leaves the fields unchanged.
		if (value != null && value.length() != 0 ) {
			// At least six parts are needed, and fewer throws. Trailing empty parts are kept, so
			// "aa:bb:cc:dd:ee:" leaves the last field empty; extra parts are ignored.
			String[] fields = value.split(":", -1);
			for (int i = 0 ; i < 6; ++i) {
				macFields[i].setText(fields[i]);
			}
		}
	}

}
