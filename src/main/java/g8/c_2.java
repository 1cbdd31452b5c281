package g8;

/**
 * A protocol enum of the copied messaging reports: a() is the number a constant is sent as.
 */
public interface c_2 {
    int a();
}
