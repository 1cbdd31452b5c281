// Stand-in for CameraX 1.0's CameraSelector (named by the copied camera code, which fills its
// filters): picks the first camera every filter keeps.
package support;

import androidx.camera.core.impl.LensFacingFilter;
import androidx.camera.core.impl.FileBackedCamera;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class CameraSelection {
    public LinkedHashSet filters = new LinkedHashSet();

    /**
     * Filters other than LensFacingFilter keep every camera, and no match gives null; CameraX's
     * selector applies every filter and throws IllegalArgumentException when none is left.
     */
    public FileBackedCamera select(Collection<FileBackedCamera> cameras) {
        for (FileBackedCamera camera : cameras) {
            boolean kept = true;
            for (Object filter : filters) {
                kept &= !(filter instanceof LensFacingFilter) || ((LensFacingFilter) filter).lensFacing == camera.lensFacing;
            }
            if (kept) {
                return camera;
            }
        }
        return null;
    }
}
