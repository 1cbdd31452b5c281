/*
 * Encodes the alphabet string's UTF-8 bytes once, at class load; ALPHABET maps each 6-bit value to
 * its character.
 */
package io.buffer;

/**
 * Holds the standard Base64 alphabet as bytes.
 */
public abstract class Base64 {
    public static final byte[] ALPHABET;
    static {
        ALPHABET = okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
