/*
 * Sets up the random-number screen. All of its work sits in one click listener on the go button,
 * which gets the min, max and count fields with their layouts, the chip container and the
 * activity.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import toolbox.ui.tools.listener.RandomGenerateClickListener;

/** Random numbers: min, max and a count give that many numbers as chips. */
public class SjsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjs);
        findViewById(R.id.sjs_go).setOnClickListener(new RandomGenerateClickListener(findViewById(R.id.sjs_min),
                findViewById(R.id.sjs_min_layout), findViewById(R.id.sjs_max), findViewById(R.id.sjs_max_layout),
                findViewById(R.id.sjs_count), findViewById(R.id.sjs_flow), this));
    }
}
