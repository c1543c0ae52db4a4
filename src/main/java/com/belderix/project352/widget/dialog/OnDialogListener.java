/*
 * Callbacks for the dialog's cancel and ensure buttons.
 */
package com.belderix.project352.widget.dialog;

public interface OnDialogListener {
    void onCancel();

    void onEnsure();
}
