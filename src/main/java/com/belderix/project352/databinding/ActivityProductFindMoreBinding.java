/*
 * Binds the inflated activity_product_find_more layout, whose root must be a ConstraintLayout, to
 * four required child views held in final fields. Both inflate paths end in bind, which throws a
 * NullPointerException naming the first required id it cannot find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityProductFindMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSearchTitle;

    @NonNull
    public final RecyclerView rvDeviceSearch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private ActivityProductFindMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSearchTitle, @NonNull RecyclerView rvDeviceSearch,
            @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivSearchTitle = ivSearchTitle;
        this.rvDeviceSearch = rvDeviceSearch;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductFindMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductFindMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout's own root. When attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_product_find_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductFindMoreBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so the code after the block can name the view
        // that was missing.
        int id;
        // Any missing view breaks out to the throw below; only a full run reaches the return.
        // Lookups run in this order, so if several views are missing only the first one is
        // reported.
        missingId: {
            id = R.id.iv_search_title;
            AppCompatImageView ivSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchTitle == null) {
                break missingId;
            }

            id = R.id.rv_device_search;
            RecyclerView rvDeviceSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceSearch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ActivityProductFindMoreBinding((ConstraintLayout) rootView, ivSearchTitle,
                    rvDeviceSearch, tvTitle, vLine);
        }
        // Turns the numeric id back into its resource name, so the message names a view such as
        // tv_title rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
