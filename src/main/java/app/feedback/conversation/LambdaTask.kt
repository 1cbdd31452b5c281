/*
 * Bundles unrelated zero-argument callbacks into one Lambda whose three untyped slots are cast
 * according to kind. invoke sends kinds 0 to 5 through perform and returns Unit, while kind 6 and
 * above return the result of certificates. perform covers feedback upload and reply handling,
 * sharing a reader document, password submission, choosing an option in a dialog and reloading a
 * survey web form.
 */
package app.feedback.conversation

import app.files.PdfFiles
import android.webkit.WebView
import app.ui.ScreenUtils
import app.task.ActionTask
import com.google.android.material.checkbox.MaterialCheckBox
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText
import com.mivelor.lib.feedback.data.Feedback
import com.mivelor.lib.feedback.ui.ConversationActivity
import com.mivelor.pdf.R
import com.mivelor.pdf.data.model.PdfFile
import com.mivelor.pdf.reader.ReaderActivity
import com.mivelor.pdf.survey.WebFormActivity
import android.app.Dialog
import password.PasswordDialog
import kotlin.jvm.internal.Lambda
import reader.DocumentActions
import reader.ReaderDocument
import webform.SurveyWebClient
import survey.SurveyFetcher
import survey.SurveyHolder
import survey.SurveyItem
import views.ViewUtils
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Several callback bodies in one class; [kind] selects which one runs.
 */
class LambdaTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The activity goes first and the feedback second, matching the casts in kind 1 of perform.
     */
    constructor(feedback: Feedback, activity: ConversationActivity, reply: String?)
            : this(activity, feedback, reply, 1)

    /**
     * Kind 6 takes a holder, a certificate list and a host string. If the holder has params,
     * resolve may replace the list, and a null result falls back to the given one. Every entry is
     * cast to X509Certificate, so a non-X509 entry throws ClassCastException. Other kinds require
     * non-null params, take certificates from the fetcher and return resolve's result for the
     * item's target host unchanged, possibly null.
     */
    @Suppress("UNCHECKED_CAST")
    fun certificates(): List<*>? = when (kind) {
        6 -> {
            val params = (first as SurveyHolder).params
            val certs = if (params != null) {
                val certificates = second as List<Certificate>
                params.resolve(third as String, certificates) ?: second as List<Certificate>
            } else {
                second as List<Certificate>
            }
            certs.map { it as X509Certificate }
        }

        else -> {
            val params = (first as SurveyHolder).params!!
            val certs = (second as SurveyFetcher).certificates()
            params.resolve((third as SurveyItem).target.host, certs)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun perform() {
        when (kind) {
            0 -> {
                val activity = first as ConversationActivity
                val feedback = second as Feedback
                val file = third as File
                // The feedback is marked as syncing and its row refreshed before the file upload
                // starts asynchronously with FeedbackUploadCallback.
                feedback.sync = true
                activity.adapter.refreshFeedback(feedback)
                val callback = FeedbackUploadCallback(feedback, activity)
                ScreenUtils.runAsync(ActionTask(file, 6, callback))
            }

            1 -> {
                val reply = third as String?
                val activity = first as ConversationActivity
                val feedback = second as Feedback
                // A null reply shows a network-failure toast and refreshes the row; otherwise the
                // reply goes on to sendFeedback.
                if (reply == null) {
                    activity.showToast(R.string.lib_feedback_toast_network_failure, false)
                    activity.adapter.refreshFeedback(feedback)
                } else {
                    ConversationActivity.sendFeedback(feedback, activity, reply)
                }
            }

            2 -> {
                val document = first as ReaderDocument
                // Unsaved changes go through a confirm dialog built from DocumentActions and a
                // share task; a saved document is shared directly.
                if (document.hasUnsavedChanges()) {
                    val activity = second as ReaderActivity
                    val actions = DocumentActions(activity, document, 0)
                    val task = ActionTask(third as PdfFile, 14, activity)
                    activity.showConfirmDialog(R.string.label_share, actions, task)
                } else {
                    PdfFiles.share(third as PdfFile, second as ReaderActivity)
                }
            }

            3 -> {
                PasswordDialog.submit(
                    first as PasswordDialog,
                    second as ImeDetectiveEditText,
                    third as MaterialCheckBox
                )
            }

            4 -> {
                val onSelect = first as (String) -> Unit
                val option = second as String
                // The option is delivered before the dialog is dismissed.
                onSelect(option)
                (third as Dialog).dismiss()
            }

            else -> {
                (first as SurveyWebClient).hasError = false
                // invoke reaches this branch only for kind 5. The error flag and the retry
                // listener are cleared before loading, and the reload view is hidden while the
                // loading view shows.
                val activity = second as WebFormActivity
                activity.binding.surveyWebformRetry.setOnClickListener(null)
                val reload = activity.binding.surveyWebformReload
                ViewUtils.hide(reload)
                val loading = activity.binding.surveyWebformLoading
                ViewUtils.show(loading)
                (third as WebView).loadUrl(activity.url)
            }
        }
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            perform()
            Unit
        }

        1 -> {
            perform()
            Unit
        }

        2 -> {
            perform()
            Unit
        }

        3 -> {
            perform()
            Unit
        }

        4 -> {
            perform()
            Unit
        }

        5 -> {
            perform()
            Unit
        }

        6 -> certificates()

        else -> certificates()
    }
}
