// Stand-in for the pause/stop state of lifecycle-process's ProcessLifecycleOwner (private in the
// served 2.3.1): the started and resumed activity counts, whether pause and stop were sent, and its
// registry.
package androidx.lifecycle;

public final class ProcessLifecycleState implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    /**
     * Both flags start false here, unlike ProcessLifecycleOwner, where the pause and stop flags
     * start true.
     */
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
