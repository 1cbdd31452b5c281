package j3;

import app.feedback.FeedbackStorage;

/**
 * The feedback repository's local source: b is the file store its continuations read and write.
 */
public final class e0_2 {
    public final FeedbackStorage b;

    public e0_2(FeedbackStorage storage) {
        this.b = storage;
    }
}
