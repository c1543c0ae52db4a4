/*
 * Holds the views of one item_feedback row, whose root is a ConstraintLayout: three text views and
 * a plain view under id v_line. inflate builds the row, optionally attaches it, and hands it to
 * bind. bind resolves the children in the order tvDate, tvInfo, tvReply, v_line, and constructs
 * the binding only when all four exist. Otherwise it throws with the name of the first id that was
 * not found.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * The type Item feedback binding.
 */
public final class ItemFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the root must
     * be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvReply;

    /**
     * Kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

    private ItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvInfo, @NonNull TextView tvReply, @NonNull View vLine) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvInfo = tvInfo;
        this.tvReply = tvReply;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The ConstraintLayout row root that callers place into a hierarchy.
        return rootView;
    }

    /**
     * Inflate item feedback binding.
     *
     * @param inflater the inflater
     * @return the item feedback binding
     */
    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row stays detached and its root layout parameters are not
        // resolved.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item feedback binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item feedback binding
     */
    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the row itself. Attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item feedback binding.
     *
     * @param rootView the root view
     * @return the item feedback binding
     */
    @NonNull
    public static ItemFeedbackBinding bind(@NonNull View rootView) {
        // Keeps the id last attempted, so the exception can name the view that was missing.
        int id;
        missingId: {
            id = R.id.tvDate;
            // Null when no descendant of rootView carries the id, which sends control to the
            // throw.
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemFeedbackBinding((ConstraintLayout) rootView, tvDate, tvInfo, tvReply,
                    vLine);
        }
        // Example: if tvDate and tvInfo exist but tvReply does not, the break leaves id at
        // R.id.tvReply and the message gives that name. v_line is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
