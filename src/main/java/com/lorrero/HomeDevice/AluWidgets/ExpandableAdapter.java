/*
 * Adapts two-level data for an ExpandableListView. groups is a list of maps, one per group, and
 * children is a parallel list whose entry at each group position is itself a list of child maps.
 * Views come from separate layouts for expanded and collapsed groups and for last and other
 * children. Each value is copied into the view whose id sits at the same index in a to array as
 * its key does in the matching from array. After a group view is bound, the GroupBoundListener
 * receives it so callers can attach extra behavior, such as button handlers, to that row.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    private List groups;
    /**
     * Must have an entry at every index of groups, because child lookups use the group position as
     * a direct index.
     */
    private List children;
    private String[] groupFrom;
    private String[] childFrom;
    private int[] groupTo;
    private int[] childTo;
    private int groupExpandedLayout;
    private int groupLayout;
    private int lastChildLayout;
    private int childLayout;
    private LayoutInflater inflater;
    /**
     * Must be non-null, since getGroupView calls it for every group view it returns.
     */
    private GroupBoundListener listener;
    
    public ExpandableAdapter(Context context, 
            List groups, int groupExpandedLayout, int groupLayout, String[] groupFrom, int[] groupTo,            
            List children, int childLayout, String[] childFrom, int[] childTo,
            GroupBoundListener listener) {
        // Passes childLayout for both child layouts, which lets getChildView reuse recycled child
        // views.
        this(context, groups, groupExpandedLayout, groupLayout, groupFrom, groupTo, children, childLayout, childLayout, childFrom, childTo, listener);
    }
    
    public ExpandableAdapter(Context context, 
            List groups, int groupExpandedLayout, int groupLayout, String[] groupFrom, int[] groupTo,            
            List children, int childLayout, int lastChildLayout, 
            String[] childFrom, int[] childTo,
            GroupBoundListener listener) {
        this.groups = groups;  
        this.groupExpandedLayout = groupExpandedLayout;
        this.groupLayout = groupLayout;
        this.groupFrom = groupFrom;
        this.groupTo = groupTo;
        this.children = children;
        this.childLayout = childLayout;
        this.lastChildLayout = lastChildLayout;
        this.childFrom = childFrom;
        this.childTo = childTo;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Targets must be AttributeView instances and mapped values Strings or null, because of the
     * casts below. from must be at least as long as to. Ids not found in the view are skipped.
     */
    private void bindChildViews(View view, Map data, String[] from, int[] to) { 
        View v;
        Object value;
        final int N = to.length;
        
        for (int i = 0; i < N; i++) {
            v = view.findViewById(to[i]);
            if (v != null) {                
                value = data.get(from[i]);

                AttributeView attributeView = (AttributeView) v;
                attributeView.setValue((String) value);
            }
        }
    }
        
    /**
     * Same loop as for children, except that targets must be TextViews.
     */
    private void bindGroupViews(View view, Map data, String[] from, int[] to) { 
        View v;
        Object value;
        final int N = to.length;
        
        for (int i = 0; i < N; i++) {
            v = view.findViewById(to[i]);
            if (v != null) {                
                value = data.get(from[i]);
                
                TextView text = (TextView) v;
                text.setText((String) value);
            }
        }
    }
    
    public View newChildView(boolean isLastChild, ViewGroup parent) {
        // Inflates without attaching to parent, since the list view adds the returned view itself.
        return inflater.inflate(isLastChild ? lastChildLayout : childLayout, parent, false); 
    }
    
    public View newGroupView(boolean isExpanded, ViewGroup parent) {
        return inflater.inflate(isExpanded ? groupExpandedLayout : groupLayout, parent, false); 
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        final View view;
        
        // As with groups, a recycled view may come from the other child layout.
        if (convertView == null || lastChildLayout != childLayout) {
            view = newChildView(isLastChild, parent);
        } else
            view = convertView;
        
        // For example, groupPosition 1 and childPosition 2 bind the map at children[1][2] using
        // childFrom and childTo.
        bindChildViews(view, 
                (Map) ((List) children.get(groupPosition)).get(childPosition),
                childFrom, childTo);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        final View view;
        
        // A recycled view is reused only when both group layouts are the same resource. Otherwise
        // it could have the wrong layout for the current expanded state, so a fresh view is
        // inflated every time.
        if (convertView == null || groupExpandedLayout != groupLayout) {
            view = newGroupView(isExpanded, parent);
        } else
            view = convertView;
        bindGroupViews(view, (Map) groups.get(groupPosition), groupFrom, groupTo);
        // Runs on every bind, including reused views, so the listener must set any per-row state,
        // such as click handlers, each time.
        listener.onGroupBound(groupPosition, isExpanded, view);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
