/*
 * Holds typed references to the views of the activity_purifier_amount layout, whose root is a
 * LinearLayout, so callers can reach them without doing their own lookups. Callers get an instance
 * from inflate, which builds the layout and passes its root to bind, or they call bind directly on
 * a view tree that already exists. bind finds all eleven child views by id before it builds the
 * object, so an instance exists only when every one of them was found.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belderix.project352.R;

public final class ActivityPurifierAmountBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind casts the given view to LinearLayout, so a root
     * of any other type throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and is set once by the private constructor, which only bind
     * calls, so none of them is null or reassigned for the life of the binding.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final RadioGroup rgAmountCategory;

    @NonNull
    public final TextView tvConsume;

    @NonNull
    public final TextView tvConsumeValue;

    @NonNull
    public final RadioButton tvDay;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationValue;

    @NonNull
    public final RadioButton tvMonth;

    @NonNull
    public final TextView tvProduce;

    @NonNull
    public final TextView tvProduceValue;

    @NonNull
    public final RadioButton tvWeek;

    /**
     * Stores the references as given; the null checks all happen in bind before this runs.
     */
    private ActivityPurifierAmountBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
            @NonNull RadioGroup rgAmountCategory, @NonNull TextView tvConsume,
            @NonNull TextView tvConsumeValue, @NonNull RadioButton tvDay,
            @NonNull TextView tvDuration, @NonNull TextView tvDurationValue,
            @NonNull RadioButton tvMonth, @NonNull TextView tvProduce,
            @NonNull TextView tvProduceValue, @NonNull RadioButton tvWeek) {
        this.rootView = rootView;
        this.chart = chart;
        this.rgAmountCategory = rgAmountCategory;
        this.tvConsume = tvConsume;
        this.tvConsumeValue = tvConsumeValue;
        this.tvDay = tvDay;
        this.tvDuration = tvDuration;
        this.tvDurationValue = tvDurationValue;
        this.tvMonth = tvMonth;
        this.tvProduce = tvProduce;
        this.tvProduceValue = tvProduceValue;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurifierAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and the caller must add
        // getRoot() to one itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurifierAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent only supplies layout params, and
        // the explicit addView below does the attaching, so bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_purifier_amount, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurifierAmountBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.chart;
            // findChildViewById searches below rootView, never rootView itself. Its result is cast
            // to the declared type, so a view with this id but another class throws
            // ClassCastException before the null check.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.rgAmountCategory;
            RadioGroup rgAmountCategory = ViewBindings.findChildViewById(rootView, id);
            if (rgAmountCategory == null) {
                break missingId;
            }

            id = R.id.tvConsume;
            TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
            if (tvConsume == null) {
                break missingId;
            }

            id = R.id.tvConsumeValue;
            TextView tvConsumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeValue == null) {
                break missingId;
            }

            id = R.id.tvDay;
            RadioButton tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvDurationValue;
            TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationValue == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            RadioButton tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvProduce;
            TextView tvProduce = ViewBindings.findChildViewById(rootView, id);
            if (tvProduce == null) {
                break missingId;
            }

            id = R.id.tvProduceValue;
            TextView tvProduceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProduceValue == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            RadioButton tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed.
            return new ActivityPurifierAmountBinding((LinearLayout) rootView, chart,
                    rgAmountCategory, tvConsume, tvConsumeValue, tvDay, tvDuration, tvDurationValue,
                    tvMonth, tvProduce, tvProduceValue, tvWeek);
        }
        // id still holds the value set just before the failed lookup, so the name matches the
        // missing view; if tvWeek is absent, the message ends with its full package:id/tvWeek
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported even when several are absent, because the lookup
        // order above decides which one fails first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
