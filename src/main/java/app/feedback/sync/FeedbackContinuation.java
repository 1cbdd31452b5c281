/*
 * Coroutine state object for FeedbackRepository.uploadUnsynced. It keeps the resume result, the
 * label bits and the locals (current Feedback, iterator, repository) that must outlive a
 * suspension. On resume, invokeSuspend records the result, flags labelBits and re-enters
 * uploadUnsynced with this same object.
 */
package app.feedback.sync;

import com.mivelor.lib.feedback.data.Feedback;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedbackContinuation extends ContinuationImpl {
        public Object result;
        public final FeedbackRepository repository;

        public Feedback feedback;
        public int labelBits;

        public FeedbackContinuation(FeedbackRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // OR with Integer.MIN_VALUE sets only the top bit and leaves every other bit of
            // labelBits as it was.
            this.labelBits |= Integer.MIN_VALUE;
            return FeedbackRepository.uploadUnsynced(this.repository, this);
        }


        public Iterator iterator;


        public FeedbackRepository savedRepository;
    }
