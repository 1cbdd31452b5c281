// Stand-in for firebase-components' Deferred: a component that may become available later.
package deferred;

public interface DeferredComponent {
}
