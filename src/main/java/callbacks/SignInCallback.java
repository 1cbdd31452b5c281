package callbacks;

/**
 * Hears a sign-in client's outcome, as the copied sign-in interface takes it.
 */
public interface SignInCallback {
}
