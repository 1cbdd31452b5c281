// Stand-in for PRDownloader's DownloadRequest (not served): fetches the URL with OkHttp into
// dirPath/fileName on a background thread, and tells its listeners on the main thread.
package request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadTask {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String url;
    public final String dirPath;
    public final String fileName;
    public ProgressListener progressListener;
    /**
     * Nothing here ever calls cancelListener or can cancel or pause a download, unlike
     * PRDownloader, whose requests can be cancelled and paused by id.
     */
    public CancelListener cancelListener;

    public DownloadTask(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns its id. */
    public int start(DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            File target = new File(dirPath, fileName);
            File partial = new File(dirPath, fileName + ".temp");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        ProgressListener progress = progressListener;
                        long soFar = done;
                        if (progress != null) {
                            main.post(() -> progress.onProgress(soFar, total));
                        }
                    }
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("Could not move the download to " + target);
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                partial.delete();
                main.post(() -> listener.onError(e));
            }
        });
        // The id is a running counter from 1, whereas PRDownloader derives it from the URL,
        // directory and file name, so the same download there keeps the same id.
        return NEXT_ID.getAndIncrement();
    }

    public interface DownloadListener {
        void onDownloadComplete();

        void onError(Exception error);
    }

    public interface ProgressListener {
        void onProgress(long downloadedBytes, long totalBytes);
    }

    public interface CancelListener {
        void onCancel();
    }
}
