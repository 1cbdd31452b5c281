/*
 * Only afterTextChanged does work: after every edit the whole field text is copied into the shared
 * AppHolder input cache.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import core.AppHolder;

/**
 * Watches a text field; kind 2 keeps the feedback draft typed in the conversation's bar, so it
 * shows again when the conversation opens later.
 */
public final class DraftTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public DraftTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The two earlier callbacks stay empty; the final text alone is enough for the draft.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // An emptied field keeps no draft, so the bar shows its placeholder again.
        AppHolder.get().inputCache.text = text.length() == 0 ? null : text.toString();
    }
}
