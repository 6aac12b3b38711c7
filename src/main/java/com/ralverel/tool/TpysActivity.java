package com.ralverel.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui.listener.CompressClickListener;
import app.ui.listener.TpysBackClickListener;
import app.ui.listener.TpysPickListener;
import app.ui.listeners.imageprocess.Worker;
import toolkit.image.bitmap.StorageUtils;

/** 图片压缩: the picked picture written again as JPEG at the slider's quality. */
public class TpysActivity extends AppCompatActivity {
    public Intent intent;
    public Bitmap sourceBitmap;
    public File sourceFile;
    public File compressedFile;
    public SeekBar qualitySeek;
    public ImageView previewView;
    public TextView sizeText;
    public Worker uploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpys);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片压缩");
        toolbar.setNavigationOnClickListener(new TpysBackClickListener(this));
        previewView = findViewById(R.id.image);
        sizeText = findViewById(R.id.size);
        qualitySeek = findViewById(R.id.quality);
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new TpysPickListener(this));
        findViewById(R.id.compress).setOnClickListener(new CompressClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        if (bitmap == null) return;
        try {
            sourceFile = StorageUtils.toFile(this, data.getData());
        } catch (IOException e) {
            return;
        }
        sourceBitmap = bitmap;
        previewView.setImageBitmap(bitmap);
        sizeText.setText(String.format("Size : %s", formatSize(sourceFile.length())));
    }

    /** 1023 -> "1023 B", 1536 -> "1.50 KB", 3 MiB -> "3.00 MB". */
    public String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format("%.2f KB", bytes / 1024.0);
        return String.format("%.2f MB", bytes / (1024.0 * 1024));
    }

    /** Writes an image again at most width x height (aspect kept), in format at quality, as destDir/fileName. */
    public static class Compressor {
        public int width, height, quality;
        public Bitmap.CompressFormat format;
        public String fileName, destDir;

        public Compressor(Context context) {
        }

        public File compress(File source) throws IOException {
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(source)) {
                bitmap = android.graphics.BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("not an image: " + source);
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File dir = new File(destDir);
            dir.mkdirs();
            File file = new File(dir, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, quality, out);
            }
            return file;
        }
    }
}
