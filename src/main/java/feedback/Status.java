package feedback;

/**
 * Outcome of FeedbackClient.request: SUCC for HTTP 200, DENIED for 403, and FAIL for any other
 * code or exception.
 */
public enum Status {
    SUCC,
    FAIL,
    DENIED
}
