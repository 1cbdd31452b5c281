package messaging.protocol;

/**
 * getNumber() returns the explicit number per constant; zero belongs to UNKNOWN, not ordinal().
 */
public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),
    ;

    private final int number_;

    @Override
    public final int getNumber() {
        return number_;
    }

    MessageType(int number) {
        number_ = number;
    }
}
