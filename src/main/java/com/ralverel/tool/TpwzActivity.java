/*
 * Puts text on a picture in three stages. The pick listener starts pickIntent, and
 * onActivityResult shows the reply to request 101 and keeps its URI in selectedImage. getImageFile
 * turns that URI into a File. UploadTask decodes the file on its own thread, draws the text, saves
 * a PNG, puts the result in the view and reports the saved path in a dialog after the media scan.
 * The text watcher keeps title in step with the field. The chip, slider and colours are public, so
 * the listeners that hold this activity can read them.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.mantou.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.ui.listener.FilePickClickListener;
import app.ui.listener.ImageUploadClickListener2;
import app.ui.listener.ThemeColorClickListener;
import app.watermark.core.WatermarkDrawer;
import app.watermark.core.model.WatermarkText;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;
import toolkit.image.bitmap.StorageUtils;

/** 图片加文字: the typed text drawn in the chosen colour and size onto the picked picture, saved. */
public class TpwzActivity extends AppCompatActivity {
    public Intent pickIntent;
    public String title;
    public Uri selectedImage;
    /**
     * Used below as the toolbar title; nothing in this class sends it anywhere.
     */
    public String uploadUrl = "图片加文字";
    public String paramName = "Image-";
    /**
     * Neither colour is read in this class; both start black.
     */
    public int extras = Color.BLACK;
    public int selectedColor = Color.BLACK;
    public SeekBar progressBar;
    public Chip chip;
    public ImageView imageView;
    public UploadTask uploadTask;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpwz);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(uploadUrl);
        ((EditText) findViewById(R.id.text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Only afterTextChanged stores the text, so title holds the whole current field
                // after each edit and stays null until the first one.
                title = s.toString();
            }
        });
        imageView = findViewById(R.id.image);
        progressBar = findViewById(R.id.progress);
        chip = findViewById(R.id.color);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        chip.setOnClickListener(new ThemeColorClickListener(this));
        findViewById(R.id.pick).setOnClickListener(new FilePickClickListener(this));
        findViewById(R.id.save).setOnClickListener(new ImageUploadClickListener2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        if (bitmap == null) return;
        imageView.setImageBitmap(bitmap);
        // Only the URI is kept; a file is made from it only when getImageFile is called.
        selectedImage = data.getData();
    }

    /**
     * Any exception from the conversion is returned as null, which UploadTask treats as having no
     * picture.
     */
    public File getImageFile() {
        try {
            return StorageUtils.toFile(this, selectedImage);
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws text (colour, size in dp) at the picture's top left and saves it under /馒头宝/<folder>/. */
    public class UploadTask extends Thread {
        private final String folder, name, text;
        private final File file;
        private final int color, size;

        public UploadTask(String folder, String name, File file, int color, String text, int size) {
            this.folder = folder;
            this.name = name;
            this.file = file;
            this.color = color;
            this.text = text;
            this.size = size;
        }

        @Override
        public void run() {
            // A null file or one that cannot be decoded leaves bitmap null, which skips both the
            // drawing and the saving.
            Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                WatermarkText watermark = new WatermarkText(text);
                watermark.textColor = color;
                watermark.textSize = size;
                // Alpha 255 draws the text fully opaque.
                watermark.alpha = 255;
                // Only the text watermark is supplied; the drawn picture is read back from output.
                bitmap = new WatermarkDrawer(TpwzActivity.this, bitmap, null, null, watermark, null, false).output;
            }
            // The file name is name plus the time as HH-mm-ss. For example, a name of Image- at
            // 14:05:09 gives Image-14-05-09.png, and two saves within the same second produce the
            // same name.
            savedPath = bitmap == null ? null : HtmlUtils.saveBitmap(bitmap, "/馒头宝/" + folder + "/",
                    name + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
            // On any failure, HtmlUtils.httpClient is dismissed and nothing else happens: no
            // dialog, and the view is unchanged.
            if (savedPath == null) {
                HtmlUtils.httpClient.dismiss();
                return;
            }
            // Copied into an effectively final local so the lambda below can capture it.
            Bitmap result = bitmap;
            // run executes on this worker thread, so the view is only touched through
            // runOnUiThread.
            runOnUiThread(() -> imageView.setImageBitmap(result));
            // The dismiss and the success dialog wait for the scan callback, which shows savedPath
            // in the message.
            MediaScannerConnection.scanFile(TpwzActivity.this, new String[]{savedPath}, null, (path, uri) -> {
                HtmlUtils.httpClient.dismiss();
                MessageDialog dialog = MessageDialog.create(TpwzActivity.this);
                MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(dialog, "保存成功", "已保存到："),
                        savedPath, dialog, "#4CAF50");
            });
        }
    }
}
