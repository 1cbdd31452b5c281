/*
 * Validates the reader's go-to-page field. On a valid page it closes the keyboard, reports the
 * page and dismisses the dialog held in the holder's field.
 */
package dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Holds the reader's go-to-page dialog.
 */
public final class GoToPageDialog {

    /**
     * May be null; submitPage then still reports the page but dismisses nothing.
     */
    public AlertDialog dialog;

    /**
     * Hands the typed page (1 to pageCount) on as a 0-based index and closes the dialog; any other
     * input is refused with a toast and the dialog stays.
     */
    public static void submitPage(GoToPageDialog holder, ImeDetectiveEditText edit, int pageCount, Context context, Function1 callback, InputMethodManager imm) {
        // toIntOrNull gives null for empty, non-numeric or out-of-int text, so " 12 " becomes 12
        // while "abc" is refused.
        Integer page = StringsKt.toIntOrNull(StringsKt.trim(String.valueOf(edit.getText())).toString());
        if (page == null || page < 1 || page > pageCount) {
            Toast.makeText(context, context.getString(R.string.reader_toast_invalid_page, pageCount), Toast.LENGTH_SHORT).show();
            return;
        }
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        // Page 12 reaches the callback as 11.
        callback.invoke(page - 1);
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
    }
}
