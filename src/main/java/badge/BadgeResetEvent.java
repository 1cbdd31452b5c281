package badge;

/**
 * Bus event: the feedback conversation was closed, so Home's badge goes back to none.
 */
public final class BadgeResetEvent {
}
