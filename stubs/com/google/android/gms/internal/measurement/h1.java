// Stand-in for a task run on the measurement core (f1_2.b): kind 1 sets whether analytics
// collection is enabled.
package com.google.android.gms.internal.measurement;

public final class h1 implements Runnable {
    public final f1_2 measurement;
    public final Object value;
    public final int kind;

    public h1(f1_2 measurement, Object value, int kind) {
        this.measurement = measurement;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("unknown measurement task " + kind);
        }
        measurement.collectionEnabled = (Boolean) value;
    }
}
