/*
 * Coroutine state object for FeedbackRepository.countUnread. It keeps the resume result, the label
 * bits and the locals (items list, iterator, a Ref.IntRef unread counter, repository) across
 * suspensions. On resume, invokeSuspend records the result, sets the top bit of labelBits and
 * re-enters countUnread with itself.
 */
package app.feedback.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ItemsContinuation extends ContinuationImpl {
        public Object result;
        public final FeedbackRepository repository;

        public List items;
        public int labelBits;

        public ItemsContinuation(FeedbackRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.labelBits |= Integer.MIN_VALUE;
            return FeedbackRepository.countUnread(this.repository, this);
        }


        public Iterator iterator;
        /**
         * A mutable int box, so the running count survives between suspension points.
         */
        public Ref.IntRef unreadCount;


        public FeedbackRepository savedRepository;
    }
