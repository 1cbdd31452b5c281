// Stand-in for a task run on the measurement core (MeasurementCore.runTask): kind 1 sets whether
// analytics collection is enabled.
package com.google.android.gms.internal.measurement;

public final class MeasurementTask implements Runnable {
    public final MeasurementCore measurement;
    public final Object value;
    public final int kind;

    public MeasurementTask(MeasurementCore measurement, Object value, int kind) {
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
