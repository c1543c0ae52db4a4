/*
 * Binds the six views of the activity_purifier_filter layout, whose root is a ConstraintLayout,
 * into final fields so callers can use them directly. inflate builds the tree and passes its root
 * to bind, which looks up each view by id and builds the binding only when all six are present.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ArcProgress;

public final class ActivityPurifierFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ArcProgress arcProgressFilterFraction;

    @NonNull
    public final ArcProgress arcProgressFilterFraction2;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final TextView tvFilterBuy;

    @NonNull
    public final TextView tvFilterInfo;

    @NonNull
    public final TextView tvFilterType;

    /**
     * Private and unchecked, so bind is the only caller and guarantees every argument is non-null.
     */
    private ActivityPurifierFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ArcProgress arcProgressFilterFraction,
            @NonNull ArcProgress arcProgressFilterFraction2, @NonNull ImageView ivFilter,
            @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterInfo,
            @NonNull TextView tvFilterType) {
        this.rootView = rootView;
        this.arcProgressFilterFraction = arcProgressFilterFraction;
        this.arcProgressFilterFraction2 = arcProgressFilterFraction2;
        this.ivFilter = ivFilter;
        this.tvFilterBuy = tvFilterBuy;
        this.tvFilterInfo = tvFilterInfo;
        this.tvFilterType = tvFilterType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurifierFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurifierFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always receives the layout's root; a non-null parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_purifier_filter, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurifierFilterBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.arcProgressFilterFraction;
            // A root that is not a ViewGroup makes every lookup return null, so it fails here and
            // names arcProgressFilterFraction.
            ArcProgress arcProgressFilterFraction = ViewBindings.findChildViewById(rootView, id);
            if (arcProgressFilterFraction == null) {
                break missingId;
            }

            id = R.id.arcProgressFilterFraction2;
            ArcProgress arcProgressFilterFraction2 = ViewBindings.findChildViewById(rootView, id);
            if (arcProgressFilterFraction2 == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.tvFilterBuy;
            TextView tvFilterBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterBuy == null) {
                break missingId;
            }

            id = R.id.tvFilterInfo;
            TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterInfo == null) {
                break missingId;
            }

            id = R.id.tvFilterType;
            // When several views are absent, only the first in this order is reported; with both
            // tvFilterInfo and tvFilterType missing, the message names tvFilterInfo.
            TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterType == null) {
                break missingId;
            }

            return new ActivityPurifierFilterBinding((ConstraintLayout) rootView,
                    arcProgressFilterFraction, arcProgressFilterFraction2, ivFilter, tvFilterBuy,
                    tvFilterInfo, tvFilterType);
        }
        // Turns the id left from the failed lookup into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
