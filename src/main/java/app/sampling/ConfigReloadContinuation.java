/*
 * Holds the suspended state of SampleRateProvider.initializeSources. The saved provider is in L$0,
 * the resume value in result and the step in label.
 */
package app.sampling;

public final class ConfigReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SampleRateProvider L$0;
    public Object result;
    public int label;
    public final SampleRateProvider this$0;

    public ConfigReloadContinuation(SampleRateProvider sampleRateProvider, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sampleRateProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and calls initializeSources again with this object.
        return this.this$0.initializeSources(this);
    }
}
