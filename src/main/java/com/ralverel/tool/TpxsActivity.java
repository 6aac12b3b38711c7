/*
 * Pixelates a picture picked from the gallery. The pick listener starts intent, and
 * onActivityResult shows the reply to request 101 and keeps its URI in selectedImage. getImageFile
 * turns that URI into a File. UploadTask reads the file on its own thread, pixelates it with the
 * given block size and saves a PNG. It then shows the result and reports the saved path after the
 * media scan. The slider and view are public, so the listeners that hold this activity can read
 * them.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.ui.listener.TpxsPickImageClickListener;
import app.ui.listener.TpxsUploadClickListener;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;
import toolkit.image.bitmap.StorageUtils;

/** 图片像素化: the picked picture in square blocks as large as the slider says, saved on request. */
public class TpxsActivity extends AppCompatActivity {
    public Intent intent;
    public Uri selectedImage;
    public String title = "图片像素化";
    public String paramName = "Image-";
    public SeekBar progressBar;
    public ImageView imageView;
    public UploadTask uploadTask;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpxs);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(title);
        imageView = findViewById(R.id.image);
        progressBar = findViewById(R.id.progress);
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new TpxsPickImageClickListener(this));
        findViewById(R.id.save).setOnClickListener(new TpxsUploadClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with another request code, a cancelled pick or missing data returns here and
        // leaves selectedImage as it was.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        if (bitmap == null) return;
        imageView.setImageBitmap(bitmap);
        selectedImage = data.getData();
    }

    /**
     * Any exception from the conversion is returned as null; UploadTask then fails to open the
     * file and saves nothing.
     */
    public File getImageFile() {
        try {
            return StorageUtils.toFile(this, selectedImage);
        } catch (Exception e) {
            return null;
        }
    }

    /** Pixelates the image file with blocks of the given size and saves it under /馒头宝/<folder>/. */
    public class UploadTask extends Thread {
        private final String folder, name;
        private final File file;
        private final int block;

        public UploadTask(String folder, String name, File file, int block) {
            this.folder = folder;
            this.name = name;
            this.file = file;
            // Block sizes below 1, such as a slider at 0, become 1, so pixelate never receives
            // zero or a negative size.
            this.block = Math.max(1, block);
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            // try-with-resources closes the stream whether decoding works or not. A null file
            // makes the FileInputStream constructor throw, and the catch below takes it.
            try (FileInputStream in = new FileInputStream(file)) {
                // decodeStream returns null for data it cannot decode, which also leads to the
                // failure branch.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The assignment inside the call keeps the pixelated bitmap in bitmap, so the view
            // later shows exactly what was saved. For example, a name of Image- at 09:30:00 gives
            // Image-09-30-00.png.
            savedPath = bitmap == null ? null : HtmlUtils.saveBitmap(bitmap = StorageUtils.pixelate(bitmap, block),
                    "/馒头宝/" + folder + "/", name + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
            // On a read, decode or save failure, HtmlUtils.httpClient is dismissed and no dialog
            // appears.
            if (savedPath == null) {
                HtmlUtils.httpClient.dismiss();
                return;
            }
            // Copied into an effectively final local so the lambda can capture it.
            Bitmap result = bitmap;
            // run executes on this worker thread, so the view is only updated through
            // runOnUiThread.
            runOnUiThread(() -> imageView.setImageBitmap(result));
            // The dismiss and the success dialog wait for the scan callback, which shows savedPath
            // in the message.
            MediaScannerConnection.scanFile(TpxsActivity.this, new String[]{savedPath}, null, (path, uri) -> {
                HtmlUtils.httpClient.dismiss();
                MessageDialog dialog = MessageDialog.create(TpxsActivity.this);
                MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(dialog, "保存成功", "已保存到："),
                        savedPath, dialog, "#4CAF50");
            });
        }
    }
}
