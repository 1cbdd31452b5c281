/*
 * Starts a forward search when Enter is pressed in the search field and the field holds text.
 */
package reader;

import android.view.KeyEvent;
import android.view.View;

import com.mivelor.pdf.reader.ReaderActivity;

import app.search.SearchDirection;
import widget.ComponentContainer;

public final class SearchKeyListener implements View.OnKeyListener {

    public final ReaderActivity activity;

    public SearchKeyListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ReaderActivity readerActivity = this.activity;
        ComponentContainer toolbar = readerActivity.toolbarSearch;

        CharSequence text = toolbar.editText.getText();
        // Checking ACTION_DOWN runs one search per press, rather than also firing on the key-up
        // event.
        if (text != null && text.length() != 0 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            readerActivity.performSearch(SearchDirection.FORWARD);
        }

        // Returning false lets the Enter key event continue to the view's own handling.
        return false;
    }
}
