/*
 * Wraps a BaseExpandableListAdapter and adds one extra child to every group; its index equals the
 * wrapped adapter's child count for that group. isDivider picks out that index, and each child
 * method either answers for the divider or passes the call on. The divider has its own view type,
 * child id -1, a null child and no selection, and is drawn as an empty 10dp View. An observer on
 * the wrapped adapter forwards its change and invalidation events, so the list refreshes when the
 * wrapped data changes.
 */
package com.pelralia.threefivetwoaircleaner.widget.listview;

import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

/**
 * Wraps an expandable list adapter and ends each group with a divider row: a 10dp gap after the
 * group's last child. Everything else is passed through to the wrapped adapter.
 */
public class ExpandableListViewDividerAdapter extends BaseExpandableListAdapter {

    private static final int DIVIDER_HEIGHT_DP = 10;

    private final BaseExpandableListAdapter adapter;

    public ExpandableListViewDividerAdapter(BaseExpandableListAdapter adapter) {
        this.adapter = adapter;
        // The list observes only this wrapper, so the wrapped adapter's notifications have to be
        // forwarded from here.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    private boolean isDivider(int groupPosition, int childPosition) {
        // Example: a group with 3 children has wrapped children 0–2 and the divider at 3; an empty
        // group has only the divider, at 0.
        return childPosition == adapter.getChildrenCount(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return adapter.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The extra child means every group, even an empty one, has at least one row when
        // expanded.
        return adapter.getChildrenCount(groupPosition) + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapter.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return isDivider(groupPosition, childPosition) ? null : adapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return adapter.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every divider gets child id -1, in every group.
        return isDivider(groupPosition, childPosition) ? -1 : adapter.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public int getGroupTypeCount() {
        return adapter.getGroupTypeCount();
    }

    @Override
    public int getGroupType(int groupPosition) {
        return adapter.getGroupType(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        // One more type than the wrapped adapter, used only by dividers.
        return adapter.getChildTypeCount() + 1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The divider type is the first index after the wrapped adapter's types, e.g. 2 when it
        // has types 0 and 1, so a recycled divider view is never handed to the wrapped adapter.
        return isDivider(groupPosition, childPosition) ? adapter.getChildTypeCount()
                : adapter.getChildType(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (!isDivider(groupPosition, childPosition)) {
            // isLastChild is always passed as false, since the divider row follows the group's
            // last real child.
            return adapter.getChildView(groupPosition, childPosition, false, convertView, parent);
        }
        // Because dividers have their own type, a non-null convertView here is an earlier divider
        // and is reused unchanged.
        if (convertView == null) {
            convertView = new View(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIVIDER_HEIGHT_DP,
                    parent.getResources().getDisplayMetrics());
            // Rows of the list need AbsListView.LayoutParams; the height is 10dp in pixels, and
            // the width fills the list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A divider can never be selected; other children keep the wrapped adapter's answer.
        return !isDivider(groupPosition, childPosition) && adapter.isChildSelectable(groupPosition, childPosition);
    }
}
