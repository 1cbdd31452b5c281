/*
 * Process-wide singleton with mutable fields; StateCheckCoroutine writes both, and nothing here
 * resets them.
 */
package measurement;

/**
 * Home's measurement state, checked once per Home start by StateCheckCoroutine: the measurement
 * id Home was started with, and whether the check ran.
 */
public final class MeasurementState {
    public static final MeasurementState INSTANCE = new MeasurementState();

    public String measurementId;
    public boolean checked;
}
