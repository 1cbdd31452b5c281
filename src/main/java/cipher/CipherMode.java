/*
 * Names the two directions of a cipher operation: encrypt and decrypt.
 */
package cipher;

public enum CipherMode {
    ENCRYPT,
    DECRYPT;

    CipherMode() {
    }

}
