/*
 * Name label over an EditableIpText. inflateLayout picks one of two layouts by the xml localIp
 * flag before AttributeLayout applies the name and value. getValue and setValue defer to the IP
 * field, so its dotted-string rules apply here.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

public class EditIpAttribute extends AttributeLayout {

	private TextView nameView;
	private EditableIpText ipText;

	public EditIpAttribute(Context context) {
		super(context);
	}

	public EditIpAttribute(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout(Context context, AttributeSet attrs) {
		// Stays false when attrs is null, as with the one-argument constructor, or when reading
		// fails, which selects edit_ip.
		boolean useLocalIp = false;

		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.attribute, 0, 0);

			try {
				// index 3 selects the local ip layout
				useLocalIp = a.getBoolean(R.styleable.attribute_localIp, false);
			} catch (Exception e) {
				Log.e("MyCheckBox", "There was an error loading attributes.");
			} finally {
				a.recycle();
			}
		}

		if (useLocalIp) {
			View.inflate(context, R.layout.edit_local_ip, this);
		} else {
			View.inflate(context, R.layout.edit_ip, this);
		}

		// Descendants get focus first, so the IP fields can be edited inside the row.
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		nameView = (TextView)findViewById(R.id.name);
		// The cast requires ip_addr in either layout to be an EditableIpText subclass.
		ipText = (EditableIpText)findViewById(R.id.ip_addr);		
	}

	@Override
	public String getValue() {
		return ipText.getValue();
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
		ipText.setValue(value);
	}

}
