/*
 * Holds the suspended local state of ClickHandler's invokeSuspend coroutine: the mutex, iterator
 * and two maps it works with, plus the current callback. On each resume it stores the result and
 * calls back into the host with itself, and the host continues from the position recorded in
 * state.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

public final class DependencyContinuation extends ContinuationImpl {
    /**
     * Resume position read by the host. invokeSuspend sets its high bit on every resume.
     */
    public int state;
    public Object result;
    public Object argument;
    public final ClickHandler host;
    public NoopCallback current;
    public Mutex mutex;
    public Iterator iterator;
    public Map resultMap;
    public Map pendingMap;

    public DependencyContinuation(ClickHandler host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed for the host's state machine
        this.state |= Integer.MIN_VALUE;
        // Whatever the host returns, whether a value or a suspension marker, passes straight back
        // to the coroutine machinery.
        return host.invokeSuspend(this);
    }
}
