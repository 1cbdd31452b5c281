package messaging.protocol;

/**
 * getNumber() returns the explicit number per constant; zero is UNKNOWN_OS, independent of declaration
 * order.
 */
public enum PlatformType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3),
    ;

    private final int number_;

    @Override
    public final int getNumber() {
        return number_;
    }

    PlatformType(int number) {
        number_ = number;
    }
}
