// Stand-in for CameraX 1.0's camera2 capture callback set: the callbacks and the executor each
// one is told on.
package app.pdf.worker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CaptureCallbackSet {
    public final Set listeners = new HashSet();
    public final Map executors = new HashMap();
}
