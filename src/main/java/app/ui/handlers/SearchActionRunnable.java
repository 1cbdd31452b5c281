/*
 * Zero-argument action on the search screen, chosen by kind. Kind 0 closes the screen, and kind 1
 * clears the keyword and shows unfiltered results. Any other kind reloads the file list from the
 * database for all sections and then reapplies the current keyword. invoke runs the action and
 * returns Unit.
 */
package app.ui.handlers;

import java.util.ArrayList;
import java.util.Collection;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.ui.activity.SearchActivity;

import data.DatabaseManager;

import model.FileSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import databinding.SearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchActionRunnable extends Lambda implements Function0 {
    public final int kind;
    public final SearchActivity activity;

    public SearchActionRunnable(SearchActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void runAction() {
        int kind = this.kind;
        SearchActivity searchActivity = this.activity;
        switch (kind) {
            case 0:
                searchActivity.finish();
                return;

            case 1: {
                SearchBinding binding = searchActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImeDetectiveEditText) binding.searchInput).setText("");
                searchActivity.currentKeyword = "";
                searchActivity.filterByKeyword("");
                return;
            }

            default: {
                // The section is set first because it is read back below to choose which files to
                // load.
                searchActivity.searchSet = FileSection.ALL;
                ArrayList files = searchActivity.files;
                // The list is cleared in place and refilled, so anything holding the same list
                // sees the new contents.
                files.clear();
                FileSection section = searchActivity.searchSet;
                searchActivity.databaseManager.getClass();
                files.addAll((Collection) DatabaseManager.getFiles(section));
                // Reapplying the stored keyword keeps the results matching what the user had
                // typed.
                searchActivity.filterByKeyword(searchActivity.currentKeyword);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
