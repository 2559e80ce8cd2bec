/*
 * A labeled toggle built inside a LinearLayout. It inflates its own layout into itself and takes
 * the label, label color and toggle drawable from XML attributes. It exposes the toggle's checked
 * state and change listener through delegating methods.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorrero.HomeDevice.R;

public class ExtendedToggleButton extends LinearLayout {
    
    private TextView nameView;
    private ToggleButton toggle;

    public ExtendedToggleButton(Context context) {
        super(context);
        initViews(context, null);
    }
    
    public ExtendedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }
    
    /**
     * Inflation must come first because applyAttributes writes to nameView and toggle.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflateLayout(context, attrs);
        applyAttributes(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.extended_togglebutton, this);
        
        nameView = (TextView)findViewById(R.id.togglebutton_name);
        toggle = (ToggleButton)findViewById(R.id.value);
    }
    
    private void applyAttributes(Context context, AttributeSet attrs) {
        // When the view is built in code there is no attribute set, so the label, color and
        // drawable from the layout stay unchanged.
        if (attrs != null) {
               
            // These values are what remain if reading throws: an empty label, color 0 (keep the
            // layout color) and drawable 0 (keep the layout drawable).
            String name = "";
            int color = 0;
            int drawableId = 0;
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.attribute, 0, 0);           
            try {
                // Indices into the styleable attribute array: 0 name, 4 text color, 5 button drawable
                name = a.getString(R.styleable.attribute_attrName);
                color = a.getColor(R.styleable.attribute_textColor, 0);
                // When the attribute is absent, togglebutton_selector is returned, so the drawable
                // is replaced even without a toggleDrawable attribute.
                drawableId = a.getResourceId(R.styleable.attribute_toggleDrawable, R.drawable.togglebutton_selector);
            }catch (Exception e) {
                Log.e("MyCheckBox", "There was an error loading attributes.");
            }finally {
                // Recycled in finally so the TypedArray is given back even when reading fails.
                a.recycle();
            }
            
            setName(name);
            // A color of 0 counts as unset, so a fully transparent color from XML is never
            // applied.
            if (color != 0) {
                setTextColor(color);     
            }
            if (drawableId != 0) {
                toggle.setButtonDrawable(drawableId);
            }
        }
    }
    
    private void setTextColor(int color) {
        nameView.setTextColor(color);
    }
    
    public boolean isChecked() {
        return toggle.isChecked();
    }    
    
    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }
    
    public void setName(String name) {
        nameView.setText(name);
    }
    
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }
}
