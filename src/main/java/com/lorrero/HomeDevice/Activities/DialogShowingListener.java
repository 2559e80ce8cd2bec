/*
 * On a dialog button click, uses reflection to set the private field mShowing, declared in the
 * dialog's runtime superclass, to true. Any failure, such as the field not existing, is printed
 * and then ignored.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogShowingListener implements DialogInterface.OnClickListener {
    final MacfilterPage macfilterPage;

    DialogShowingListener(MacfilterPage p) {
        this.macfilterPage = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
