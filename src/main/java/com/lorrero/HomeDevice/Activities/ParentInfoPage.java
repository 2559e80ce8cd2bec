/*
 * An Activity subclass that adds no behavior of its own.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;

public class ParentInfoPage extends Activity {
}
