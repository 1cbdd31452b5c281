/*
 * Carries one immutable count posted on the event bus; receivers read count directly.
 */
package badge;

/**
 * Bus event: the number of unread feedback replies, shown on Home's feedback badge.
 */
public final class BadgeUpdateEvent {
    public final int count;

    public BadgeUpdateEvent(int count) {
        this.count = count;
    }
}
