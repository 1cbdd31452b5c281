package v4;

/** Stand-in for a library listener type the copied helper androidx.activity.SharedHelpers names (no members called). */
public interface a_2 {
}
