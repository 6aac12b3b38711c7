/*
 * Shows the protractor layout with a toolbar titled 量角器 whose navigation button finishes the
 * screen; the view in the layout does all the measuring.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

/** 量角器: the protractor view, which shows the angle of the touch itself. */
public class LjqActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("量角器");
        // The toolbar becomes the action bar before its navigation listener is set.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
