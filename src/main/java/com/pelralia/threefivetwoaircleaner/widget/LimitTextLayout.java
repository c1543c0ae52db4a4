package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;

import java.util.Locale;

/**
 * Text box with a live "current/max" character counter under it; the max comes from the numMax XML
 * attribute, and without it the text has no limit and the counter shows the count alone.
 */
public class LimitTextLayout extends LinearLayout {

    private EditText etContent;
    private TextView tvLimit;
    private int numMax;
    private int currentCount;

    public LimitTextLayout(Context context) {
        this(context, null);
    }

    public LimitTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Lets this layout show the focused or pressed state of the EditText inside it.
        setAddStatesFromChildren(true);
        LayoutInflater.from(context).inflate(R.layout.layout_limit_text, this, true);
        etContent = findViewById(R.id.et_content);
        tvLimit = findViewById(R.id.tv_limit);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitTextLayout);
        // With no numMax attribute this is 0, which means no limit: no length filter is set and the
        // counter shows the count alone.
        numMax = typedArray.getInteger(R.styleable.LimitTextLayout_numMax, 0);
        String hint = typedArray.getString(R.styleable.LimitTextLayout_contentHint);

        // All attributes must be read before recycling; the TypedArray can't be used afterwards.
        typedArray.recycle();

        // Shows "0/numMax" (or "0" with no limit) at first, because currentCount starts at 0.
        tvLimit.setText(numMax > 0 ? String.format(Locale.getDefault(), "%d/%d", currentCount, numMax)
                : String.valueOf(currentCount));
        etContent.setHint(hint);
        if (numMax > 0) {
            etContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(numMax)
            });
        }
        etContent.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentCount = s.length();
                tvLimit.setText(numMax > 0 ? String.format(Locale.getDefault(), "%d/%d", currentCount, numMax)
                        : String.valueOf(currentCount));
            }
        });

        // Setting the text again after the watcher is attached fires it, so the counter matches
        // any text the layout already holds.
        String text = etContent.getText().toString();
        etContent.setText(text);
    }

    /**
     * Returns the EditText's live Editable, not a copy.
     */
    public Editable getText(){
        return etContent.getText();
    }

    /**
     * Runs in addition to the internal counter watcher, which was registered first.
     */
    public void addTextWatcher(TextWatcher textWatcher){
        etContent.addTextChangedListener(textWatcher);
    }
}
