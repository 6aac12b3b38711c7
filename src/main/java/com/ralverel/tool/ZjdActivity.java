/*
 * Loads the decision wheel's names and wires its three buttons. The names are a JSON string array
 * in the file .zjd under the storage root. When that file can't be read, readText returns null,
 * the empty list stays, and setNames disables the start button. The back, edit and spin listeners
 * each receive the activity, so they work on the same names and luckPanLayout.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mantou.app.R;
import com.ralverel.tool.widget.LuckPanLayout;

import java.util.ArrayList;

import app.ui.listener.InputDialogClickListener;
import app.ui.listener.LuckPanSpinClickListener;
import app.ui.listener.ZjdBackClickListener;
import common.file.util.StorageUtils;

/** Decision wheel: the names stored in <storage>/.zjd on a wheel that a spin lands on one of. */
public class ZjdActivity extends AppCompatActivity {
    public ArrayList<String> names = new ArrayList<>();
    public LuckPanLayout luckPanLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjd);
        luckPanLayout = findViewById(R.id.zjd_pan);
        findViewById(R.id.zjd_back).setOnClickListener(new ZjdBackClickListener(this));
        findViewById(R.id.zjd_edit).setOnClickListener(new InputDialogClickListener(this));
        findViewById(R.id.zjd_go).setOnClickListener(new LuckPanSpinClickListener(this));
        String saved = StorageUtils.readText(StorageUtils.getBasePath() + "/.zjd");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds an
        // ArrayList<String>.
        if (saved != null) names = new Gson().fromJson(saved, new TypeToken<ArrayList<String>>() {}.getType());
        // rotatePan is assigned in LuckPanLayout.onFinishInflate during setContentView, so it is
        // set by this point.
        luckPanLayout.rotatePan.setNames(names);
    }
}
