/*
 * Inflates the go-to-page layout, shows it as a cancelable AlertDialog and stores that dialog in
 * gotoPageHolder.dialog. The dialog is shown first; only afterwards are its views wired up. The
 * hint gets pageCount, the input field gets focus and a deferred keyboard request, and the cancel
 * and submit buttons get click actions. The keyboard's editor action and the submit button are
 * built from the same holder, page count, input method manager and goToPage wrapper.
 */
package reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText
import com.mivelor.pdf.R
import com.mivelor.pdf.reader.ReaderActivity
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda
import app.reader.settings.GoToPageEditorListener
import app.reader.settings.GoToPageSubmitAction
import app.reader.settings.ShowKeyboardTask
import app.tasks.ActionWrapper
import app.tasks.MultiTaskLambda
import viewutil.setOnClick

/**
 * Builds and shows the go-to-page dialog for a document of pageCount pages and stores it in
 * gotoPageHolder.dialog.
 */
class GotoPageDialogTask(
    val activity: ReaderActivity,
    val pageCount: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.run {
            // The same page jump is passed to both the keyboard action and the submit button, so
            // both paths end the dialog the same way.
            val goToPage = ActionWrapper(4, activity)
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.inflate_reader_dialog_goto_page, null)
            // show() returns the AlertDialog it creates, so the run block yields the shown dialog,
            // and that is what the holder keeps.
            gotoPageHolder.dialog = AlertDialog.Builder(activity).run {
                setCancelable(true)
                setView(dialogView)
                show()
            }

            dialogView.apply {
                val hintTextView = findViewById<TextView>(R.id.goto_page_dialog_hint)
                // The hint string is formatted with pageCount as its single argument.
                hintTextView.text = activity.getString(R.string.reader_dialog_goto_page_hint, pageCount)

                val pageEditText = findViewById<ImeDetectiveEditText>(R.id.goto_page_dialog_input)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                pageEditText.apply {
                    setOnEditorActionListener(
                        GoToPageEditorListener(
                            gotoPageHolder,
                            this,
                            pageCount,
                            activity,
                            goToPage,
                            imm
                        )
                    )
                    requestFocus()
                    // Posting defers the keyboard request until the current UI-thread work,
                    // including the focus request above, has finished.
                    post(ShowKeyboardTask(imm, this, 0))
                }
                // The cancel action receives only the holder, not the input field or the page
                // count.
                findViewById<View>(R.id.goto_page_dialog_cancel).setOnClick(
                    MultiTaskLambda(6, gotoPageHolder)
                )
                findViewById<View>(R.id.goto_page_dialog_submit).setOnClick(
                    GoToPageSubmitAction(
                        gotoPageHolder,
                        pageEditText,
                        pageCount,
                        activity,
                        goToPage,
                        imm
                    )
                )
            }
        }
    }
}
