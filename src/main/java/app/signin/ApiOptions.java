package app.signin;

/**
 * The options of a Google Play services API, as the copied sign-in options implement them.
 */
public interface ApiOptions {
}
