/*
 * Receives item clicks from the parent list page, but onItemClick has an empty body, so a click
 * does nothing.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

class ParentListItemClickListener implements AdapterView.OnItemClickListener {
    final ParentlistPage parentlistPage;

    ParentListItemClickListener(ParentlistPage p) {
        this.parentlistPage = p;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
