// Stand-in for Firebase Storage, which no registry here serves: a bucket is a folder on this
// machine, under the system property "firebase.storage.dir" (else the temp folder's
// firebase-storage), and an object's address is its file: URL there.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    /** The bucket named by a gs:// URL. */
    public static FirebaseStorage getInstance(String url) {
        String root = System.getProperty("firebase.storage.dir");
        File base = root != null ? new File(root) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        return new FirebaseStorage(new File(base, url.replaceFirst("^gs://", "")));
    }

    /** The object at a path inside the bucket. */
    public StorageReference getReference(String path) {
        return new StorageReference(new File(this.bucket, path));
    }
}
