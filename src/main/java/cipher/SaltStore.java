/*
 * Keeps one salt string per file path in private shared preferences, encrypting it with a shared
 * AesCipher before storing and decrypting it on load. The cipher is built once in the static
 * initializer. Both methods use the reader_cache_salt file, under the key key_salt_ plus the path.
 */
package cipher;

import android.content.Context;
import android.content.SharedPreferences;

import app.listener.AesCipher;

import com.mivelor.pdf.reader.ReaderActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class SaltStore {
    public static final AesCipher cipher;

    public static void saveSalt(ReaderActivity context, String path, String salt) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null path stores nothing and leaves any earlier entry in place.
        if (path == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("reader_cache_salt", Context.MODE_PRIVATE);
        if (salt == null) {
            // Putting null removes the entry, so loadSalt returns null afterwards.
            sharedPreferences.edit().putString("key_salt_" + path, null).apply();
            return;
        }
        String encoded = null;
        try {
            encoded = cipher.encrypt(salt);
        } catch (Exception e) {
            // a salt that cannot be encoded is not stored
        }
        // When encryption throws, the value stored earlier, if any, stays in place.
        if (encoded != null) {
            sharedPreferences.edit().putString("key_salt_" + path, encoded).apply();
        }
    }

    /**
     * The salt saved for the path, decoded with the key encrypt uses; null when none is saved.
     */
    public static String loadSalt(ReaderActivity context, String path) {
        String saved = context.getSharedPreferences("reader_cache_salt", Context.MODE_PRIVATE).getString("key_salt_" + path, null);
        return saved == null ? null : cipher.decrypt(saved, "ePyKnRB5v0FUYJp2y8fWHEWcUlXRiwD7");
    }

    static {
        try {
			// A throwable here escapes class initialization, so any later use of the class fails.
			cipher = new AesCipher(2);
        } catch (Throwable th) {
			throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any throwable without declaring it; the return type lets the caller write throw,
     * which satisfies the rule that the final field is assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
