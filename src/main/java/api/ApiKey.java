/*
 * Holds one integer id, fixed at construction.
 */
package api;

/**
 * The key a Google Play services API is known by; the copied sign-in constants build one.
 */
public final class ApiKey {
    public final int id;

    public ApiKey(int id) {
        this.id = id;
    }
}
