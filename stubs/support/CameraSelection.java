// Stand-in for CameraX 1.0's CameraSelector (named by the copied camera code, which fills its
// filters): picks the first camera every filter keeps.
package support;

import androidx.camera.core.impl.r0_2;
import androidx.camera.core.impl.s_2;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class CameraSelection {
    public LinkedHashSet filters = new LinkedHashSet();

    public s_2 select(Collection<s_2> cameras) {
        for (s_2 camera : cameras) {
            boolean kept = true;
            for (Object filter : filters) {
                kept &= !(filter instanceof r0_2) || ((r0_2) filter).a == camera.lensFacing;
            }
            if (kept) {
                return camera;
            }
        }
        return null;
    }
}
