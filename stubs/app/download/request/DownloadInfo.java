package app.download.request;

import PelsaNia.O00oou165O00oou4c2u165.O0oo0u174O0oo0u1009u174.oOOoou15foOOooucb5u15f;

/**
 * Replacement for the renamed download library's request builder under the name the toolbox
 * sheet uses: the address, folder and file name, as the one replacement downloader takes them.
 */
public class DownloadInfo extends oOOoou15foOOooucb5u15f {
    public DownloadInfo(String url, String dirPath, String fileName) {
        super(url, dirPath, fileName);
    }
}
