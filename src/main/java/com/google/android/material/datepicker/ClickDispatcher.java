/*
 * One OnClickListener class serves several click actions, chosen by kind at construction, with
 * target cast to what that action needs.
 */
package com.google.android.material.datepicker;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.adapter.ClearTextEndIconDelegate;

/**
 * Click listener whose kind picks the action on target: kind 1 clears the text field of a
 * clear-text end icon.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = delegate.editText;
                // With no text field attached there is nothing to clear, and visibility is not
                // refreshed either.
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                if (text != null) {
                    // The Editable is cleared in place, so the field keeps the same text object
                    // and its text watchers see the change as an edit.
                    text.clear();
                }
                delegate.refreshVisibility();
                return;
            }
            default:
                // Any kind without a case fails loudly at click time instead of doing nothing.
                throw new IllegalStateException("unknown click kind " + this.kind);
        }
    }
}
