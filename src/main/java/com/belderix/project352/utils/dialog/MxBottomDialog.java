/*
 * The Builder collects a title, parallel lists of item texts, colours and listeners, and the
 * cancel settings. create() then builds every view in code and wires each click to the new dialog.
 * The title and items share one white rounded block with hairline dividers, and cancel sits in a
 * second rounded block below it. The window is made transparent, pinned to the bottom and
 * stretched to full width. Click handlers read the listener lists and the cancel listener when a
 * tap happens, not when create() runs.
 */
package com.belderix.project352.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet at the bottom of the screen: an optional title, one row per item and a separate
 * cancel button. Built with {@link Builder}.
 */
public class MxBottomDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(MxBottomDialog dialog, String text, int position);
    }

    public interface OnClickListener {
        void onClick(MxBottomDialog dialog);
    }

    /**
     * Private, so instances come only from Builder.create().
     */
    private MxBottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * itemTexts, itemColors and itemListeners are parallel lists: addItem appends to all
         * three, so index i in each belongs to the same row.
         */
        private final List<String> itemTexts = new ArrayList<>();
        private final List<Integer> itemColors = new ArrayList<>();
        private final List<OnItemClickListener> itemListeners = new ArrayList<>();
        private String negativeText;
        private OnClickListener negativeListener;
        /**
         * Black unless setNegativeButtonColor changes it.
         */
        private int negativeColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(String text, int color, OnItemClickListener listener) {
            itemTexts.add(text);
            itemColors.add(color);
            itemListeners.add(listener);
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public MxBottomDialog create() {
            final MxBottomDialog dialog = new MxBottomDialog(context);
            // Dialog accepts window features only before setContentView, which comes later in
            // create().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int margin = dp(10);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // A 10 dp inset at the sides and bottom and none at the top, because the window itself
            // sits at the bottom of the screen.
            root.setPadding(margin, 0, margin, margin);

            LinearLayout group = new LinearLayout(context);
            group.setOrientation(LinearLayout.VERTICAL);
            group.setBackground(roundBackground());
            // A null or empty title adds neither the grey title row nor the divider under it.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = row(title, Color.GRAY, 14);
                group.addView(tvTitle);
                group.addView(divider());
            }
            for (int i = 0; i < itemTexts.size(); i++) {
                // Final copies for the click lambda, because the loop index is not effectively
                // final.
                final int position = i;
                final String text = itemTexts.get(i);
                TextView item = row(text, itemColors.get(i), 17);
                // With a null listener the tap only dismisses. A non-null listener replaces that,
                // so it must dismiss the dialog itself if the sheet should close.
                item.setOnClickListener(v -> {
                    OnItemClickListener l = itemListeners.get(position);
                    if (l != null) {
                        l.onItemClick(dialog, text, position);
                    } else {
                        dialog.dismiss();
                    }
                });
                // Dividers go only between items, so three items give item, divider, item,
                // divider, item. A title adds one more divider above the first item.
                if (i > 0) group.addView(divider());
                group.addView(item);
            }
            root.addView(group);

            // Without setNegativeButton no cancel block is shown. Text with a null listener still
            // shows it, and a tap then dismisses.
            if (negativeText != null) {
                TextView cancel = row(negativeText, negativeColor, 17);
                cancel.setBackground(roundBackground());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Leaves a gap between the item block and the cancel block.
                lp.topMargin = margin;
                cancel.setLayoutParams(lp);
                cancel.setOnClickListener(v -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
                root.addView(cancel);
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background hides the default dialog frame, so only the
                // two rounded white blocks show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width with wrap-content height stretches the sheet across the screen at its
                // natural height.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * Builds one centred row at least 50 dp high; the title uses 14 sp, items and cancel 17
         * sp.
         */
        private TextView row(String text, int color, int sp) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight(dp(50));
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return tv;
        }

        private View divider() {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            // The height of 1 is in pixels, not dp, so the line is one pixel thick on every
            // screen.
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return line;
        }

        private GradientDrawable roundBackground() {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            return bg;
        }

        /**
         * The cast truncates: 10 dp at density 2.75 gives 27.5, which becomes 27.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
