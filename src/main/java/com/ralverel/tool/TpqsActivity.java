/*
 * Inflates activity_tpqs and sets the toolbar title; onCreate is its only override.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

/** Tpqs: a screen with no views or actions beyond its title (TpqsTask only keeps it). */
public class TpqsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpqs);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("Tpqs");
    }
}
