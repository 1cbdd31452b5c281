/*
 * Keeps the feedback conversation in step between the local file store and the feedback server. It
 * runs each continuation object straight through run, which invokes its body once with null
 * arguments and returns the result on the calling thread. fetchUpdates merges the server's list
 * into the store inside onIo, counts the unread support replies, and hands that count to the
 * callback inside onMain. merge, uploadUnsynced and countUnread all start from loadSorted, so each
 * works on the store as it stood when that step began. The local and remote sources are built once
 * per repository and shared by every step.
 */
package app.feedback.sync

import android.content.Context
import android.net.Uri
import app.feedback.CopyFeedbackContinuation
import app.feedback.FeedbackStorage
import app.feedback.FetchFeedbackContinuation
import app.feedback.LoadSortedFeedbackContinuation
import app.feedback.MarkReadContinuation
import app.feedback.MarkSystemReadContinuation
import app.feedback.SaveFeedbackContinuation
import app.feedback.SubmitFeedbackContinuation
import app.feedback.SyncFeedbackContinuation
import com.mivelor.lib.feedback.data.Feedback
import com.mivelor.lib.feedback.data.Source
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import views.ViewUtils

/**
 * The feedback hub: the local store (one JSON message a line) and the feedback server. Each step
 * is one of the app/feedback continuations; they block, so the jobs run them off the main thread.
 */
class FeedbackRepository(context: Context) {

    /**
     * Exposed as a plain public field with no getter for Java callers; every local step of this
     * repository shares this one storage.
     */
    @JvmField
    val local = FeedbackLocalSource(FeedbackStorage(context))

    /**
     * The client is read from FeedbackManager.instance once, when the repository is built, so a
     * client assigned there later is not seen by this repository.
     */
    @JvmField
    val remote = FeedbackRemoteSource(FeedbackManager.instance.client)

    /** Takes the server's messages in, then calls back on the main thread with the unread count. */
    fun fetchUpdates(callback: (Any?) -> Any?) {
        ViewUtils.scope().launch {
            // merge runs first so the count below already includes support replies just saved from
            // the server; the callback gets that count, not merge's total of new messages.
            val unread = onIo {
                merge(this@FeedbackRepository)
                unread(this@FeedbackRepository)
            }
            onMain { callback(unread) }
        }
    }

    /** Stores a new message, sends it when it is the user's, then calls back on the main thread. */
    fun submit(feedback: Feedback, callback: () -> Any?) {
        // The job object itself is the launch block, so storing, sending and the callback all run
        // inside NotifyFeedbackJob on ViewUtils.scope().
        ViewUtils.scope().launch(block = NotifyFeedbackJob(this, feedback, true, callback, null))
    }

    companion object {

        /** Runs one continuation body on this thread and returns its result; none of them suspends. */
        @JvmStatic
        fun run(step: Function2<Any?, Any?, Any?>): Any? = step.invoke(null, null)

        /**
         * Every read of the store goes through here, so merge, uploadUnsynced and countUnread all
         * see messages in the order this continuation sorts them.
         */
        @JvmStatic
        fun loadSorted(repository: FeedbackRepository): List<Feedback> =
            @Suppress("UNCHECKED_CAST") (run(LoadSortedFeedbackContinuation(repository.local, null)) as List<Feedback>)

        /**
         * Stores the server's list: a message kept here already takes the server's id and date, a
         * new one (a support reply) is saved. Returns how many were new.
         */
        @JvmStatic
        fun merge(repository: FeedbackRepository): Int {
            // Read once before the loop, so each server message is compared with the store as it
            // was then; two equal new messages from the server are both saved and both counted.
            val stored = loadSorted(repository)
            var added = 0
            // Example: the store holds A and B and the server returns A and C; A goes to
            // SyncFeedbackContinuation, C is saved, and merge returns 1.
            for (item in run(FetchFeedbackContinuation(repository.remote, null)) as List<*>) {
                val feedback = item as Feedback
                // contains relies on Feedback's equality, so which fields make a server message
                // count as already kept is decided there, not here.
                if (stored.contains(feedback)) {
                    run(SyncFeedbackContinuation(repository.local, feedback, null))
                } else {
                    run(SaveFeedbackContinuation(repository.local, feedback, null))
                    added++
                }
            }
            return added
        }

        /** Marks the support replies read, here and on the server. */
        @JvmStatic
        fun markRead(repository: FeedbackRepository) {
            // The store is marked before the server is asked, and neither call checks the other's
            // result.
            run(MarkSystemReadContinuation(repository.local, null))
            run(MarkReadContinuation(repository.remote, null))
        }

        /**
         * Hands the caller's continuation to countUnread, whose return value is the Int itself
         * rather than the suspended marker, so the call completes at once with that count.
         */
        @JvmStatic
        suspend fun unread(repository: FeedbackRepository): Int =
            suspendCoroutineUninterceptedOrReturn<Int> { countUnread(repository, it) }

        /**
         * Same pattern as unread: uploadUnsynced returns Unit, so the suspend call finishes within
         * this call on the caller's thread.
         */
        @JvmStatic
        suspend fun upload(repository: FeedbackRepository) {
            suspendCoroutineUninterceptedOrReturn<Any?> { uploadUnsynced(repository, it) }
        }

        /**
         * Sends each user message the server has not confirmed and writes the server's id and date
         * back. The loop's state lives in FeedbackContinuation; no step suspends, so one pass ends it.
         */
        @JvmStatic
        fun uploadUnsynced(repository: FeedbackRepository, continuation: Continuation<*>): Any {
            // The state object holds the repository, the iterator and the current message; here
            // they are written and read within a single pass.
            val state = FeedbackContinuation(repository, continuation)
            state.savedRepository = repository
            state.iterator = loadSorted(repository).iterator()
            while (state.iterator.hasNext()) {
                val feedback = state.iterator.next() as Feedback
                state.feedback = feedback
                // && short-circuits, so the server is called only for user messages that are
                // unsynced and have text; a SYSTEM reply, a synced message or an empty one is
                // skipped without a request.
                if (feedback.source == Source.USER && !feedback.sync && feedback.content.isNotEmpty()
                    && run(SubmitFeedbackContinuation(feedback, repository.remote, state)) == true
                ) {
                    // Runs only when the submit returned exactly true; null, false or any other
                    // value leaves the message unsynced, so the next pass tries it again.
                    run(CopyFeedbackContinuation(repository.local, feedback, feedback, state))
                }
            }
            // Returning Unit rather than the suspended marker tells upload the work is already
            // done.
            return Unit
        }

        /**
         * Uploads an attachment to the feedback storage; the callback gets its address on the main
         * thread, or null when the upload fails or is cancelled.
         */
        @JvmStatic
        fun uploadAttachment(file: File, callback: (Any?) -> Any?) {
            val storage = FeedbackManager.instance.getConfig().app.storage
            // The object name is plain concatenation, so path must end with its own separator: a
            // path of "feedback" and a file "a.png" give "feedbacka.png". A second file with the
            // same name goes to the same reference.
            val reference = FirebaseStorage.getInstance(storage.bucket).getReference(storage.path + file.name)
            // onSuccessTask requests the download address only after the upload succeeds, so the
            // success listener gets that Uri; a failure in either task reaches the failure
            // listener.
            reference.putFile(Uri.fromFile(file))
                .onSuccessTask { reference.downloadUrl }
                .addOnSuccessListener { UriOrErrorLambda(0, callback).invoke(it) }
                .addOnFailureListener(FailureCallback(0, callback))
                .addOnCanceledListener(CanceledCallback(0, callback))
        }

        /** Counts the support replies not read yet; the state lives in ItemsContinuation. */
        @JvmStatic
        fun countUnread(repository: FeedbackRepository, continuation: Continuation<*>): Any {
            // The count lives in a Ref.IntRef on the state object; the loop never suspends, so the
            // Int is returned directly and becomes unread's result.
            val state = ItemsContinuation(repository, continuation)
            state.savedRepository = repository
            state.items = loadSorted(repository)
            state.unreadCount = Ref.IntRef()
            state.iterator = state.items.iterator()
            while (state.iterator.hasNext()) {
                val feedback = state.iterator.next() as Feedback
                // Example: an unread SYSTEM reply, a read SYSTEM reply and an unread USER message
                // give 1; the user's own messages never count.
                if (feedback.source == Source.SYSTEM && !feedback.read) {
                    state.unreadCount.element++
                }
            }
            return state.unreadCount.element
        }
    }
}
