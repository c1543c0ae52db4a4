package com.belderix.project352.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belderix.project352.model.device.air.AirPropertiesModel;

/**
 * Base of the air purifier "more data" views (X63View, X66View, X86ProView): each inflates its
 * own include layout and shows a property report in setData.
 */
public abstract class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the device's latest property report. */
    public abstract void setData(AirPropertiesModel airPropertiesModel);

    /** Sets the visibility of a view of the include layout, if it is there. */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
