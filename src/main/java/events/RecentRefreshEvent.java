package events;

/** The storage scan has finished; lists re-read the database. */
public final class RecentRefreshEvent {
}
