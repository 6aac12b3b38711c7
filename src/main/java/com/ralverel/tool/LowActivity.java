/*
 * Makes a low-quality version of a picked picture. The pick listener starts pickIntent, and
 * onActivityResult decodes the returned picture into selectedImage, shows it and clears processed.
 * The make listener, holding this activity, can read selectedImage and processed so that each pick
 * is processed once.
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

import app.ui.listener.ImagePickClickListener;
import app.ui.listener.ImageProcessClickListener;
import toolkit.image.bitmap.StorageUtils;

/** Low图制作: turns the picked picture into a low-quality one, once per pick. */
public class LowActivity extends AppCompatActivity {
    public Intent pickIntent;
    /**
     * Replaced on every successful pick; it can be null if the picked picture cannot be decoded.
     */
    public Bitmap selectedImage;
    /**
     * Reset to false by each new pick, so the next make applies to the new picture.
     */
    public boolean processed;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Low图制作");
        imageView = findViewById(R.id.image);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new ImagePickClickListener(this));
        findViewById(R.id.make).setOnClickListener(new ImageProcessClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is handled; cancelled picks and other codes leave the current picture
        // and flag alone.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        selectedImage = StorageUtils.loadBitmap(this, data.getData());
        // A null bitmap clears the view.
        imageView.setImageBitmap(selectedImage);
        processed = false;
    }
}
