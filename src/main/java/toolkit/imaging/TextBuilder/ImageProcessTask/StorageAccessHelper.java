/*
 * Reads and writes files under one fixed document-tree URI through the Storage Access Framework,
 * using DocumentFile. listNames, delete and uploadFile each resolve a slash-separated path from
 * that tree root one segment at a time with findDirectory, creating any missing directory, so even
 * reads can change the tree. They only work once access to that tree has been granted;
 * onActivityResult persists such a grant when it arrives under the matching request code. Failures
 * are printed and reported as null or false instead of being thrown.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StorageAccessHelper {

    public Activity activity;

    /**
     * The constructor always overwrites this default with its argument.
     */
    public int requestCode = 11;

    public StorageAccessHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Require onActivityResult callback
     * null means failed
     */
    public String[] listNames(String path) {
        final String accessUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        try {
            Uri mUri = Uri.parse(accessUri);
            DocumentFile dirFile = DocumentFile.fromTreeUri(activity, mUri);

            // Empty segments from leading, trailing or doubled slashes are skipped, so "/a//b/"
            // walks a and then b. An empty path leaves dirFile at the tree root.
            String[] subFolders = path.split("/");
            for (int i = 0; i < subFolders.length; i++) {
                if(subFolders[i].equals(""))
                    continue;
                DocumentFile file = findDirectory(dirFile, subFolders[i]);
                // A missing segment is created rather than reported, so listing a path that did
                // not exist returns an empty array.
                if(file == null)
                    dirFile = dirFile.createDirectory(subFolders[i]);
                else
                    dirFile = file;
            }

            List<DocumentFile> dirList = Arrays.asList(dirFile.listFiles());
            // sort by lastModified
            if(dirList != null && dirList.size() > 0) {
                // Ascending lastModified order puts the oldest entry first and the newest last.
                Collections.sort(dirList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        DocumentFile file0 = (DocumentFile)o1;
                        DocumentFile file1 = (DocumentFile)o2;
                        return file0.lastModified() < file1.lastModified() ? -1 :
                                ((file0.lastModified()==file1.lastModified()) ? 0 : 1);
                    }
                });
            }
            String res[] = new String[dirList.size()];
            for(int i=0;i < dirList.size();i++) {
                res[i] = dirList.get(i).getName();
            }
            return res;
        } catch (Exception err) {
            err.printStackTrace();
            // Any exception along the way yields null, which callers can tell apart from an empty
            // folder.
            return null;
        }
    }

    /**
     * Require onActivityResult callback
     */
    public boolean delete(String path, String name) {
        final String accessUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        try {
            Uri mUri = Uri.parse(accessUri);
            DocumentFile dirFile = DocumentFile.fromTreeUri(activity, mUri);

            String[] subFolders = path.split("/");
            for (int i = 0; i < subFolders.length; i++) {
                if(subFolders[i].equals(""))
                    continue;
                DocumentFile file = findDirectory(dirFile, subFolders[i]);
                if(file == null) {
                    dirFile = dirFile.createDirectory(subFolders[i]);
                } else {
                    dirFile = file;
                }
            }
            // findFile returns null when no child has that name. The resulting exception is caught
            // below, so a missing file gives false.
            return dirFile.findFile(name).delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Require onActivityResult callback
     */
    public boolean uploadFile(String localfile, String fullPath, String filename, String mimeType) {
        // If filename or fullPath is empty, path stays empty and the file lands in the tree root.
        String path = "";
        if(!"".equals(filename) && !"".equals(fullPath))
            path = fullPath.replaceAll("\\Q" + filename + "\\E","");
        File sourceFile = new File(localfile);
        final String accessUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        if ( sourceFile.exists()) {
            try (InputStream fis = new FileInputStream(localfile)) {
                // available() sizes the buffer to the bytes left in the file. The floor of 1 stops
                // an empty file from producing a zero-length buffer; on such a buffer read returns
                // 0 instead of -1, and the copy loop would never end.
                byte[] buffer = new byte[Math.max(fis.available(), 1)];
                Uri mUri = Uri.parse(accessUri);
                DocumentFile dirFile = DocumentFile.fromTreeUri(activity, mUri);

                String[] subFolders = path.split("/");
                for (int i = 0; i < subFolders.length; i++) {
                    if(subFolders[i].equals(""))
                        continue;
                    DocumentFile file = findDirectory(dirFile, subFolders[i]);
                    if (file == null) {
                        dirFile = dirFile.createDirectory(subFolders[i]);
                    } else {
                        dirFile = file;
                    }
                }

                boolean existed = false;
                try {
                    // When the file is missing, findFile returns null. The exception leaves
                    // existed false, so a new file is created below.
                    existed = dirFile.findFile(filename).exists();
                } catch (Exception err) {
                    err.printStackTrace();
                }

                // An existing file with this name is reused instead of creating another entry with
                // the same name.
                DocumentFile targetFile = existed ? dirFile.findFile(filename)
                        : dirFile.createFile(mimeType, filename);

                try (OutputStream fos = activity.getContentResolver().openOutputStream(targetFile.getUri())) {
                    int n;
                    while ((n = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // true is returned only when the source existed and every step, including the copy,
            // finished without an exception.
            return true;
        }
        return false;
    }

    /**
     * Require onActivityResult callback
     */
    public void onActivityResult(int requestCode, Intent data) {
        // Results for other request codes belong to other callers and are ignored.
        if(this.requestCode != requestCode)
            return;
        try {
            // A null intent or uri ends the call without storing anything. The read flag is kept
            // only if the result granted it, while write is always requested.
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Persist the granted access to the tree
            activity.getContentResolver().takePersistableUriPermission(uri, (data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final DocumentFile findDirectory(DocumentFile file, String dir) {
        // A null parent, as left by a failed createDirectory, yields null instead of throwing.
        if(file == null)
            return null;
        try {
            DocumentFile[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Only a directory matches. A plain file with the same name is skipped, so the
                // path walk would try to create a directory beside it.
                if(files[i].getName().equals(dir) && files[i].isDirectory()) {
                    return files[i];
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Exceptions from listing are printed and treated as not found.
        return null;
    }
}
