package app.download.request;

/**
 * Replacement for the download library's request builder under the name the toolbox
 * sheet uses: the address, folder and file name, as the one replacement downloader takes them.
 */
public class DownloadInfo extends DownloadRequestBuilder {
    public DownloadInfo(String url, String dirPath, String fileName) {
        super(url, dirPath, fileName);
    }
}
