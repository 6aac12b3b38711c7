/*
 * Lets the user pick a gallery picture and shows a blurred copy of it. The pick listener starts
 * pickIntent, and the result comes back to onActivityResult. That method loads the bitmap, blurs
 * it and keeps the picture's URI in imagePath for the save listener.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.PickImageClickListener;
import app.ui.listener.UploadClickListener;
import toolkit.image.bitmap.StorageUtils;

/** 毛玻璃图片生成: a frosted-glass (blurred) copy of the picked picture, saved on request. */
public class BlurActivity extends AppCompatActivity {
    public Intent pickIntent;
    public String imagePath;
    public ImageView imageView;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("毛玻璃图片生成");
        imageView = findViewById(R.id.image);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new PickImageClickListener(this));
        findViewById(R.id.save).setOnClickListener(new UploadClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, so the pick listener has to start pickIntent with that
        // code; cancelled picks and empty results are ignored.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        if (bitmap == null) return;
        // The blur radius grows with the longer side: 1200 by 800 gives 1200 / 40 = 30, and a
        // picture under 80 pixels on its longer side gets the minimum of 1.
        imageView.setImageBitmap(StorageUtils.blur(bitmap, Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40)));
        // Stored only after a successful load, so a failed pick keeps the previous path.
        imagePath = data.getData().toString();
    }
}
