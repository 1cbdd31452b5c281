/*
 * Pair of bucket and path strings with field-wise toString, equals and hashCode; App holds one as
 * its storage.
 */
package app.feedback.sync;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class Storage {
    public final String bucket;

    public final String path;

    public Storage(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public final String toString() {
        return "Storage(bucket=" + this.bucket + ", path=" + this.path + ')';
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Storage)) {
            return false;
        }
        Storage storage = (Storage) obj;
        if (!Intrinsics.areEqual(this.bucket, storage.bucket)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, storage.path);
    }

    public final int hashCode() {
        // Both fields are dereferenced here, so a null bucket or path throws even though equals
        // accepts nulls. For example, hashes 2 and 3 give 2*31+3 = 65.
        return this.path.hashCode() + (this.bucket.hashCode() * 31);
    }
}
