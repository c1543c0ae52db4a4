package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * The type Item feedback reply binding.
 */
public final class ItemFeedbackReplyBinding implements ViewBinding {
    /**
     * bind casts the inflated view, so the layout's root element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvFeedbackContent;

    @NonNull
    public final TextView tvFeedbackDate;

    private ItemFeedbackReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeedback,
            @NonNull TextView tvFeedbackContent, @NonNull TextView tvFeedbackDate) {
        this.rootView = rootView;
        this.tvFeedback = tvFeedback;
        this.tvFeedbackContent = tvFeedbackContent;
        this.tvFeedbackDate = tvFeedbackDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item feedback reply binding.
     *
     * @param inflater the inflater
     * @return the item feedback reply binding
     */
    @NonNull
    public static ItemFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item feedback reply binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item feedback reply binding
     */
    @NonNull
    public static ItemFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached because attached inflation returns the parent, not the item. addView
        // below attaches it instead, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_feedback_reply, parent, false);
        // Passing true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item feedback reply binding.
     *
     * @param rootView the root view
     * @return the item feedback reply binding
     */
    @NonNull
    public static ItemFeedbackReplyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view, and
        // later views go unchecked.
        missingId: {
            id = R.id.tvFeedback;
            // Only views below rootView are searched, never rootView itself.
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvFeedbackContent;
            TextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackContent == null) {
                break missingId;
            }

            id = R.id.tvFeedbackDate;
            TextView tvFeedbackDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackDate == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // lookups succeed.
            return new ItemFeedbackReplyBinding((LinearLayout) rootView, tvFeedback, tvFeedbackContent,
                    tvFeedbackDate);
        }
        // The message carries the full resource name, package prefix included.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
