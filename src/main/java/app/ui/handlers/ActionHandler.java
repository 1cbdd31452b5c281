/*
 * Acts as a two-argument Kotlin function whose behaviour is picked by kind, which is fixed at
 * construction together with the target it works on. Kind 0 handles the result of the feedback
 * dialog on the Home screen: cancelling closes the activity, and submitting either opens a
 * feedback conversation or thanks the user. Both submit paths turn off the rating prompt. Every
 * other kind is a fold step over a coroutine context: it compares each element with the one a
 * SafeCollector collected with, and adds to a running count.
 */
package app.ui.handlers;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ui.activity.HomeActivity;

import core.AppHolder;

import app.feedback.dialog.FeedbackAction;
import app.feedback.dialog.IssueType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.rating.RatingSettings;

import app.ui.ThemeVariant;

import util.Helpers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ActionHandler extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 handles the feedback dialog result, and any other value runs
     * the context check.
     */
    public final int kind;
    /**
     * Holds a HomeActivity for kind 0 and a SafeCollector for other kinds; invoke casts it without
     * checking, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public ActionHandler(int kind, Object target) {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FeedbackAction action = (FeedbackAction) arg1;
                IssueType issueType = (IssueType) arg2;
                Intrinsics.checkNotNullParameter(action, "action");
                // Only CANCEL and SUBMIT are handled; any other action returns Unit with nothing
                // done.
                if (action == FeedbackAction.CANCEL) {
                    HomeActivity homeActivity = (HomeActivity) target;
                    homeActivity.finish();
                } else if (action == FeedbackAction.SUBMIT) {
                    // A null issueType takes the else branch, the same as any type other than
                    // OTHER.
                    if (issueType == IssueType.OTHER) {
                        AppHolder.getFeedbackManager().launchConversation((HomeActivity) target, ThemeVariant.LIGHT);
                    } else {
                        HomeActivity homeActivity = (HomeActivity) target;
                        homeActivity.showToast(R.string.toast_feedback_dialog_thanks, false);
                        // The page runnable is scheduled 150 ms after the thank-you toast is
                        // shown.
                        Helpers.runDelayed(150L, new PageRunnable(homeActivity, 1));
                    }
                    ((HomeActivity) target).ratingManager.getClass();
                    // Runs after either submit branch, so a user who sent feedback is not asked to
                    // rate.
                    RatingSettings.disableRatingPrompt();
                }
                return Unit.INSTANCE;
            }

            default: {
                // Counts context elements and checks that an emission comes from the collecting coroutine.
                int intValue = ((Number) arg1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) arg2;
                CoroutineContext.Key key = element.getKey();
                // Null when the collecting context has no element under this key.
                CoroutineContext.Element collectElement = ((SafeCollector) target).collectContext.get(key);
                // For the job key, this walks up from the emitting job to its parents. It stops at
                // the collecting job, at a null parent, or at the first job that is not a
                // ScopeCoroutine.
                // Stopping anywhere but the collecting job throws. If both are null, the check
                // passes.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    while (true) {
                        Job parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                            break;
                        }
                        JobSupport job = (JobSupport) emissionParent;
                        ChildHandle handle = job.getParentHandle$kotlinx_coroutines_core();

                        if (handle != null) {
                            parent = handle.getParent();
                        }
                        emissionParent = parent;
                    }
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The job counts only when the collecting context has one; if both jobs are
                    // null the count is returned unchanged.
                    return collectJob != null ? intValue + 1 : intValue;
                }
                // Integer.MIN_VALUE marks a mismatch, for example a count of 2 with the same
                // element gives 3, while a different element gives MIN_VALUE.
                return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
            }
        }
    }
}
