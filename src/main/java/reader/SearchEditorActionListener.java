/*
 * Starts a forward search when the IME Done action fires in the search field and the field holds
 * text.
 */
package reader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mivelor.pdf.reader.ReaderActivity;

import app.search.SearchDirection;
import widget.ComponentContainer;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ReaderActivity activity;

    public SearchEditorActionListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ReaderActivity readerActivity = this.activity;
        ComponentContainer toolbar = readerActivity.toolbarSearch;

        CharSequence text = toolbar.editText.getText();
        // Empty or null text does nothing, so pressing Done on an empty field never triggers a
        // search.
        if (text != null && text.length() != 0 && actionId == EditorInfo.IME_ACTION_DONE) {
            readerActivity.performSearch(SearchDirection.FORWARD);
        }

        // Returning false leaves the action unconsumed, so the editor still applies its default
        // handling.
        return false;
    }
}
