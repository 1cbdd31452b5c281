// Stand-in for CameraX 1.0's camera2 configuration providers (named by the copied camera code):
// kind 0 provides the camera factory, kind 1 the surface manager, as Camera2Config's defaults.
package provider;

public final class CameraFactoryProvider {
    public final int kind;

    public CameraFactoryProvider(int kind) {
        this.kind = kind;
    }
}
