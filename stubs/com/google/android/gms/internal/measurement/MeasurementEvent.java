package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement event type the copied helper androidx.activity.h_2 names (no members called). */
public final class MeasurementEvent {
}
