/*
 * Names the two directions a cipher runs in.
 */
package feedback;

public enum CipherMode {
    ENCRYPT,
    DECRYPT
}
