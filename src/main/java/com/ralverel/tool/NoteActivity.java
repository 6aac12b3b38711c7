/*
 * Shows the 记事本 screen: a toolbar titled 记事本 with NoteBackListener on its navigation button, and a
 * note_open button whose NoteOpenListener receives this activity.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.NoteBackListener;
import app.ui.listener.NoteOpenListener;

/** 记事本: opens the rich-text note editor. */
public class NoteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("记事本");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NoteBackListener(this));
        // The listener gets the activity, so it can start the next screen from this one.
        findViewById(R.id.note_open).setOnClickListener(new NoteOpenListener(this));
    }
}
