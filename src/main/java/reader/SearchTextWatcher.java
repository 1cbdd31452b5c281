/*
 * Reacts to edits in a search box for one of two screens, chosen by kind. For kind 0 the target
 * must be a ReaderActivity: the next and previous buttons are enabled only while the box holds
 * text, and a stored search result whose text no longer matches the box is dropped and the
 * highlight boxes are redrawn. Any other kind treats the target as a SearchActivity and filters
 * its list by the trimmed text. Only onTextChanged does any work.
 */
package reader;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseActivity;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.reader.ReaderActivity;
import com.mivelor.pdf.ui.activity.SearchActivity;


import kotlin.jvm.internal.Intrinsics;

import app.search.SearchResult;

import app.state.SearchState;

import widget.ComponentContainer;

import app.pdf.view.PageScrollView;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {

    public final BaseActivity target;
    /**
     * 0 selects the reader toolbar behaviour and any other value the search screen. If the
     * activity does not match its kind, the cast throws ClassCastException on the first edit.
     */
    public final int kind;

    public SearchTextWatcher(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
        BaseActivity activity = this.target;
        // Starts empty so that a null charSequence yields an empty keyword.
        String trim = "";
        switch (kind) {
            case 0:
                boolean hasText = false;
                // This check does not trim, so a lone space counts as text and enables navigation,
                // unlike the trimmed search-screen branch.
                if (charSequence != null && (trim = charSequence.toString()) != null && trim.length() > 0) {
                    hasText = true;
                }
                ReaderActivity readerActivity = (ReaderActivity) activity;
                ComponentContainer toolbarSearch = readerActivity.toolbarSearch;
                // An edit that arrives before toolbarSearch is assigned throws
                // UninitializedPropertyAccessException naming the field.
                if (toolbarSearch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                LinearLayout searchNext = toolbarSearch.readerSearchNext;
                Intrinsics.checkNotNullExpressionValue(searchNext, "readerSearchNext");
                AppCompatImageView searchNextIcon = toolbarSearch.readerSearchNextIcon;
                Intrinsics.checkNotNullExpressionValue(searchNextIcon, "readerSearchNextIcon");
                readerActivity.setSearchNavEnabled(searchNext, searchNextIcon, hasText, false);
                LinearLayout searchPrev = toolbarSearch.readerSearchPrev;
                Intrinsics.checkNotNullExpressionValue(searchPrev, "readerSearchPrev");
                AppCompatImageView searchPrevIcon = toolbarSearch.readerSearchPrevIcon;
                Intrinsics.checkNotNullExpressionValue(searchPrevIcon, "readerSearchPrevIcon");
                readerActivity.setSearchNavEnabled(searchPrev, searchPrevIcon, hasText, false);
                SearchResult currentResult = SearchState.current;
                if (currentResult != null) {
                    ImeDetectiveEditText imeDetectiveEditText = toolbarSearch.editText;
                    // The check compares the box's current text with the result text exactly. A
                    // result of "Cat" against a box holding "cat" differs, so the result is
                    // cleared.
                    if (!Intrinsics.areEqual(String.valueOf(imeDetectiveEditText.getText()), currentResult.getText())) {
                        // Clears the shared current result, then redraws the search boxes when a
                        // page view exists.
                        SearchState.current = null;
                        PageScrollView pageView = readerActivity.pageView;
                        if (pageView != null) {
                            pageView.updateSearchBoxes();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) activity;
                if (charSequence != null && (trim = charSequence.toString()) != null) {
                    // Surrounding whitespace is stripped, so "  pdf " filters as "pdf".
                    trim = StringsKt.trim((CharSequence) trim).toString();
                }
                String keyword = trim;
                // The same trimmed keyword, empty for null input, is stored before the list is
                // filtered with it.
                searchActivity.setCurrentKeyword(keyword);
                searchActivity.filterByKeyword(keyword);
        }
    }
}
