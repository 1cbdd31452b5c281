// Stand-in for CameraX 1.0's CaptureSessionRepository (camera2 internals): b is its lock, e and c
// the sets of sessions being created and open.
package i;

import java.util.LinkedHashSet;
import java.util.Set;

public final class o3_2 {
    public final Object b = new Object();
    public final Set e = new LinkedHashSet();
    public final Set c = new LinkedHashSet();
}
