package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement event type the copied helper androidx.activity.SharedHelpers names (no members called). */
public final class MeasurementEvent {
}
