package app.feedback.sync;

import o5.s5_2;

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
        if (!s5_2.e(this.bucket, storage.bucket)) {
            return false;
        }
        return s5_2.e(this.path, storage.path);
    }

    public final int hashCode() {
        // bucket and path must be non-null; for example, bucket "a" and path "b" give 97*31+98 =
        // 3105.
        return this.path.hashCode() + (this.bucket.hashCode() * 31);
    }
}
