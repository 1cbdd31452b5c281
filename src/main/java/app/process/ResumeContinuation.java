package app.process;

/**
 * Holds the resumed value and the state label while SuspendingTask.invoke is suspended.
 */
public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingTask owner;
    public ResumeContinuation(SuspendingTask owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // The result must be stored before owner.invoke is re-entered with this continuation.
        this.result = result;
        // Sign bit marks the call as a resumption of the suspended task
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
