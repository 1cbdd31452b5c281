// Stand-in for Firebase Storage, which no registry here serves: an object is a file in the
// bucket's folder (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StorageReference {
    private static final Executor UPLOADS = Executors.newSingleThreadExecutor();

    private final File object;

    StorageReference(File object) {
        this.object = object;
    }

    /** Copies the local file (a file: Uri) to the object, off the calling thread. */
    public Task<Void> putFile(Uri uri) {
        return Tasks.call(UPLOADS, () -> {
            File parent = this.object.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(uri.getPath()); OutputStream out = new FileOutputStream(this.object)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        });
    }

    /** The object's address; it fails when nothing was stored there. */
    public Task<Uri> getDownloadUrl() {
        return this.object.isFile() ? Tasks.forResult(Uri.fromFile(this.object))
                : Tasks.forException(new java.io.FileNotFoundException(this.object.getPath()));
    }
}
