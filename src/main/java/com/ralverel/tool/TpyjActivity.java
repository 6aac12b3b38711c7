/*
 * Shows a picture picked from the gallery, under a toolbar whose back arrow goes to
 * BackClickListener. The pick listener gets this activity, whose intent field it can start.
 * onActivityResult takes the reply to request 101, shows the decoded bitmap unchanged and keeps
 * its content URI as a string in imagePath. The save listener gets the activity, so it can read
 * imagePath and fill savedPath.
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

import app.ui.listener.BackClickListener;
import app.ui.listener.TpyjPickImageClickListener;
import app.ui.listener.TpyjUploadClickListener;
import toolkit.image.bitmap.StorageUtils;

/** Tpyj: shows the picked picture and saves it on request. */
public class TpyjActivity extends AppCompatActivity {
    public Intent intent;
    public String imagePath;
    public ImageView imageView;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpyj);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tpyj");
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        imageView = findViewById(R.id.image);
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick).setOnClickListener(new TpyjPickImageClickListener(this));
        findViewById(R.id.save).setOnClickListener(new TpyjUploadClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with another request code, a cancelled pick or missing data returns here and
        // leaves the screen unchanged.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        // A picture that fails to decode changes neither the view nor imagePath.
        if (bitmap == null) return;
        imageView.setImageBitmap(bitmap);
        // Only the URI string is stored, so the save step must read the picture again from that
        // URI.
        imagePath = data.getData().toString();
    }
}
