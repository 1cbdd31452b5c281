package messaging.protocol;

/**
 * getNumber() returns the number given to each constant, not ordinal(), so reordering keeps values.
 */
public enum EventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;

    private final int number_;

    @Override
    public final int getNumber() {
        return number_;
    }

    EventType(int number) {
        number_ = number;
    }
}
