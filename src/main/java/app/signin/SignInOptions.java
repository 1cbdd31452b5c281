/*
 * A single shared options object. After the reference and type checks, equals depends only on
 * Logger.equal being called with pairs of nulls, so it gives the same result for any two
 * instances. hashCode hashes a fixed array, so every instance has the same hash.
 */
package app.signin;

import java.util.Arrays;

import app.camera.Logger;

public final class SignInOptions implements ApiOptions {
    public final static SignInOptions instance = new SignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SignInOptions)) {
            return false;
        }

        return Logger.equal(null, null)
                && Logger.equal(null, null)
                && Logger.equal(null, null)
                && Logger.equal(null, null)
                && Logger.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[] {
                        false,
                        false,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null
                });
    }
}
