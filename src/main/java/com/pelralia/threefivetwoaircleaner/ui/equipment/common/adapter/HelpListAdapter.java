/*
 * Adapts a list of HelpData to a list view, writing each entry's title into the row's text view
 * and reusing rows through convertView.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.watermap352.ui.air.data.HelpData;

import java.util.List;

/**
 * One row per help topic, showing its title. The row layout is either a TextView itself or holds
 * one with the id tv_title.
 */
public class HelpListAdapter extends ArrayAdapter<HelpData> {

    /**
     * Kept so getView can inflate the same row layout the constructor handed to ArrayAdapter.
     */
    private final int resource;

    public HelpListAdapter(Context context, int resource, List<HelpData> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // When the layout is not a TextView and has no tv_title, title is null and the row is
        // returned without text.
        TextView title = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.tv_title);
        HelpData item = getItem(position);
        if (title != null && item != null) {
            title.setText(item.title);
        }
        return view;
    }
}
