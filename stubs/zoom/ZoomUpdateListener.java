// Stand-in for the library listener type that the copied Transform interface passes along; the
// library is not known and no code here calls a member of it.
package zoom;

public interface ZoomUpdateListener {
}
