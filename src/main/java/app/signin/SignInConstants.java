/*
 * Creates the shared defaultScope key once when the class loads; the profile and email Scope
 * objects built there are not stored.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Constants for the sign-in API.
 */
public abstract class SignInConstants {
    public static final api.ApiKey defaultScope;

    static {
        defaultScope = new api.ApiKey(1);
        new Scope("profile");
        new Scope("email");
    }
}
