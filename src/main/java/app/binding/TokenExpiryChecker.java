/*
 * Decides whether a registration token needs a refresh, counting an empty token, or one that
 * expires within an hour, as stale. getInstance lazily builds one shared checker over the shared
 * AppContextProvider.
 */
package app.binding;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import provider.AppContextProvider;
import registration.RegistrationResult;

public final class TokenExpiryChecker {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches a whole string made of 'A' followed by exactly 38 word characters or hyphens, 39
     * characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenExpiryChecker instance;

    public final AppContextProvider store;

    public TokenExpiryChecker(AppContextProvider store) {
        this.store = store;
    }

    public static TokenExpiryChecker getInstance() {
        if (AppContextProvider.instance == null) {
            // Creates the shared provider first if it is missing, so the checker is never built
            // with a null store.
            AppContextProvider.instance = new AppContextProvider(7);
        }
        AppContextProvider provider = AppContextProvider.instance;
        if (instance == null) {
            instance = new TokenExpiryChecker(provider);
        }
        return instance;
    }

    // True when there is no token or it expires within the next hour.
    public final boolean needsRefresh(RegistrationResult result) {
        String token = result.token;
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        long expiresAt = result.issuedAt + result.expiresIn;
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // now is in seconds, so issuedAt and expiresIn must be in seconds too. Example: issuedAt
        // 1000 and expiresIn 7200 give 8200; at now 5000 the limit is 8600, which is above 8200,
        // so a refresh is needed.
        return expiresAt < now + ONE_HOUR_SECONDS;
    }
}
