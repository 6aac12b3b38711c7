/*
 * Shows a picture picked from the gallery. The pick listener gets this activity, whose pickIntent
 * it can start. onActivityResult takes the reply to request 101, shows the decoded bitmap and
 * keeps the picture's content URI as a string in imagePath. The save listener also gets the
 * activity, so it can read imagePath and fill savedPath.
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

import app.ui.listener.ImageUploadClickListener;
import app.ui.listener.PickImageClickListener2;
import toolkit.image.bitmap.StorageUtils;

/** 图片黑白: a black-and-white copy of the picked picture, made and saved on request. */
public class TphbActivity extends AppCompatActivity {
    public Intent pickIntent;
    public String imagePath;
    public ImageView imageView;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tphb);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片黑白");
        imageView = findViewById(R.id.image);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new PickImageClickListener2(this));
        findViewById(R.id.save).setOnClickListener(new ImageUploadClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with another request code, a cancelled pick or missing data returns here and
        // leaves the screen unchanged.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        // A picture that fails to decode changes nothing: neither the view nor imagePath.
        if (bitmap == null) return;
        imageView.setImageBitmap(bitmap);
        // Only the URI string is kept, not the bitmap, so whatever saves the picture reads it
        // again from there.
        imagePath = data.getData().toString();
    }
}
