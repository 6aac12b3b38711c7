/*
 * Shows the activity_jzzh layout; the only code here makes the toolbar's navigation button go back
 * through BackPressListener.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.BackPressListener;

/** Jzzh: a screen whose code only goes back. */
public class JzzhActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzzh);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new BackPressListener(this));
    }
}
