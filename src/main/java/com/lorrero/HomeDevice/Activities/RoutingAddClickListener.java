/*
 * Opens the add-route dialog by forwarding each click to the routing page's showAddDialog.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

class RoutingAddClickListener implements View.OnClickListener {
    final RoutingPage page;

    RoutingAddClickListener(RoutingPage routingPage) {
        page = routingPage;
    }

    public void onClick(View view) {
        page.showAddDialog();
    }
}
