package io.buffer;

/**
 * Holds the standard Base64 alphabet as bytes.
 */
public abstract class Base642 {
    public static final byte[] ALPHABET;
    static {
        ALPHABET = pc.w_2.p("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;
        pc.w_2.p("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
