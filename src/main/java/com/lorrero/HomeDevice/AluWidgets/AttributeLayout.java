package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.lorrero.HomeDevice.R;

/**
 * Base class for a custom layout that has its name/value pairs set from xml.  Resolves view
 * from xml layout, and manages setting of text.
 */
public abstract class AttributeLayout extends LinearLayout {

	public AttributeLayout(Context context) {
		super(context);
        init(context, null);
	}

	public AttributeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context, attrs);
	}

	/**
	 * Inflation must come first, since loadAttributes writes into views found by inflateLayout.
	 * Both run inside this constructor, before subclass field initializers, so those fields must
	 * not have initializers.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflateLayout(context, attrs);
        loadAttributes(context, attrs);
	}

	/**
	 * Performs view inflation from layout file, setting all view fields as appropriate.
	 *
	 * @param context    Context
	 * @param attrs      Attribute definitions
	 */
	abstract protected void inflateLayout(Context context, AttributeSet attrs);

	/**
	 * Loads styleable attributes and applies them to the view.
	 * 
	 * @param context    Context
	 * @param attrs      Attribute definitions
	 */
	private void loadAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.attribute, 0, 0);

			// These stay empty strings if reading throws; a missing attribute makes getString
			// return null instead.
			String name = "";
			String value = "";
			int color = 0;

			try {
				// indexes: 0 = name, 1 = value, 4 = text color
				name = a.getString(R.styleable.attribute_attrName);
				value = a.getString(R.styleable.attribute_attrValue);
				color = a.getColor(R.styleable.attribute_textColor, 0);
			} catch (Exception e) {
				Log.e("MyCheckBox", "There was an error loading attributes.");
			} finally {
				a.recycle();
			}

			setName(name);
			setValue(value);
			// A color of 0 is treated as unset, so the layout's own colors stay.
			if (color != 0) {
				setTextColor(color);
			}			
		}
	}  


	/**
	 * Sets the name field of this object's view.
	 * 
	 * @param name    Name to display
	 */
	abstract public void setName(String name);

	
	/**
	 * Sets the text color of this object's view.
	 * 
	 * @param color    Color to display
	 */
	abstract public void setTextColor(int color);
	
	/**
	 * Sets the value field of this object's view.
	 * 
	 * @param value    Value to display
	 */
	abstract public void setValue(String value);


	/**
	 * Sets the value field of this object's view.
	 * 
	 * @param value    Value to display
	 */
	public void setText(String value) {
		setValue(value);
	}


	/**
	 * Retrieves the value from this object's view.
	 * 
	 * @return    Value currently present in view
	 */
	abstract public String getValue();

}
