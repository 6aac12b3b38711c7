package app.download.request;

/**
 * Replacement for the download library's DownloadRequestBuilder (not on Maven Central): the
 * address to fetch and the folder and file name to write it to.
 */
public class DownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
