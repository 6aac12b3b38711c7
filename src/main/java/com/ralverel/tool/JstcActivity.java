/*
 * Shows the activity_jstc layout; the only code here makes the toolbar's navigation button close
 * the screen through CloseActivityListener.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.CloseActivityListener;

/** Jstc: a screen whose code only closes it. */
public class JstcActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jstc);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new CloseActivityListener(this));
    }
}
