// Stand-in for firebase-components' OptionalProvider of the analytics connector. The connector
// comes with the Firebase Analytics SDK, which this app does not have, so it never becomes
// available and the callbacks given to whenReady only wait.
package components;

import java.util.ArrayList;
import java.util.List;

import deferred.DeferredCallback;
import deferred.DeferredComponent;

public final class OptionalComponent implements DeferredComponent {
    public final List<DeferredCallback> waiting = new ArrayList<>();

    public synchronized void whenReady(DeferredCallback callback) {
        waiting.add(callback);
    }
}
