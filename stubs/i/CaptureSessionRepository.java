// Stand-in for CameraX 1.0's CaptureSessionRepository (camera2 internals): its lock, and the sets
// of sessions being created and open.
package i;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CaptureSessionRepository {
    public final Object lock = new Object();
    public final Set creatingCaptureSessions = new LinkedHashSet();
    public final Set captureSessions = new LinkedHashSet();
}
