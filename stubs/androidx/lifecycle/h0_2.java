// Stand-in for the pause/stop state of lifecycle-process's ProcessLifecycleOwner (private in the
// served 2.3.1): a started and b resumed activities, c pause sent, d stop sent, f its registry.
package androidx.lifecycle;

public final class h0_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
