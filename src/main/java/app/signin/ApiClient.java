package app.signin;

/**
 * A client of a Google Play services API, as the copied sign-in interface extends it.
 */
public interface ApiClient {
}
