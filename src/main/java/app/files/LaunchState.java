/*
 * Holds what is known about an incoming file while its local path is searched for. isValidPath
 * tests a candidate path, and deliver posts filePath, or null after LoadState.NONE, to the picker
 * on the main thread.
 */
package app.files;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The search for an incoming file's local path (DeferredTask opcode 2): the path last tried, the
 * file's display name, and the package of the app that sent it.
 */
public final class LaunchState {
    public String filePath;
    public String fileName;
    public String sourcePackage;

    /** A path names a file this app can read. */
    public static boolean isValidPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Both must hold: isFile rules out folders and missing paths, and canRead rules out files
        // this process may not open.
        return file.isFile() && file.canRead();
    }

    /**
     * Hands the path found to the picker on the main thread; NONE hands null, so the picker copies
     * the content from the Uri instead.
     */
    public final void deliver(Uri uri, LoadState state, long startTime, Function1 picker) {
        // The path is read here on the calling thread, so a later change to filePath does not
        // reach the posted callback.
        String path = state == LoadState.NONE ? null : this.filePath;
        new Handler(Looper.getMainLooper()).post(() -> picker.invoke(path));
    }
}
