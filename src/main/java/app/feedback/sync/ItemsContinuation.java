package app.feedback.sync;

import java.util.Iterator;
import java.util.List;

public final class ItemsContinuation extends ib.c_2 {
        public Object result;
        public final FeedbackRepository repository;

        public List items;
        public int labelBits;

        public ItemsContinuation(FeedbackRepository controller, gb.e_2 e) {
            super(e);
            this.repository = controller;
        }

        /**
         * Stores the resumed value, sets the top bit of labelBits, then re-enters countUnread with
         * this same object.
         */
        @Override
        public final Object p(Object obj) {
            this.result = obj;
            this.labelBits |= Integer.MIN_VALUE;
            return FeedbackRepository.countUnread(this.repository, this);
        }


        public Iterator iterator;
        public qb.q_2 savedState;


        public FeedbackRepository savedController;
    }
