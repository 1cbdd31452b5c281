// Stand-in for CameraX 1.0's Config.Option (the copied camera code names it; 1.5.3 changed it):
// a named key of a camera configuration, compared by identity.
package androidx.camera.core.impl;

public final class b_2 {
    public final String id;

    public b_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
