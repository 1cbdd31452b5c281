/*
 * Builds one shared AesCipher when the class loads. Any failure is rethrown unchecked, so the
 * static initializer needs no throws clause.
 */
package feedback;

import app.listener.AesCipher;

public abstract class CipherKeys {
    public static final AesCipher cipher;
    static {
        try {
            cipher = new AesCipher(1);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the constructor without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
