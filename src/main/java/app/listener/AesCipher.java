/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and reading
 * Base64 text. Keys come from hashing a string with SHA-256 and keeping the first 32 hex
 * characters. IVs are random 16-character hex strings. encrypt puts another random 16-character
 * string in front of the plaintext, and decrypt drops the first 16 characters of the result.
 * runCipher and runCipherAlt share the key buffer, the iv buffer and the single Cipher, so calls
 * must not overlap; encrypt and decrypt are synchronized for that.
 */
package app.listener;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cipher.CipherMode;

public final class AesCipher {
    /**
     * Affects only decrypt and newRandomHex; the two branches of newRandomHex compute the same
     * thing.
     */
    public final int mode;
    /**
     * Reused buffers that runCipher and runCipherAlt fill before each cipher init.
     */
    public final byte[] iv;
    public final Cipher cipher;
    public final byte[] key;

    public AesCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.mode = mode;
        switch (mode) {
            case 1:
            case 2:
            default:
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                key = new byte[32];
                iv = new byte[16];
                break;
        }
    }

    /**
     * Returns 32 lowercase hex characters. The 32-byte digest gives 64 hex characters, and the
     * first 32 are kept, so the ASCII result exactly fills the 32-byte key buffer and yields an
     * AES-256 key.
     */
    public static String sha256Key(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(base.getBytes("UTF-8"));
            byte[] hash = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }
            // For SHA-256 this branch is never taken, because the hex form is always 64 characters
            // long.
            if (32 > hexString.toString().length()) {
                return hexString.toString();
            } else {
                return hexString.toString().substring(0, 32);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same computation as sha256Key. encrypt and the default decrypt branch use it to build the
     * key argument of runCipher.
     */
    public static String sha256Iv(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(base.getBytes("UTF-8"));
            byte[] hash = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }
            if (32 > hexString.toString().length()) {
                return hexString.toString();
            } else {
                return hexString.toString().substring(0, 32);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    /**
     * Turns 16 random bytes into 32 hex characters and keeps the first 16. Each call returns a
     * fresh value, which serves either as the plaintext prefix or as the IV string.
     */
    public final String newRandomHex() {
        switch (mode) {
            case 1:
                SecureRandom secureRandom = new SecureRandom();
                byte[] bytes = new byte[16];
                secureRandom.nextBytes(bytes);
                StringBuilder result = new StringBuilder();
                for (byte b : bytes) {
                    result.append(String.format("%02x", b));
                }
                // Never true, because 16 bytes always format to 32 characters.
                if (16 > result.toString().length()) {
                    return result.toString();
                }
                return result.toString().substring(0, 16);
            default:
                SecureRandom secureRandom1 = new SecureRandom();
                byte[] bytes1 = new byte[16];
                secureRandom1.nextBytes(bytes1);
                StringBuilder result1 = new StringBuilder();
                for (byte b : bytes1) {
                    result1.append(String.format("%02x", b));
                }
                if (16 > result1.toString().length()) {
                    return result1.toString();
                }
                return result1.toString().substring(0, 16);
        }
    }

    // A random 16-character prefix is put in front of the input before it is encrypted.
    public final synchronized String encrypt(String input) {
        // Makes two separate newRandomHex calls, one for the prefix and one for the IV. Flag 0 is
        // Base64.DEFAULT, which may insert line breaks into the output.
        return Base64.encodeToString(runCipher(newRandomHex() + input, sha256Iv("ePyKnRB5v0FUYJp2y8fWHEWcUlXRiwD7"), CipherMode.ENCRYPT, newRandomHex()), 0);
    }

    /**
     * The passphrase is hashed into the key. Mode 1 goes through runCipherAlt with the
     * feedback.CipherMode type, and other modes go through runCipher. Both strip the 16-character
     * prefix from the decrypted text.
     */
    public final synchronized String decrypt(String input, String passphrase) {
        String substring;
        switch (mode) {
            case 1:
                synchronized (this) {
                    byte[] decrypted = runCipherAlt(input, sha256Key(passphrase), feedback.CipherMode.DECRYPT, newRandomHex());
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android. Decrypted text shorter than 16 characters throws
                    // StringIndexOutOfBoundsException.
                    String text = new String(decrypted);
                    // drops the 16-character prefix, which also absorbs the unknown IV
                    substring = text.substring(16, text.length());
                }
                return substring;
            default:
                synchronized (this) {
                    byte[] decrypted2 = runCipher(input, sha256Iv(passphrase), CipherMode.DECRYPT, newRandomHex());
                    String text2 = new String(decrypted2);
                    substring = text2.substring(16, text2.length());
                }
                return substring;
        }
    }

    /**
     * Copies the UTF-8 bytes of secretKey and ivParam into the shared buffers, then runs one init
     * and doFinal. When encrypting, input is taken as UTF-8 text; when decrypting, it is taken as
     * Base64.
     */
    public final byte[] runCipher(String input, String secretKey, CipherMode mode, String ivParam) {
        try {
            // length ends as the smaller of the key's byte count and 32. For example, a 64-byte
            // key string copies only 32 bytes.
            int length = secretKey.getBytes("UTF-8").length;
            int length2 = secretKey.getBytes("UTF-8").length;
            byte[] keyBuffer = this.key;
            if (length2 > keyBuffer.length) {
                length = keyBuffer.length;
            }
            // Same limiting for the IV: at most 16 bytes are copied, so a 16-character hex string
            // fills the buffer exactly.
            int length3 = ivParam.getBytes("UTF-8").length;
            int length4 = ivParam.getBytes("UTF-8").length;
            byte[] ivBuffer = this.iv;
            if (length4 > ivBuffer.length) {
                length3 = ivBuffer.length;
            }
            System.arraycopy(secretKey.getBytes("UTF-8"), 0, this.key, 0, length);
            System.arraycopy(ivParam.getBytes("UTF-8"), 0, this.iv, 0, length3);
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
            // Init opmode 1 is Cipher.ENCRYPT_MODE and 2 is Cipher.DECRYPT_MODE.
            if (mode.equals(CipherMode.ENCRYPT)) {
                cipher.init(1, secretKeySpec, ivParameterSpec);
                return cipher.doFinal(input.getBytes("UTF-8"));
            }
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(Base64.decode(input.getBytes(), 0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same steps as runCipher, selected by feedback.CipherMode instead of cipher.CipherMode.
     */
    public final byte[] runCipherAlt(String input, String secretKey, feedback.CipherMode mode, String ivParam) {
        try {
            int length = secretKey.getBytes("UTF-8").length;
            int length2 = secretKey.getBytes("UTF-8").length;
            byte[] keyBuffer = this.key;
            if (length2 > keyBuffer.length) {
                length = keyBuffer.length;
            }
            int length3 = ivParam.getBytes("UTF-8").length;
            int length4 = ivParam.getBytes("UTF-8").length;
            byte[] ivBuffer = this.iv;
            if (length4 > ivBuffer.length) {
                length3 = ivBuffer.length;
            }
            System.arraycopy(secretKey.getBytes("UTF-8"), 0, this.key, 0, length);
            System.arraycopy(ivParam.getBytes("UTF-8"), 0, this.iv, 0, length3);
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
            if (mode.equals(feedback.CipherMode.ENCRYPT)) {
                cipher.init(1, secretKeySpec, ivParameterSpec);
                return cipher.doFinal(input.getBytes("UTF-8"));
            }
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(Base64.decode(input.getBytes(), 0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate as it is. The method never
        // returns normally; callers write throw sneakyThrow(th) only to satisfy the compiler.
        throw (T) thrown;
    }
}
