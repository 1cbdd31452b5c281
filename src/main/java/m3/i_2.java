package m3;

import feedback.FeedbackClient;

/**
 * The feedback repository's remote source: b is the client that talks to the feedback server.
 */
public final class i_2 {
    public final FeedbackClient b;

    public i_2(FeedbackClient client) {
        this.b = client;
    }
}
