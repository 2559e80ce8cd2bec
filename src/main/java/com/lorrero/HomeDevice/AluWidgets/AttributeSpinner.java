package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lorrero.HomeDevice.R;

/**
 * Base class for a custom layout that inflates an associated layout and manages 
 * the presentation of a name/value spinner combination.
 */
public abstract class AttributeSpinner extends LinearLayout {
	
    /**
     * Only the array for the setter last used is filled. The others stay null, and their getters
     * and setters throw.
     */
    private String[] stringValues = null;
    private int[] intValues = null;
    private Object[] objectValues = null;
    
	public AttributeSpinner(Context context) {
		super(context);
		init(context,null);
	}

	public AttributeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context,attrs);

	}
	private void init(Context context, AttributeSet attrs) {
		// inflateSpinner must run first, because getSpinner and setName rely on the views it
		// creates. It runs before subclass field initializers.
		inflateSpinner(context);
        loadAttributes(context, attrs);
	}
	
	private void setAdapterEntries(Context context, String[] values) {
		// Each call replaces the whole adapter, so the previous selection is lost.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, values);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		this.getSpinner().setAdapter(adapter);
	}

	/**
	 * Called from init function.  
	 * 
	 * There should be layout xml corresponding to the spinner in this class.  The spinner
	 * should be referenced from an instance field in this class rather than being inflated
	 * temporarily and then thrown away.  The 'getSpinner' method should return this
	 * persistent spinner.
	 * 
	 * @param context    Context
	 */
	protected abstract void inflateSpinner(Context context);
	
	/**
	 * Loads styleable attributes and applies the name.
	 * 
	 * @param context    Context
	 * @param attrs      Attribute definitions
	 */
	private void loadAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.attribute, 0, 0);

			String name = "";

			try {
				name = a.getString(R.styleable.attribute_attrName);
			} catch (Exception e) {
				Log.e("MyCheckBox", "There was an error loading attributes.");
			} finally {
				a.recycle();
			}

			setName(name);
		}
	}

	/**
	 * Sets the string array corresponding to integer values using a string array resource.
	 * 
	 * Refrences the string resource to retrieve the array of entry strings.  Each entry has
	 * an integer associated with it, in a separate integer array.
	 * 
	 * @param context        Context
	 * @param res            Resource id of string-array
	 * @param values         Integer value for each entry
	 */
	public void setIntValuesFromResource(Context context, int res, int[] values) {
		// The string array comes from this view's resources; the context argument is used only for
		// the adapter.
		setAdapterEntries(context, getResources().getStringArray(res));
		this.intValues = values;
	}
	
	/**
	 * Sets the string array corresponding to string values using a string array resource.
	 * 
	 * Refrences the string resource to retrieve the array of entry strings.  Each entry has
	 * a string associated with it, in a separate string array.
	 * 
	 * @param context        Context
	 * @param res            Resource id of string-array
	 * @param values         String value for each entry
	 */
	public void setStringValuesFromResource(Context context, int res, String[] values) {
		setAdapterEntries(context, getResources().getStringArray(res));
		this.stringValues = values;
	}
	
	

	/**
	 * Sets the entries and corresponding integer values.
	 * 
	 * Sets the spinner entry values, then associates each entry with an integer value.  If the
	 * number of specified values doesn't match the number of entries specified, an exception
	 * may be thrown during 'getIntValue'. 
	 * 
	 * @param context        Context
	 * @param values         Values to be displayed in spinner
	 * @param intValues      Integer values corresponding to each value to be displayed
	 */
	public void setIntValues(Context context, String[] values, int[] intValues) {
		setAdapterEntries(context, values);
		this.intValues = intValues;
	}

	/**
	 * Sets the entries and corresponding object values.
	 * 
	 * Sets the spinner entry values, then associates each entry with an object value.  If the
	 * number of specified values doesn't match the number of entries specified, an exception
	 * may be thrown during 'getObjectValue'. 
	 * 
	 * @param context        Context
	 * @param values         Values to be displayed in spinner
	 * @param objectValues   Object values corresponding to each value to be displayed
	 */
	public void setObjectValues(Context context, String[] values, Object[] objectValues) {
		setAdapterEntries(context, values);
		this.objectValues = objectValues;
	}	

	/**
	 * Sets the entries and corresponding string values.
	 * 
	 * Sets the spinner entry values, then associates each entry with a string value.  If the
	 * number of specified values doesn't match the number of entries specified, an exception
	 * may be thrown during 'getStringValue'. 
	 * 
	 * @param context        Context
	 * @param values         Values to be displayed in spinner
	 * @param stringValues   String values corresponding to each value to be displayed
	 */
	public void setStringValues(Context context, String[] values, String[] stringValues) {
		setAdapterEntries(context, values);
		this.stringValues = stringValues;
	}
	

	/**
	 * Returns the integer value corresponding to the currently selected item.
	 * 
	 * @return    Integer value corresponding to selected item
	 */
	public int getIntValue() {
		// The position is -1 when nothing is selected, for example with an empty adapter, and this
		// index then throws. The same holds for the other getters.
		int index = getSpinner().getSelectedItemPosition();
		// Values are matched to entries by position, so this array needs at least as many items as
		// the adapter.
		return intValues[index];
	}

	/**
	 * Returns the object value corresponding to the currently selected item.
	 * 
	 * @return    Object value corresponding to selected item
	 */
	public Object getObjectValue() {
		int index = getSpinner().getSelectedItemPosition();
		return objectValues[index];
	}
	
	abstract public Spinner getSpinner();
	
	/**
	 * Returns the string value corresponding to the currently selected item.
	 * 
	 * @return    String value corresponding to selected item
	 */
	public String getStringValue() {
		int index = getSpinner().getSelectedItemPosition();
		return stringValues[index];
	}
	
	/**
	 * Only the spinner is enabled or disabled. super is not called, so this layout's own enabled
	 * state never changes.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		getSpinner().setEnabled(enabled);
	}

	/**
	 * Sets the integer value of the currently selected item
	 * 
	 * This is implicitly associated with an entry identified by a string.
	 * 
	 * @param value    Integer flag denoting entry to mark as selected
	 */
	public void setIntValue(int value) {
		// No match leaves the selection unchanged; with duplicate values the first one wins.
		for (int i = 0; i < this.intValues.length; ++i) {
			if (intValues[i] == value) {
				getSpinner().setSelection(i);   // Selects the matching entry
				break;
			}
		}
	}

	abstract protected void setName(String name);
	
	/**
	 * Sets the object value of the currently selected item
	 * 
	 * This is implicitly associated with an entry identified by a string.
	 * 
	 * @param value    Object flag denoting entry to mark as selected
	 */
	public void setObjectValue(Object value) {
		for (int i = 0; i < this.objectValues.length; ++i) {
			// equals is called on the stored entry, so a null entry throws, while a null argument
			// simply never matches.
			if (objectValues[i].equals(value)) {
				getSpinner().setSelection(i);   // Selects the matching entry
				break;
			}
		}
	}
	
	/**
	 * Attaches a listener for item selection changes of the spinner.
	 * 
	 * @param listener    Listener to attach
	 */
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		getSpinner().setOnItemSelectedListener(listener);
	}

	
	/**
	 * Sets the string value of the currently selected item
	 * 
	 * This is implicitly associated with an entry identified by a string.
	 * 
	 * @param value    String value denoting entry to mark as selected
	 */
	public void setStringValue(String value) {
		for (int i = 0; i < this.stringValues.length; ++i) {
			// A null stored string throws here; a null argument matches nothing.
			if (stringValues[i].equals(value)) {
				getSpinner().setSelection(i);   // Selects the matching entry
				break;
			}
		}
	}
}
