package g8;

/** Stand-in for a Firebase encoder type the copied helper androidx.activity.h_2 names (no members called). */
public interface a_2 {
}
