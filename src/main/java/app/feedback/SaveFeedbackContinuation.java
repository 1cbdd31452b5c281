/*
 * Coroutine body that appends one feedback as a JSON line to the storage file, first giving it a
 * random client id if it has none. That client id is what SyncFeedbackContinuation later uses to
 * find this entry when a server copy comes back. invoke runs the body through a fresh copy from
 * create and returns Unit.
 */
package app.feedback;

import com.google.gson.Gson;
import com.mivelor.lib.feedback.data.Feedback;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.feedback.sync.FeedbackLocalSource;

import java.util.UUID;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

public final class SaveFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feedback feedback;
    public final FeedbackLocalSource local;

    public SaveFeedbackContinuation(FeedbackLocalSource local, Feedback feedback, Continuation completion) {
        super(2, completion);
        this.feedback = feedback;
        this.local = local;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveFeedbackContinuation continuation = (SaveFeedbackContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveFeedbackContinuation(this.local, this.feedback, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Feedback feedback = this.feedback;
        // The id is set on the caller's own Feedback object before the append, so the stored line
        // carries it and the caller sees it afterwards; an existing id is kept.
        if (feedback.getClientId() == null) {
            feedback.setClientId(UUID.randomUUID().toString());
        }
        FeedbackStorage storage = this.local.storage;
        // The append holds the storage's lock, as writeAll does, so it waits for a write under
        // way instead of finding the saving flag set.
        synchronized (storage) {
            if (!storage.saving) {
                storage.saving = true;
                try {
                    // Appending adds a line without reading the file, so saving the same feedback
                    // twice stores two lines.
                    FilesKt.appendText(storage.file, new Gson().toJson(feedback) + "\n", Charsets.UTF_8);
                } catch (Throwable th) {
                    // A failed append is caught, and saving is still cleared on the next line, so
                    // later writes are not blocked by it.
                    ResultKt.createFailure(th);
                }
                storage.saving = false;
            }
        }
        return Unit.INSTANCE;
    }
}
