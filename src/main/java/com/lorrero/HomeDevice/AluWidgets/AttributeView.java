/*
 * Read-only name/value row. AttributeLayout's constructor calls inflateLayout to build the two
 * text views, then applies the xml name, value and color through the setters below.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

public class AttributeView extends AttributeLayout {

	TextView nameView;
	TextView valueView;

	public AttributeView(Context context) {
		super(context);
	}

	public AttributeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.layout_attribute, this);
		// Blocking descendant focus lets the row take focus as one item.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		nameView = (TextView)findViewById(R.id.name);
		valueView = (TextView)findViewById(R.id.value);
	}

	@Override
	public String getValue() {
		return valueView.getText().toString();
	}

	@Override
	public void setName(String name) {
		nameView.setText(name);
	}

	@Override
	public void setTextColor(int color) {
		nameView.setTextColor(color);
		valueView.setTextColor(color);
	}

	@Override
	public void setValue(String value) {
		// A null value keeps the existing text, so a missing attrValue in xml leaves the layout's
		// own text.
		if (value != null) {
			valueView.setText(value);
		}
	}

}
