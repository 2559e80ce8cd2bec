/*
 * Keeps the USB page's username, password and repeat-password fields enabled only while the switch
 * is checked.
 */
package com.lorrero.HomeDevice.Activities;

import android.widget.CompoundButton;

class UsbEnableListener implements CompoundButton.OnCheckedChangeListener {
    final USBPage usbPage;
    UsbEnableListener(USBPage page) {
        usbPage = page;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checked branch returns early, so the three fields are always enabled together or
        // disabled together.
        if(isChecked) {
            usbPage.usernameEdit.setEnabled(true);
            usbPage.passwordEdit.setEnabled(true);
            usbPage.rePasswordEdit.setEnabled(true);
            return;
        }
        usbPage.usernameEdit.setEnabled(false);
        usbPage.passwordEdit.setEnabled(false);
        usbPage.rePasswordEdit.setEnabled(false);
    }
}
