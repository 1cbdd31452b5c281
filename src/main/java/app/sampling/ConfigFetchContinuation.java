/*
 * Holds the suspended state of RemoteConfigFetcher.fetchConfigs. Saved values go in L$0 and L$1
 * (the Mutex), the resume value in result, and the step in label.
 */
package app.sampling;

public final class ConfigFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final RemoteConfigFetcher this$0;

    public ConfigFetchContinuation(RemoteConfigFetcher remoteConfigFetcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = remoteConfigFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then calls fetchConfigs again and passes this same object
        // back.
        return this.this$0.fetchConfigs(this);
    }
}
