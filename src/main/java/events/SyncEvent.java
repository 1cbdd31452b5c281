/*
 * Carries the number of stored messages from the refresh to its subscribers.
 */
package events;

/**
 * Bus event: a feedback refresh stored count new or changed messages.
 */
public final class SyncEvent {
    public final int count;

    public SyncEvent(int count) {
        this.count = count;
    }
}
