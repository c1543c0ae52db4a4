/*
 * Inflates a two-label layout with a divider image into itself and shows a status string either
 * whole or as two halves split at a pipe character.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.project352.R;

public class StatusView extends RelativeLayout {
    private final TextView tv1, tv2;
    private final ImageView iv1;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.view_status, this);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        iv1 = view.findViewById(R.id.iv_splite);
    }

    public void setText(String text) {
        // Null or empty text hides every child and leaves the view blank.
        if (TextUtils.isEmpty(text)) {
            tv1.setVisibility(GONE);
            tv2.setVisibility(GONE);
            iv1.setVisibility(GONE);
        } else {
            if (text.contains("|")) {
                // keep trailing empty parts so both halves always exist
                String[] split = text.split("\\|", -1);
                tv1.setVisibility(VISIBLE);
                tv2.setVisibility(VISIBLE);
                iv1.setVisibility(VISIBLE);
                // Only the first two parts are shown: "a|b|c" shows "a" and "b", and "|b" leaves
                // the first label empty.
                tv1.setText(split[0]);
                tv2.setText(split[1]);
            } else {
                // Without a pipe, the whole text goes to the first label, and the divider and
                // second label are hidden.
                tv1.setVisibility(VISIBLE);
                tv2.setVisibility(GONE);
                iv1.setVisibility(GONE);
                tv1.setText(text);
            }
        }
    }
}
