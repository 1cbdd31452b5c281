/*
 * Lets the file list screen pass one Function0 object per action, with kind choosing the behaviour
 * inside invoke. Each call acts on the activity at once and returns Unit.
 */
package filelist;

import android.content.Intent;

import com.mivelor.pdf.ui.activity.FileListActivity;
import com.mivelor.pdf.ui.activity.SearchActivity;

import data.DatabaseManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.FileSection;
import model.SortOrder;

/**
 * The file list's actions by kind: 0 reloads the list after a sort change, 1 closes the screen, 2
 * opens the search over all files, 3 and 4 sort by time and by name.
 */
public final class ActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    public final FileListActivity activity;
    public final int kind;

    public ActivityCallback(FileListActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // Counts the whole table, not the list shown, so an empty database shows the empty
                // state and any stored file brings the list back.
                if (DatabaseManager.countFiles(FileSection.ALL) == 0) {
                    activity.showEmptyState();
                } else {
                    activity.showFileList();
                }
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                Intent intent = new Intent(activity, SearchActivity.class);
                // Passed as a Serializable extra under arg_search_set.
                intent.putExtra("arg_search_set", FileSection.ALL);
                activity.startActivitySafely(intent, false, null);
                break;
            case 3:
                FileListActivity.onSortActionClicked(activity, SortOrder.TIME);
                break;
            // Every kind other than 0 to 3, not only 4, sorts by name.
            default:
                FileListActivity.onSortActionClicked(activity, SortOrder.NAME);
                break;
        }
        return Unit.INSTANCE;
    }
}
