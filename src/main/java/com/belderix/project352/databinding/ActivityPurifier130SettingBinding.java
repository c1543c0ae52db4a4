/*
 * Binds the inflated activity_purifier_130_setting layout, whose root must be a LinearLayout, to
 * 25 required child views: nine row containers, four SwitchCompat toggles and twelve TextViews.
 * Both inflate paths end in bind, which looks up each id in a fixed order. It either builds the
 * binding with every view or throws a NullPointerException naming the first id it could not find.
 * The fields are final, so they keep pointing at the views found at bind time.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityPurifier130SettingBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the layout ids: rl_map becomes rlMap, while layoutProduce keeps its
     * camelCase spelling.
     */
    @NonNull
    public final RelativeLayout layoutProduce;

    @NonNull
    public final RelativeLayout rlFilterStatus;

    @NonNull
    public final RelativeLayout rlMap;

    @NonNull
    public final RelativeLayout rlModeExtreme;

    @NonNull
    public final RelativeLayout rlModeModeEnhance;

    @NonNull
    public final RelativeLayout rlModeModeHeat;

    @NonNull
    public final RelativeLayout rlOperateHand;

    @NonNull
    public final RelativeLayout rlProportion;

    @NonNull
    public final RelativeLayout rlWater;

    /**
     * Each of the four switches is required, so a layout without one of them cannot be bound.
     */
    @NonNull
    public final SwitchCompat switchEnhance;

    @NonNull
    public final SwitchCompat switchExtreme;

    @NonNull
    public final SwitchCompat switchHand;

    @NonNull
    public final SwitchCompat switchHeat;

    /**
     * Twelve TextViews follow, titles and value labels alike, and every one is required.
     */
    @NonNull
    public final TextView tvEnhanceTitle;

    @NonNull
    public final TextView tvExtremeTitle;

    @NonNull
    public final TextView tvFilterTitle;

    @NonNull
    public final TextView tvHandTitle;

    @NonNull
    public final TextView tvHeatTitle;

    @NonNull
    public final TextView tvMapTitle;

    @NonNull
    public final TextView tvProduceValue;

    @NonNull
    public final TextView tvProportion;

    @NonNull
    public final TextView tvProportionTitle;

    @NonNull
    public final TextView tvSeeFilter;

    @NonNull
    public final TextView tvWaterCount;

    @NonNull
    public final TextView tvWaterTitle;

    /**
     * Private, so instances come only from bind. Many parameters share a type, so a swapped
     * argument in the call from bind would still compile; keep the order in step with that call.
     */
    private ActivityPurifier130SettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutProduce, @NonNull RelativeLayout rlFilterStatus,
            @NonNull RelativeLayout rlMap, @NonNull RelativeLayout rlModeExtreme,
            @NonNull RelativeLayout rlModeModeEnhance, @NonNull RelativeLayout rlModeModeHeat,
            @NonNull RelativeLayout rlOperateHand, @NonNull RelativeLayout rlProportion,
            @NonNull RelativeLayout rlWater, @NonNull SwitchCompat switchEnhance,
            @NonNull SwitchCompat switchExtreme, @NonNull SwitchCompat switchHand,
            @NonNull SwitchCompat switchHeat, @NonNull TextView tvEnhanceTitle,
            @NonNull TextView tvExtremeTitle, @NonNull TextView tvFilterTitle,
            @NonNull TextView tvHandTitle, @NonNull TextView tvHeatTitle,
            @NonNull TextView tvMapTitle, @NonNull TextView tvProduceValue,
            @NonNull TextView tvProportion, @NonNull TextView tvProportionTitle,
            @NonNull TextView tvSeeFilter, @NonNull TextView tvWaterCount,
            @NonNull TextView tvWaterTitle) {
        this.rootView = rootView;
        this.layoutProduce = layoutProduce;
        this.rlFilterStatus = rlFilterStatus;
        this.rlMap = rlMap;
        this.rlModeExtreme = rlModeExtreme;
        this.rlModeModeEnhance = rlModeModeEnhance;
        this.rlModeModeHeat = rlModeModeHeat;
        this.rlOperateHand = rlOperateHand;
        this.rlProportion = rlProportion;
        this.rlWater = rlWater;
        this.switchEnhance = switchEnhance;
        this.switchExtreme = switchExtreme;
        this.switchHand = switchHand;
        this.switchHeat = switchHeat;
        this.tvEnhanceTitle = tvEnhanceTitle;
        this.tvExtremeTitle = tvExtremeTitle;
        this.tvFilterTitle = tvFilterTitle;
        this.tvHandTitle = tvHandTitle;
        this.tvHeatTitle = tvHeatTitle;
        this.tvMapTitle = tvMapTitle;
        this.tvProduceValue = tvProduceValue;
        this.tvProportion = tvProportion;
        this.tvProportionTitle = tvProportionTitle;
        this.tvSeeFilter = tvSeeFilter;
        this.tvWaterCount = tvWaterCount;
        this.tvWaterTitle = tvWaterTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, which the cast in bind enforces.
        return rootView;
    }

    @NonNull
    public static ActivityPurifier130SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurifier130SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout's own root. With attachToParent
        // true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_purifier_130_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurifier130SettingBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so the exception after the block names whichever view was
        // missing.
        int id;
        // The labeled block replaces nested ifs: any missing view breaks out to the throw below,
        // and only a full run of all 25 lookups reaches the return.
        missingId: {
            // Lookups run in this order, so only the first missing view is reported. For example,
            // if both rl_map and switch_heat are absent, the message names rl_map.
            id = R.id.layoutProduce;
            RelativeLayout layoutProduce = ViewBindings.findChildViewById(rootView, id);
            if (layoutProduce == null) {
                break missingId;
            }

            id = R.id.rl_filter_status;
            RelativeLayout rlFilterStatus = ViewBindings.findChildViewById(rootView, id);
            if (rlFilterStatus == null) {
                break missingId;
            }

            id = R.id.rl_map;
            RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
            if (rlMap == null) {
                break missingId;
            }

            id = R.id.rl_mode_extreme;
            RelativeLayout rlModeExtreme = ViewBindings.findChildViewById(rootView, id);
            if (rlModeExtreme == null) {
                break missingId;
            }

            id = R.id.rl_mode_mode_enhance;
            RelativeLayout rlModeModeEnhance = ViewBindings.findChildViewById(rootView, id);
            if (rlModeModeEnhance == null) {
                break missingId;
            }

            id = R.id.rl_mode_mode_heat;
            RelativeLayout rlModeModeHeat = ViewBindings.findChildViewById(rootView, id);
            if (rlModeModeHeat == null) {
                break missingId;
            }

            id = R.id.rl_operate_hand;
            RelativeLayout rlOperateHand = ViewBindings.findChildViewById(rootView, id);
            if (rlOperateHand == null) {
                break missingId;
            }

            id = R.id.rl_proportion;
            RelativeLayout rlProportion = ViewBindings.findChildViewById(rootView, id);
            if (rlProportion == null) {
                break missingId;
            }

            id = R.id.rl_water;
            RelativeLayout rlWater = ViewBindings.findChildViewById(rootView, id);
            if (rlWater == null) {
                break missingId;
            }

            // Switches are checked only after all nine containers, so a missing container is
            // reported before any missing switch.
            id = R.id.switch_enhance;
            SwitchCompat switchEnhance = ViewBindings.findChildViewById(rootView, id);
            if (switchEnhance == null) {
                break missingId;
            }

            id = R.id.switch_extreme;
            SwitchCompat switchExtreme = ViewBindings.findChildViewById(rootView, id);
            if (switchExtreme == null) {
                break missingId;
            }

            id = R.id.switch_hand;
            SwitchCompat switchHand = ViewBindings.findChildViewById(rootView, id);
            if (switchHand == null) {
                break missingId;
            }

            id = R.id.switch_heat;
            SwitchCompat switchHeat = ViewBindings.findChildViewById(rootView, id);
            if (switchHeat == null) {
                break missingId;
            }

            // The text views come last; once the container and switch checks pass, any failure
            // names one of these twelve ids.
            id = R.id.tv_enhance_title;
            TextView tvEnhanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEnhanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_extreme_title;
            TextView tvExtremeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExtremeTitle == null) {
                break missingId;
            }

            id = R.id.tv_filter_title;
            TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTitle == null) {
                break missingId;
            }

            id = R.id.tv_hand_title;
            TextView tvHandTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHandTitle == null) {
                break missingId;
            }

            id = R.id.tv_heat_title;
            TextView tvHeatTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeatTitle == null) {
                break missingId;
            }

            id = R.id.tv_map_title;
            TextView tvMapTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMapTitle == null) {
                break missingId;
            }

            // Like layoutProduce, this id is camelCase in the layout, so the field name matches
            // the id as written.
            id = R.id.tvProduceValue;
            TextView tvProduceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProduceValue == null) {
                break missingId;
            }

            id = R.id.tv_proportion;
            TextView tvProportion = ViewBindings.findChildViewById(rootView, id);
            if (tvProportion == null) {
                break missingId;
            }

            id = R.id.tv_proportion_title;
            TextView tvProportionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProportionTitle == null) {
                break missingId;
            }

            id = R.id.tv_see_filter;
            TextView tvSeeFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeFilter == null) {
                break missingId;
            }

            id = R.id.tv_water_count;
            TextView tvWaterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWaterCount == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, control falls through to the return.
            id = R.id.tv_water_title;
            TextView tvWaterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWaterTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast needs a LinearLayout,
            // otherwise it throws ClassCastException.
            return new ActivityPurifier130SettingBinding((LinearLayout) rootView, layoutProduce,
                    rlFilterStatus, rlMap, rlModeExtreme, rlModeModeEnhance, rlModeModeHeat,
                    rlOperateHand, rlProportion, rlWater, switchEnhance, switchExtreme, switchHand,
                    switchHeat, tvEnhanceTitle, tvExtremeTitle, tvFilterTitle, tvHandTitle,
                    tvHeatTitle, tvMapTitle, tvProduceValue, tvProportion, tvProportionTitle,
                    tvSeeFilter, tvWaterCount, tvWaterTitle);
        }
        // getResourceName turns the numeric id into a readable name for the message. The exception
        // type is NullPointerException, although nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
