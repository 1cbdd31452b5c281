// Stand-in for the library type of the offsets that the copied Transform interface maps; the
// library is not known and no code here calls a member of it.
package layout;

public interface Offsets {
}
