/*
 * Mutable holder with no behaviour; every field is null or zero until a caller fills it.
 */
package registration;

/**
 * One installation's stored registration: its state, its id (value), its auth token and when
 * that was issued and for how long it lasts, in seconds.
 */
public final class RegistrationResult {
    public RegistrationState state;
    public String value;
    public String token;
    public long issuedAt;
    public long expiresIn;
}
