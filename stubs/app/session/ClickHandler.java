// Stand-in for Firebase Sessions' FirebaseSessionsDependencies: the subscriber dependency of each
// SDK, and the subscribers registered so far. The host's suspending lookup never suspends here.
package app.session;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ClickHandler {
    public static final ClickHandler INSTANCE = new ClickHandler();

    public final Map<NoopCallback, Dependency> dependencies = new LinkedHashMap<>();

    // The registered subscribers by name, given the continuation of the suspended caller.
    public synchronized Object invokeSuspend(DependencyContinuation continuation) {
        Map<NoopCallback, Object> subscribers = new LinkedHashMap<>();
        // Unregistered dependencies are skipped, where Firebase Sessions waits for each one to
        // register.
        for (Map.Entry<NoopCallback, Dependency> entry : dependencies.entrySet()) {
            if (entry.getValue().subscriber != null) {
                subscribers.put(entry.getKey(), entry.getValue().subscriber);
            }
        }
        return subscribers;
    }
}
