/*
 * Shows a dialog with a title and two buttons; each button dismisses the dialog and then calls the
 * matching listener method. The title survives recreation: it is written to the saved state and
 * read back in onViewCreated. The listener is not saved, so after recreation the buttons only
 * dismiss.
 */
package com.belderix.project352.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belderix.project352.R;

public class CommonTitleDialog extends DialogFragment {
    private TextView tvCancel, tvEnsure, tvTitle;
    private OnDialogListener listener;

    private String title;


    /**
     * Used by the framework when the dialog is recreated; the listener is then absent.
     */
    public CommonTitleDialog() {
    }

    /**
     * The listener is only absent after the dialog is recreated, so callers must not pass null.
     */
    public CommonTitleDialog(String title, OnDialogListener listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_title, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEnsure = view.findViewById(R.id.tv_ensure);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        // The saved title is used only when no title was passed in, which is the case after the
        // no-argument constructor ran.
        if (title == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
        tvCancel.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. With a null listener, as after
            // recreation, only the dismissal happens.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onEnsure();
            }
        });
        // A null or empty title leaves the text that the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null title is stored too. It reads back as null, so the layout's own title text stays.
        outState.putString("title", title);
    }
}
