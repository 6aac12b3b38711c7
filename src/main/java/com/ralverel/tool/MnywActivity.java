/*
 * Sets up a copy-only text screen: a toolbar whose navigation button goes to MnywBackListener, and
 * an output field that MnywCopyListener copies from.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.MnywBackListener;
import app.ui.listener.MnywCopyListener;

/** Mnyw文本: copies its output; it has no converter of its own. */
public class MnywActivity extends AppCompatActivity {
    public AutoCompleteTextView outputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnyw);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new MnywBackListener(this));
        // The field is public so that MnywCopyListener, which is given only the activity, can read
        // the output through it when the copy button is clicked.
        outputView = findViewById(R.id.outputView);
        findViewById(R.id.copy).setOnClickListener(new MnywCopyListener(this));
    }
}
