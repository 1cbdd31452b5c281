package events;

/** A file's last-opened time changed; the recent list reloads. */
public final class RecentUpdatedEvent {
}
