/*
 * Shows a fixed layout. The only wiring is the toolbar's navigation icon, which goes to a listener
 * that receives this activity.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.BackClickListener4;

/** Sjyw: a screen whose code only goes back. */
public class SjywActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjyw);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new BackClickListener4(this));
    }
}
