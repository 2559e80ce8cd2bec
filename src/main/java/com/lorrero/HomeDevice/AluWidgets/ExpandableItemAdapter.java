/*
 * Specializes ExpandableAdapter for groups that have a delete button. Group maps supply a "title"
 * string shown in R.id.title, separate layouts are used for expanded and collapsed groups, and a
 * DeleteButtonBinder routes confirmed deletes to the given callback.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;

import com.lorrero.HomeDevice.R;

import java.util.List;

public class ExpandableItemAdapter extends ExpandableAdapter {

    public ExpandableItemAdapter(Context context, 
            List groups,      
            List children, int childLayout,
            String[] childFrom, int[] childTo,
            ItemActionListener callback) {
        super(context, groups, R.layout.group_expanded_delete_option, R.layout.group_delete_option,
                new String[] { "title" }, new int[] { R.id.title },
                children, childLayout, childFrom, childTo,
                new DeleteButtonBinder(callback, context));
    }
}
