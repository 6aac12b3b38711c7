/*
 * Builds one image from two picked pictures. onCreate wires the two pick buttons and the make
 * button to listeners that hold this activity, and keeps a gallery pick intent ready for them.
 * onActivityResult decodes each returned picture into the left or right view by request code and
 * sets the matching flag. The make listener can read those flags and views.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.HideScanListener;
import app.ui.listener.HideSelectListener;
import app.ui.listener.HideSelectTwoListener;
import toolkit.image.bitmap.StorageUtils;

/** 隐藏图片生成: from two pictures, one image that shows the first over white, the second over black. */
public class HideActivity extends AppCompatActivity {
    public static int flag;
    /**
     * Built once in onCreate and reused for both picks; it opens the system picker over external
     * images.
     */
    public Intent pickIntent;
    public ImageView leftImage, rightImage, resultImage;
    /**
     * selectionMade is set only by a decoded result for request 101 (left image), and
     * hideRequested only by one for request 102 (right image). Neither is ever cleared here.
     */
    public boolean selectionMade, hideRequested;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("隐藏图片生成");
        leftImage = findViewById(R.id.left);
        rightImage = findViewById(R.id.right);
        resultImage = findViewById(R.id.result);
        progressBar = findViewById(R.id.progress);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        findViewById(R.id.pick1).setOnClickListener(new HideSelectListener(this));
        findViewById(R.id.pick2).setOnClickListener(new HideSelectTwoListener(this));
        findViewById(R.id.make).setOnClickListener(new HideScanListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, changes nothing, so an earlier image and its flag
        // stay.
        if (resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        // If the picture cannot be decoded, the views and flags stay as they were.
        if (bitmap == null) return;
        // Any other request code is ignored after decoding.
        if (requestCode == 101) {
            leftImage.setImageBitmap(bitmap);
            selectionMade = true;
        } else if (requestCode == 102) {
            rightImage.setImageBitmap(bitmap);
            hideRequested = true;
        }
    }
}
