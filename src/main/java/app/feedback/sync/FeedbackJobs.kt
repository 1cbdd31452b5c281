/*
 * Each job is a suspend function of the scope it is launched in. Repository work goes through onIo
 * onto steps, and callbacks go through onMain onto the main thread. steps is Dispatchers.IO
 * limited to a parallelism of 1, so at most one of these IO blocks executes at any moment across
 * all jobs. A block that suspends still lets another block run before it resumes.
 */
package app.feedback.sync

import app.feedback.CopyFeedbackContinuation
import app.feedback.SaveFeedbackContinuation
import app.feedback.SubmitFeedbackContinuation
import com.mivelor.lib.feedback.data.Feedback
import com.mivelor.lib.feedback.data.Source
import events.SyncEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

/*
 * The feedback jobs the screens launch (util.AppUtils.launch). Each one does its file and
 * network steps on the IO dispatcher, one job's steps at a time in the order asked, and calls back
 * on the main thread. The completion argument of their constructors is what the callers hand in
 * (null); launch supplies its own.
 */

private val steps = Dispatchers.IO.limitedParallelism(1)

/**
 * withContext suspends the caller until block completes and returns its result. An exception
 * thrown inside is rethrown to the caller.
 */
internal suspend fun <T> onIo(block: suspend CoroutineScope.() -> T): T = withContext(steps, block)

/**
 * If the job has been canceled, withContext throws CancellationException and block does not run.
 */
internal suspend fun <T> onMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

/** Loads the stored conversation, oldest first, and hands it to the callback as an array. */
class DeliverFeedbackJob(
    private val repository: FeedbackRepository,
    completion: Continuation<*>?,
    private val callback: (Array<Feedback>) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feedbacks = onIo { FeedbackRepository.loadSorted(repository) }
        // toTypedArray copies into a new array, so the callback's array is separate from the
        // loaded list.
        onMain { callback(feedbacks.toTypedArray()) }
    }
}

/**
 * Sends what is still unsent, takes the server's messages in, marks the replies read, then tells
 * the open conversation how many messages were new.
 */
class RefreshFeedbackJob(
    private val repository: FeedbackRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val added = onIo {
            FeedbackRepository.upload(repository)
            // The count comes from merge and markRead runs after it, so the new-message count is
            // taken before replies are marked read.
            val count = FeedbackRepository.merge(repository)
            FeedbackRepository.markRead(repository)
            count
        }
        // Posted from whatever thread the coroutine resumes on after onIo; EventBus delivers
        // according to each subscriber's thread mode. If any repository step throws, no event is
        // posted.
        EventBus.getDefault().post(SyncEvent(added))
    }
}

/** Writes a changed message over its stored copy, the entry equal to its earlier state. */
class MarkReadJob(
    private val repository: FeedbackRepository,
    private val before: Feedback,
    private val after: Feedback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onIo { FeedbackRepository.run(CopyFeedbackContinuation(repository.local, before, after, null)) }
    }
}

/**
 * Stores the message first when save is set; a user message with content that the server has not
 * confirmed is then posted, and on success the server's id and date are written back. The
 * callback runs on the main thread either way.
 */
class NotifyFeedbackJob(
    private val repository: FeedbackRepository,
    private val feedback: Feedback,
    private val save: Boolean,
    private val callback: () -> Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onIo {
            if (save) {
                FeedbackRepository.run(SaveFeedbackContinuation(repository.local, feedback, null))
            }
            // && short-circuits, so the submit call is made only when the first three checks pass.
            // == true counts a false or null result as failure.
            if (feedback.source == Source.USER && !feedback.sync && feedback.content.isNotEmpty()
                && FeedbackRepository.run(SubmitFeedbackContinuation(feedback, repository.remote, null)) == true
            ) {
                FeedbackRepository.run(CopyFeedbackContinuation(repository.local, feedback, feedback, null))
            }
        }
        // An exception in the IO block skips this callback.
        onMain { callback() }
    }
}
