/*
 * Name label with an editable text value. AttributeLayout's constructor inflates it through
 * inflateLayout and then sets the xml name and value. setTextColor does nothing, so an xml text
 * color has no effect.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

public class EditAttribute extends AttributeLayout {

	private TextView nameView;
	private EditText valueEdit;

	public EditAttribute(Context context) {
		super(context);
	}

	public EditAttribute(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void inflateLayout(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.edit_attribute, this);
		nameView = (TextView)findViewById(R.id.name);
		valueEdit = (EditText)findViewById(R.id.value);
	}
	
	@Override
	public String getValue() {
		return valueEdit.getText().toString();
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
		// Unlike AttributeView, a null value goes straight to the EditText.
		valueEdit.setText(value);
	}
	

}
