/*
 * Extension properties that name the survey's ActivityBinding slots: loading is first, reload
 * second and retry third. Each getter reads the slot at call time.
 */
package app.feedback.conversation

import app.camera.ActivityBinding
import com.mivelor.pdf.survey.WebFormActivity

/** The survey form's views in its ActivityBinding, by the names the reload step reads. */
internal val ActivityBinding.surveyWebformLoading get() = first
internal val ActivityBinding.surveyWebformReload get() = second
internal val ActivityBinding.surveyWebformRetry get() = third

/** The form's address. */
internal val WebFormActivity.url: String get() = formUrl
