package app.sampling;

public final class ConfigUpdateContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final SessionConfigWriter this$0;

    public ConfigUpdateContinuation(SessionConfigWriter sessionConfigWriter, gb.e_2 continuation) {
        super(continuation);
        this.this$0 = sessionConfigWriter;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateConfigValue with null for both value arguments and this object as
        // continuation.
        return this.this$0.updateConfigValue(null, null, this);
    }
}
