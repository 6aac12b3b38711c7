/*
 * Serves DocumentFile calls in tests from plain files under the static root, which a test must set
 * before use. A document id is mapped to a path by dropping everything up to its first colon.
 * query answers both single documents and children listings, and call creates a folder or an empty
 * file and returns its tree Uri. openFile opens the mapped file in the requested mode, while
 * insert, delete, update and getType do nothing.
 */
package com.ralverel.tool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Test double of the shared-storage documents provider (the calls DocumentFile makes): document
 * "primary:a/b" is root/a/b.
 */
public class TreeDocumentsProvider extends ContentProvider {
    static File root;

    /**
     * "primary:a/b" gives root/a/b; an id with no colon maps whole, since indexOf returns -1 and
     * substring(0) keeps everything.
     */
    static File file(String id) {
        return new File(root, id.substring(id.indexOf(':') + 1));
    }

    private static void row(MatrixCursor cursor, String id) {
        File f = file(id);
        // Every non-directory is reported as audio/amr, and each row claims write and create
        // support. MatrixCursor skips any column that is not in the cursor's projection.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "audio/amr")
                .add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_SIZE, f.length())
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_WRITE | Document.FLAG_DIR_SUPPORTS_CREATE);
    }

    private static String[] columns(String[] projection) {
        // A null projection means all six columns.
        return projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A document or, for a .../children address, the documents in it. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(columns(projection));
        String id = DocumentsContract.getDocumentId(uri);
        // Child ids are the parent id plus "/" plus the name, so they map back through file to the
        // child's path. list() is null for a missing folder or a plain file, which gives an empty
        // cursor.
        if (uri.getPath().endsWith("/children")) {
            String[] names = file(id).list();
            for (String name : names == null ? new String[0] : names) row(cursor, id + "/" + name);
        } else if (file(id).exists()) {
            row(cursor, id);
        }
        return cursor;
    }

    /** DocumentsContract.createDocument: a folder or an empty file in the parent document. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method name is not checked: every call is treated as document creation, with the
        // parent Uri, display name and MIME type taken from extras.
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
        boolean made;
        try {
            // mkdirs and createNewFile return false when the target already exists, and an
            // IOException also counts as failure; in either case the returned Bundle carries no
            // Uri.
            made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? file(id).mkdirs() : file(id).createNewFile();
        } catch (IOException e) {
            made = false;
        }
        Bundle out = new Bundle();
        // The new Uri keeps the parent's tree, so later calls on it reach this provider with the
        // child id.
        if (made) out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, id));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns strings such as "r", "w" or "rwt" into open flags; opening a missing
        // file for reading throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
