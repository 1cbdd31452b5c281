package v4;

/** Stand-in for a library listener type the copied helper androidx.activity.h_2 names (no members called). */
public interface a_2 {
}
