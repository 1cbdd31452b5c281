// Stand-in for firebase-components' Deferred.DeferredHandler: told when a deferred component
// becomes available.
package deferred;

public interface DeferredCallback {
    void onAvailable(ComponentProvider provider);
}
