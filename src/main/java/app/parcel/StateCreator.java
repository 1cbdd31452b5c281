/*
 * Rebuilds saved view states from a Parcel, choosing the state type by the kind given at
 * construction; only kind 11 is accepted, and newArray always makes TextInputSavedState arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.adapter.TextInputSavedState;

/**
 * Parcel creator of a saved view state; kind 11 makes a text field's state.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (this.kind != 11) {
            throw new IllegalStateException("unknown state kind " + this.kind);
        }
        return new TextInputSavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Delegates with a null class loader, so both entry points go through the same kind check.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextInputSavedState[size];
    }
}
