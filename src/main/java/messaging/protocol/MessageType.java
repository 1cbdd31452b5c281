package messaging.protocol;

/**
 * a() returns the explicit number per constant; zero belongs to UNKNOWN, not ordinal().
 */
public enum MessageType implements g8.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),
    ;

    private final int number_;

    @Override
    public final int a() {
        return number_;
    }

    MessageType(int number) {
        number_ = number;
    }
}
