// Stand-in for firebase-components' Component: a component and the factory (f) that builds it.
package n7;

import components.Component;

public final class c_2 {
    public final Component f;

    public c_2(Component f) {
        this.f = f;
    }
}
