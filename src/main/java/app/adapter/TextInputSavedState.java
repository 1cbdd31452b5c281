/*
 * Saved state that carries an error text and an error flag through a Parcel. writeToParcel writes
 * the super state, then the error, then the flag, in the same order the Parcel constructor reads
 * them back. CREATOR comes from StateCreator.
 */
package app.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

import app.parcel.StateCreator;

public final class TextInputSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new StateCreator(11);
    public CharSequence error;
    public boolean hasError;
 
    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // The flag is stored as the int 1 or 0, and any other value reads back as false.
        this.hasError = parcel.readInt() == 1;
    }
 
    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }
 
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        TextUtils.writeToParcel(this.error, parcel, flags);
        parcel.writeInt(this.hasError ? 1 : 0);
    }
 
    /**
     * Used when saving; error and hasError start as null and false until the caller sets them.
     */
    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
