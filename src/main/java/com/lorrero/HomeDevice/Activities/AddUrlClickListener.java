/*
 * Handles the confirm button of the add-URL dialog. It reads the address and port from the dialog
 * view and rejects bad input with a toast. Valid input is posted as an AddURL through the shared
 * HttpApiHolder instance, and a code-4 message is then queued on the page handler 100 ms later.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lorrero.HomeDevice.Postable.AddURL;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

class AddUrlClickListener implements DialogInterface.OnClickListener {
    final UrlfilterPage urlPage;
    final View dialogView;

    AddUrlClickListener(UrlfilterPage page, View view) {
        urlPage = page;
        dialogView = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Both fields are looked up in dialogView, not in the page, so that view must contain the
        // urladdr and urlport ids.
        EditText dialogUrl = (EditText)dialogView.findViewById(R.id.urladdr);
        EditText dialogPort = (EditText)dialogView.findViewById(R.id.urlport);
        // The request object is built up front but is only sent once both fields pass their
        // checks.
        AddURL addUrl=new AddURL();

        // Empty fields and a port that is not a number are rejected, and nothing is trimmed.
        if(dialogUrl.getText().toString().length() == 0) {
            AluUtils.showToast("url is empty", urlPage.context);
            return;
        } else if(dialogPort.getText().toString().length() == 0) {
            AluUtils.showToast("port is empty", urlPage.context);
            return;
        }

        addUrl.url_address = dialogUrl.getText().toString();
        // The port text must be a decimal integer within int range.
        try {
            // For example "8080" becomes 8080, while "80a" or "99999999999" ends in the
            // invalid-port toast.
            addUrl.port_num = Integer.parseInt(dialogPort.getText().toString());
        } catch (NumberFormatException e) {
            AluUtils.showToast("port is invalid", urlPage.context);
            return;
        }

        // The add request is sent first, and the delayed message follows it.
        HttpApiHolder.getInstance().addUrl(addUrl);
        Message message = Message.obtain();
        message.what = 4;
        urlPage.handler.sendMessageDelayed(message, 100);
    }
}
