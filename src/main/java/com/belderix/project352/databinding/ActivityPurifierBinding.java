/*
 * Gives typed access to the thirty-five views of the activity_purifier layout, whose root is a
 * FrameLayout, so callers can work with them without repeated lookups. Both inflate overloads
 * build the view tree from the layout and hand its root to bind. bind can also be called on a tree
 * that was inflated elsewhere. bind fetches every child by id and only then calls the private
 * constructor, so a finished binding never holds a null view and its fields cannot change
 * afterwards. The set mixes the project's ArcProgress and MyScrollView, the charting library's
 * BarChart and standard Android views.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.belderix.project352.R;
import com.belderix.project352.widget.ArcProgress;
import com.belderix.project352.widget.MyScrollView;

public final class ActivityPurifierBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the passed view to FrameLayout only after every
     * child lookup has passed, so a root of another type throws ClassCastException at that last
     * step rather than earlier.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * ArcProgress is a project class; bind assigns the lookup result to this type, so the view
     * with this id must be an ArcProgress or a subclass of it.
     */
    @NonNull
    public final ArcProgress arcProgressFilterFraction;

    @NonNull
    public final ArcProgress arcProgressFilterFraction2;

    /**
     * R.id.chart is the same constant the amount binding uses, since view ids are shared across
     * all layouts; the two bindings stay apart because each searches only beneath its own root.
     */
    @NonNull
    public final BarChart chart;

    /**
     * Declared as a plain View, so a view of any class with this id satisfies bind; staticLine is
     * held the same way.
     */
    @NonNull
    public final View emptyLine;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivDeviceOffline;

    @NonNull
    public final ImageView ivDeviceStatus;

    @NonNull
    public final ImageView ivFilter;

    /**
     * A nested container; bind still finds views placed inside it, because each child's
     * findViewById searches that child's whole subtree.
     */
    @NonNull
    public final ConstraintLayout layBottomData;

    /**
     * MyScrollView is a project class, so the view with this id must be of that class or a
     * subclass of it.
     */
    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final View staticLine;

    @NonNull
    public final TextView tvConsume;

    @NonNull
    public final TextView tvConsumeValue;

    @NonNull
    public final TextView tvDataTitle;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationValue;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvFilterBuy;

    @NonNull
    public final TextView tvFilterText;

    @NonNull
    public final TextView tvFilterText2;

    @NonNull
    public final TextView tvMoreChart;

    @NonNull
    public final TextView tvOfflineTip;

    @NonNull
    public final TextView tvProduce;

    @NonNull
    public final TextView tvProduceValue;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusHeating;

    @NonNull
    public final TextView tvTDSIn;

    @NonNull
    public final TextView tvTDSInValue;

    @NonNull
    public final TextView tvTDSOut;

    @NonNull
    public final TextView tvTDSOutValue;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureValue;

    @NonNull
    public final TextView tvUpMoveMore;

    @NonNull
    public final TextView tvWasteRatio;

    @NonNull
    public final TextView tvWasteRatioValue;

    /**
     * Private, so bind is the only way to build an instance; it stores the references without
     * checking them and relies on bind having rejected nulls.
     */
    private ActivityPurifierBinding(@NonNull FrameLayout rootView,
            @NonNull ArcProgress arcProgressFilterFraction,
            @NonNull ArcProgress arcProgressFilterFraction2, @NonNull BarChart chart,
            @NonNull View emptyLine, @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceOffline,
            @NonNull ImageView ivDeviceStatus, @NonNull ImageView ivFilter,
            @NonNull ConstraintLayout layBottomData, @NonNull MyScrollView scrollView,
            @NonNull View staticLine, @NonNull TextView tvConsume,
            @NonNull TextView tvConsumeValue, @NonNull TextView tvDataTitle,
            @NonNull TextView tvDuration, @NonNull TextView tvDurationValue,
            @NonNull TextView tvError, @NonNull TextView tvFilterBuy,
            @NonNull TextView tvFilterText, @NonNull TextView tvFilterText2,
            @NonNull TextView tvMoreChart, @NonNull TextView tvOfflineTip,
            @NonNull TextView tvProduce, @NonNull TextView tvProduceValue,
            @NonNull TextView tvStatus, @NonNull TextView tvStatusHeating,
            @NonNull TextView tvTDSIn, @NonNull TextView tvTDSInValue,
            @NonNull TextView tvTDSOut, @NonNull TextView tvTDSOutValue,
            @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureValue,
            @NonNull TextView tvUpMoveMore, @NonNull TextView tvWasteRatio,
            @NonNull TextView tvWasteRatioValue) {
        this.rootView = rootView;
        this.arcProgressFilterFraction = arcProgressFilterFraction;
        this.arcProgressFilterFraction2 = arcProgressFilterFraction2;
        this.chart = chart;
        this.emptyLine = emptyLine;
        this.ivDevice = ivDevice;
        this.ivDeviceOffline = ivDeviceOffline;
        this.ivDeviceStatus = ivDeviceStatus;
        this.ivFilter = ivFilter;
        this.layBottomData = layBottomData;
        this.scrollView = scrollView;
        this.staticLine = staticLine;
        this.tvConsume = tvConsume;
        this.tvConsumeValue = tvConsumeValue;
        this.tvDataTitle = tvDataTitle;
        this.tvDuration = tvDuration;
        this.tvDurationValue = tvDurationValue;
        this.tvError = tvError;
        this.tvFilterBuy = tvFilterBuy;
        this.tvFilterText = tvFilterText;
        this.tvFilterText2 = tvFilterText2;
        this.tvMoreChart = tvMoreChart;
        this.tvOfflineTip = tvOfflineTip;
        this.tvProduce = tvProduce;
        this.tvProduceValue = tvProduceValue;
        this.tvStatus = tvStatus;
        this.tvStatusHeating = tvStatusHeating;
        this.tvTDSIn = tvTDSIn;
        this.tvTDSInValue = tvTDSInValue;
        this.tvTDSOut = tvTDSOut;
        this.tvTDSOutValue = tvTDSOutValue;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureValue = tvTemperatureValue;
        this.tvUpMoveMore = tvUpMoveMore;
        this.tvWasteRatio = tvWasteRatio;
        this.tvWasteRatioValue = tvWasteRatioValue;
    }

    /**
     * Returns the same FrameLayout that was passed to bind, which is the tree the caller must
     * place in a window or container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurifierBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and the
        // caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurifierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent only supplies layout params and the
        // explicit addView below does the attaching, so either way the view passed to bind is the
        // layout's own root.
        View root = inflater.inflate(R.layout.activity_purifier, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException after the tree has been inflated.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurifierBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.arcProgressFilterFraction;
            // findChildViewById returns null when rootView is not a ViewGroup, so binding a lone
            // view stops at this first lookup and reports arcProgressFilterFraction as missing.
            ArcProgress arcProgressFilterFraction = ViewBindings.findChildViewById(rootView, id);
            if (arcProgressFilterFraction == null) {
                break missingId;
            }

            id = R.id.arcProgressFilterFraction2;
            // Only the root's descendants are searched, never the root itself, so an id carried by
            // the root view alone would be reported as missing.
            ArcProgress arcProgressFilterFraction2 = ViewBindings.findChildViewById(rootView, id);
            if (arcProgressFilterFraction2 == null) {
                break missingId;
            }

            id = R.id.chart;
            // Children are searched in index order and the first match wins, so if two views share
            // this id, the one found first is bound.
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.emptyLine;
            View emptyLine = ViewBindings.findChildViewById(rootView, id);
            if (emptyLine == null) {
                break missingId;
            }

            id = R.id.ivDevice;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.ivDeviceOffline;
            ImageView ivDeviceOffline = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOffline == null) {
                break missingId;
            }

            id = R.id.ivDeviceStatus;
            ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceStatus == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.layBottomData;
            ConstraintLayout layBottomData = ViewBindings.findChildViewById(rootView, id);
            if (layBottomData == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // A view found with this id but of another class fails on the implicit cast right
            // here, before the null check, with a ClassCastException rather than the missing-view
            // message.
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.staticLine;
            View staticLine = ViewBindings.findChildViewById(rootView, id);
            if (staticLine == null) {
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

            id = R.id.tvDataTitle;
            TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDataTitle == null) {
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

            // The order of these lookups decides which id is named when several views are absent:
            // if both tvError and tvWasteRatio were missing, only tvError would appear in the
            // message.
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvFilterBuy;
            TextView tvFilterBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterBuy == null) {
                break missingId;
            }

            id = R.id.tvFilterText;
            TextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterText == null) {
                break missingId;
            }

            id = R.id.tvFilterText2;
            TextView tvFilterText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterText2 == null) {
                break missingId;
            }

            id = R.id.tvMoreChart;
            TextView tvMoreChart = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreChart == null) {
                break missingId;
            }

            id = R.id.tvOfflineTip;
            TextView tvOfflineTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineTip == null) {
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

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStatusHeating;
            TextView tvStatusHeating = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusHeating == null) {
                break missingId;
            }

            // Each lookup walks the tree again from the root's children; bind does this work once,
            // and the fields then give direct access.
            id = R.id.tvTDSIn;
            TextView tvTDSIn = ViewBindings.findChildViewById(rootView, id);
            if (tvTDSIn == null) {
                break missingId;
            }

            id = R.id.tvTDSInValue;
            TextView tvTDSInValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTDSInValue == null) {
                break missingId;
            }

            id = R.id.tvTDSOut;
            TextView tvTDSOut = ViewBindings.findChildViewById(rootView, id);
            if (tvTDSOut == null) {
                break missingId;
            }

            id = R.id.tvTDSOutValue;
            TextView tvTDSOutValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTDSOutValue == null) {
                break missingId;
            }

            id = R.id.tvTemperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tvTemperatureValue;
            TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureValue == null) {
                break missingId;
            }

            id = R.id.tvUpMoveMore;
            TextView tvUpMoveMore = ViewBindings.findChildViewById(rootView, id);
            if (tvUpMoveMore == null) {
                break missingId;
            }

            id = R.id.tvWasteRatio;
            TextView tvWasteRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvWasteRatio == null) {
                break missingId;
            }

            // Last lookup; passing it means all thirty-five views were found.
            id = R.id.tvWasteRatioValue;
            TextView tvWasteRatioValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWasteRatioValue == null) {
                break missingId;
            }

            // The root is cast only now. The arguments must follow the constructor's parameter
            // order exactly, because many of them share the TextView type and a swap would still
            // compile.
            return new ActivityPurifierBinding((FrameLayout) rootView, arcProgressFilterFraction,
                    arcProgressFilterFraction2, chart, emptyLine, ivDevice, ivDeviceOffline,
                    ivDeviceStatus, ivFilter, layBottomData, scrollView, staticLine, tvConsume,
                    tvConsumeValue, tvDataTitle, tvDuration, tvDurationValue, tvError, tvFilterBuy,
                    tvFilterText, tvFilterText2, tvMoreChart, tvOfflineTip, tvProduce,
                    tvProduceValue, tvStatus, tvStatusHeating, tvTDSIn, tvTDSInValue, tvTDSOut,
                    tvTDSOutValue, tvTemperature, tvTemperatureValue, tvUpMoveMore, tvWasteRatio,
                    tvWasteRatioValue);
        }
        // id still holds the constant assigned just before the failing lookup. getResourceName
        // turns it into the full package:id/name form, or throws Resources.NotFoundException if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks one of these views with a NullPointerException whose message
        // carries the resource name; for example, it ends in id/tvWasteRatioValue when only that
        // view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
