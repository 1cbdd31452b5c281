/*
 * A click listener that shows the PopupMenu held as target. kind is stored, but every click does
 * the same thing, and a target of another type fails with ClassCastException.
 */
package com.google.android.material.datepicker;

import android.view.View;

import app.popup.PopupMenu;

/** Click listener by kind; kind 4 opens the popup menu of its anchor. */
public final class ShowPopupOnClick implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShowPopupOnClick(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((PopupMenu) target).show();
    }
}
