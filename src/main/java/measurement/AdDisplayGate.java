package measurement;

/**
 * Home's measurement state, checked once per Home start by StateCheckCoroutine: the measurement
 * id Home was started with, and whether the check ran.
 */
public final class AdDisplayGate {
    public static final AdDisplayGate INSTANCE = new AdDisplayGate();

    public String measurementId;
    public boolean checked;
}
