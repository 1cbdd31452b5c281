package reader;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.reader.ReaderActivity;

import app.search.SearchDirection;
import widget.ComponentContainer;

/**
 * Starts a forward search when the IME done action fires and the search text is not empty.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ReaderActivity activity;

    public SearchEditorActionListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ReaderActivity readerActivity = this.activity;
        ComponentContainer toolbar = readerActivity.toolbarSearch;

        CharSequence text = ((ImeDetectiveEditText) toolbar.editText).getText();
        // 6 is the IME "done" action
        if (text != null && text.length() != 0 && actionId == 6) {
            readerActivity.performSearch(SearchDirection.FORWARD);
        }

        // Returning false lets the editor's default handling of the action still run.
        return false;
    }
}
