package app.token;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

/**
 * Shared cache whose store's internalQueue is used as a queue; nextPair reads its head as a
 * "!"-separated pair.
 */
public final class TokenCache {

    /**
     * Weakly held shared instance.
     */
    public static WeakReference<TokenCache> instance;

    public androidx.camera.view.SharedPreferencesQueue store;

    /**
     * Peeks at the head of the stored queue and parses it as a "!"-separated pair.
     *
     * @return the parsed pair, or null if the queue is empty or the entry is malformed.
     */
    public synchronized TokenPair nextPair() {
        androidx.camera.view.SharedPreferencesQueue store = this.store;
        String pair;
        // Locks the deque itself so the peek is ordered against any other code that locks the same
        // deque.
        synchronized ((ArrayDeque) store.internalQueue) {
            pair = (String) ((ArrayDeque) store.internalQueue).peek();
        }
        // Touches TokenPair so its static state is initialised.
        Pattern pattern = TokenPair.PATTERN;
        // Covers both an empty queue (peek gives null) and an empty entry.
        boolean empty = TextUtils.isEmpty(pair);
        TokenPair result = null;
        if (!empty) {
            // Limit -1 keeps trailing empty strings, so "a!" yields ("a", "") and still forms a
            // pair. "a!b!c" gives three parts and yields null.
            String[] parts = pair.split("!", -1);
            if (parts.length == 2) {
                result = new TokenPair(parts[0], parts[1]);
            }
        }
        return result;
    }
}
