package badge;

/**
 * Bus event: the user sent a feedback message.
 */
public final class FeedbackSentEvent {
}
