// Stand-in for CameraX 1.0's camera2 use case defaults provider (named by the copied camera code);
// the stand-in camera needs no per-use-case defaults, so the factory is this provider itself.
package provider;

import android.content.Context;

public final class UseCaseConfigFactoryProvider {

    public static UseCaseConfigFactoryProvider create(Context context) {
        return new UseCaseConfigFactoryProvider();
    }
}
