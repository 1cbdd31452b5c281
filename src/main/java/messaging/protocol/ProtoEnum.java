/*
 * Implemented by enums whose constants are serialized as integers.
 */
package messaging.protocol;

/**
 * A protocol enum of the copied messaging reports: getNumber() is the number a constant is sent as.
 */
public interface ProtoEnum {
    int getNumber();
}
