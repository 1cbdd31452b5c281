package g8;

/** Stand-in for a Firebase encoder type the copied helper androidx.activity.SharedHelpers names (no members called). */
public interface a_2 {
}
