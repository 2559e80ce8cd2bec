/*
 * Bandwidth result row that adds an xml name and icon and a busy background to the speed value
 * that BandwidthView shows.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

/**
 * Specialized bandwidth layout that accepts a name field, and never allows
 * editing.
 */
public class BandwidthResultView extends BandwidthView {

	private ProgressBar progressBar;

	public BandwidthResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These lookups work because the super constructor has already inflated bandwidth_result
		// through inflateLayout.
		progressBar = (ProgressBar)findViewById(R.id.in_processing);

		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.attribute, 0, 0);
			String name = "";
			// The upload icon is the fallback when no icon attribute is given or reading fails.
			int iconId = R.drawable.ic_action_upload;

			try {
				// indexes: 0 = name, 2 = icon
				name = a.getString(R.styleable.attribute_attrName);
				iconId = a.getResourceId(R.styleable.attribute_iconDrawable, R.drawable.ic_action_upload);
			} catch (Exception e) {
				Log.e("MyCheckBox", "There was an error loading attributes.");
			} finally {
				a.recycle();
			}
			((TextView) findViewById(R.id.name)).setText(name);
			((ImageView) findViewById(R.id.icon)).setImageDrawable(getResources().getDrawable(iconId));
		}
		
	}

	@Override
	void inflateLayout(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.bandwidth_result, this);
	}	

	/**
	 * Shows or clears the busy background.
	 * @param isBusy true if busy, false if not busy
	 */
	public void setBusy(boolean isBusy) {
		if (isBusy) {
			setBackgroundResource(R.drawable.background_2);
		} else {
			// Passing null removes the background, which clears the busy look.
			setBackgroundDrawable(null);
		}
	}

}
