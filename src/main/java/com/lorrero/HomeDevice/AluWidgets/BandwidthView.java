package com.lorrero.HomeDevice.AluWidgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

import java.util.Locale;

/**
 * Base class for a custom bandwidth results layout.  Uses an inflated xml
 * layout specified in derived class to display a speed value.
 */
public abstract class BandwidthView extends RelativeLayout {

	private TextView valueView;

	public BandwidthView(Context context) {
		super(context);
		init(context, null);
	}

	public BandwidthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BandwidthView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Inflates the layout specific to this class.
	 *
	 * @param context    Context
	 * @param attrs      Attribute definitions
	 */
	abstract void inflateLayout(Context context, AttributeSet attrs);

	/**
	 * Initializes the layout file, called from constructor.
	 *
	 * @param context    Context
	 * @param attrs      Attribute definitions
	 */
	protected void init(Context context, AttributeSet attrs) {
		inflateLayout(context, attrs);
		// Children cannot take focus, so the whole layout acts as one item.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		valueView = (TextView)findViewById(R.id.value);
	}

	/**
	 * Sets the value of the associated attribute, shown divided by 1024 * 1024.
	 *
	 * @param value    Bandwidth value
	 */
	@SuppressLint("DefaultLocale")
	public void setValue(double value) {
		// Divides by 1024 twice, so 5242880 shows as "5.00".
		value = value/1024/1024;
		// Uses the device locale, so the decimal separator can be a comma.
		String speed = String.format(Locale.getDefault(),"%.2f", value);
		valueView.setText(speed);
	}

}
