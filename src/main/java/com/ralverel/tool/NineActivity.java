/*
 * Cuts a picked image into nine tiles and saves them. A pick result loads the bitmap, shows it
 * with a loading overlay and hands it to one GridTaskBase shared with a NineGridListener. A
 * background thread runs GridSplitter on that bitmap and posts the result to DelayedCheckTask, or
 * any error to GridErrorConsumer, on the UI thread. save() needs gridBitmaps to be filled first.
 * It writes, scans and collects each tile off the UI thread, then shows HtmlSavedNotice.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.listener.BitmapFileWriter;
import app.ui.listener.ErrorConsumer;
import app.ui.listener.FileScanNotifier;
import app.ui.listener.HtmlSavedNotice;
import app.ui.listener.ImageUriFunction;
import toolkit.image.bitmap.StorageUtils;
import toolkit.imaging.TextBuilder.ImageProcessTask.DelayedCheckTask;
import toolkit.imaging.TextBuilder.ImageProcessTask.GridErrorConsumer;
import toolkit.imaging.TextBuilder.ImageProcessTask.GridSplitter;
import toolkit.imaging.TextBuilder.ImageProcessTask.GridTaskBase;

/** 九宫格切图: cuts the picked image into 3 x 3 tiles and saves them. */
public class NineActivity extends AppCompatActivity {
    public Intent pickIntent;
    /**
     * One task object serves every pick; its bitmap and listener fields are set again on each
     * result before the split starts.
     */
    public GridTaskBase gridTask = new GridTaskBase() {};
    public List<ImageView> imageViews = new ArrayList<>();
    public List<ImageView> gridImageViews = new ArrayList<>();
    /**
     * Stays null until tiles exist, and save() does nothing while it is null.
     */
    public List<Bitmap> gridBitmaps;
    public View loadingView, loadingOverlay, noticeView;
    public TextView noticeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("九宫格切图");
        imageViews.add(findViewById(R.id.image));
        // The order of these ids is the order of gridImageViews, from grid1 to grid9.
        int[] grid = {R.id.grid1, R.id.grid2, R.id.grid3, R.id.grid4, R.id.grid5, R.id.grid6, R.id.grid7, R.id.grid8, R.id.grid9};
        for (int id : grid) gridImageViews.add(findViewById(id));
        loadingView = findViewById(R.id.loading);
        loadingOverlay = findViewById(R.id.overlay);
        noticeView = findViewById(R.id.notice);
        noticeText = findViewById(R.id.notice_text);
        pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 101 must match the check in onActivityResult, which ignores every other
        // code.
        findViewById(R.id.pick).setOnClickListener(v -> startActivityForResult(pickIntent, 101));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled pick or on empty data, leaving the previous image and tiles in
        // place.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = StorageUtils.loadBitmap(this, data.getData());
        for (ImageView view : imageViews) {
            view.setImageBitmap(bitmap);
            view.setVisibility(View.VISIBLE);
        }
        // Hides any earlier notice and shows the loading views before the split starts, so they
        // stay up until the posted callbacks run.
        noticeView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.VISIBLE);
        gridTask.bitmap = bitmap;
        gridTask.listener = new NineGridListener(this);
        // The thread uses this local reference, so it works on the task as it stood when this pick
        // started.
        GridTaskBase task = gridTask;
        // Splitting runs off the UI thread. Both outcomes go back through runOnUiThread, because
        // views may only be touched on the main thread.
        new Thread(() -> {
            try {
                Object grids = new GridSplitter(task).apply(task.bitmap);
                runOnUiThread(() -> new DelayedCheckTask(task).accept(grids));
            } catch (Throwable e) {
                runOnUiThread(() -> new GridErrorConsumer(task).accept(e));
            }
        }).start();
    }

    /** Writes the tiles as <prefix>_1..9.jpg, has each scanned, then shows the folder. */
    private void save() {
        if (gridBitmaps == null) return;
        // Every save goes to the same folder under the external storage root; mkdirs ignores a
        // folder that already exists.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/馒头宝/九宫格切图/");
        dir.mkdirs();
        // The prefix is the time of day, for example a save at 14:05:09 gives Image-14-05-09.
        String prefix = "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date());
        // Taken once here, so the thread saves the tiles that existed when save was pressed.
        List<Bitmap> bitmaps = gridBitmaps;
        BitmapFileWriter writer = new BitmapFileWriter(this, dir, prefix);
        FileScanNotifier scanner = new FileScanNotifier(this, new ArrayList());
        ImageUriFunction uris = new ImageUriFunction(this);
        ArrayList<Object> images = new ArrayList<>();
        noticeView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                // Writes, scans and collects a URI for each tile in list order. An exception stops
                // the loop, so the tiles already written stay saved.
                for (Bitmap bitmap : bitmaps) {
                    Object file = writer.apply(bitmap);
                    scanner.accept(file);
                    images.add(uris.apply(file));
                }
                // Runs on the UI thread only after all nine tiles have been handled, passing the
                // folder and the collected image URIs.
                runOnUiThread(new HtmlSavedNotice(this, dir, images)::run);
            } catch (Throwable e) {
                runOnUiThread(() -> new ErrorConsumer(this).accept(e));
            }
        }).start();
    }
}
