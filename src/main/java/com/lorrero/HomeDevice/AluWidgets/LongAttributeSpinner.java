/*
 * Provides the long layout variant of AttributeSpinner by overriding its hooks for inflation,
 * spinner lookup and name. ShortAttributeSpinner is identical except for the layout resource.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

public class LongAttributeSpinner extends AttributeSpinner {
    /**
     * These fields have no initializers, so values set by inflateSpinner stay in place even if it
     * runs during the superclass constructor.
     */
    private TextView nameView;
    private Spinner spinner; 

    public LongAttributeSpinner(Context context) {
        super(context);
    }
    
    public LongAttributeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateSpinner(Context context) {
        View.inflate(context, R.layout.long_attribute_spinner, this);
        // Keeps the inner views from taking focus, so the whole widget is focused as one unit.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        
        nameView = (TextView) findViewById(R.id.name);
        spinner = (Spinner) findViewById(R.id.spinner);
    }

    @Override
    public Spinner getSpinner() {
        return spinner;        
    }
    
    @Override
    protected void setName(String name) {
        nameView.setText(name);
    }
}
