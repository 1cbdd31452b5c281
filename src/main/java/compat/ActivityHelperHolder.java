package compat;

/**
 * ContextCompat's static state under this short name: the lock its main-thread executor is made
 * under, and the shared value holder. The code reads a field here only to have the class ready.
 */
public final class ActivityHelperHolder {
    public static final Object lock = new Object();
    public static Object value;
}
