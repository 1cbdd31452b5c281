/*
 * Holds the suspended state of SessionConfigWriter.updateConfigValue, keeping only the resume
 * value and the step counter.
 */
package app.sampling;

public final class ConfigUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SessionConfigWriter this$0;

    public ConfigUpdateContinuation(SessionConfigWriter sessionConfigWriter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionConfigWriter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Calls updateConfigValue again with null for its first two arguments, passing this object
        // with label's sign bit set.
        return this.this$0.updateConfigValue(null, null, this);
    }
}
