// Stand-in for PRDownloader's DownloadRequestBuilder (not served): what to fetch and where to put it.
package downloader;

import priority.DownloadPriority;
import request.DownloadTask;

public final class DownloadRequestBuilder {
    public String url;
    public String dirPath;
    public String fileName;
    public DownloadPriority priority = DownloadPriority.MEDIUM;

    public DownloadTask build() {
        return new DownloadTask(url, dirPath, fileName);
    }
}
