/*
 * Wraps the FeedbackStorage built from the context, so the repository's local continuations all
 * reach the same store through one final field.
 */
package app.feedback.sync;

import app.feedback.FeedbackStorage;

/**
 * The feedback repository's local source: the file store its continuations read and write.
 */
public final class FeedbackLocalSource {
    public final FeedbackStorage storage;

    public FeedbackLocalSource(FeedbackStorage storage) {
        this.storage = storage;
    }
}
