/*
 * Value holder describing an app by id, name, version, an int icon and a Storage. All fields are
 * final and set once by the constructor, and toString, equals and hashCode all work from every
 * field, so two App objects with equal fields compare equal and hash alike.
 */
package app.feedback.sync;

import androidx.activity.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class App {
    public final String id;

    public final String name;

    public final String version;

    public final int icon;

    public final Storage storage;

    public App(String id, String name, String version, int icon, Storage storage) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.icon = icon;
        this.storage = storage;
    }

    public final String toString() {
        return "App(id=" + this.id + ", name=" + this.name + ", version=" + this.version + ", icon=" + this.icon + ", storage=" + this.storage + ')';
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; icon uses !=
     * while the references go through Intrinsics.areEqual, which accepts null on either side.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof App)) {
            return false;
        }
        App app = (App) obj;
        if (!Intrinsics.areEqual(this.id, app.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, app.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, app.version)) {
            return false;
        }
        if (this.icon != app.icon) {
            return false;
        }
        return Intrinsics.areEqual(this.storage, app.storage);
    }

    /**
     * Seeds with id.hashCode() times 31, chains name, version and icon through
     * SharedHelpers.hashStep with 31 each, then adds storage.hashCode(); unlike equals, this
     * dereferences id and storage, so a null there throws NullPointerException.
     */
    public final int hashCode() {
        return this.storage.hashCode() + SharedHelpers.hashStep(this.icon, SharedHelpers.hashStep(this.version, SharedHelpers.hashStep(this.name, this.id.hashCode() * 31, 31), 31), 31);
    }
}
