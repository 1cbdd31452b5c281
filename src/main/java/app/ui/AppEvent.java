package app.ui;

/** Posted when the app returns after too long in the background: every screen closes. */
public final class AppEvent {
}
