/*
 * Holds the FeedbackClient taken from FeedbackManager, which the repository's fetch, submit and
 * mark-read continuations use to reach the server.
 */
package app.feedback.sync;

import feedback.FeedbackClient;

/**
 * The feedback repository's remote source: the client that talks to the feedback server.
 */
public final class FeedbackRemoteSource {
    public final FeedbackClient client;

    public FeedbackRemoteSource(FeedbackClient client) {
        this.client = client;
    }
}
