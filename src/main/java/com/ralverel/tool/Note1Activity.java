/*
 * Opens a rich-text note editor. A WebView loads assets/editor.html with JavaScript enabled, and
 * the bold, italic, underline and strike buttons each get a listener holding this activity, which
 * reaches the page through the public httpClient field.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import app.ui.listener.BoldClickListener;
import app.ui.listener.ItalicClickListener;
import app.ui.listener.Note1BackListener;
import app.ui.listener.Note1UnderlineListener;
import app.ui.listener.StrikeThroughClickListener;

/** The rich-text note: the editor page (assets/editor.html) and its format buttons. */
public class Note1Activity extends AppCompatActivity {
    /**
     * Despite its name this is the editor WebView; the format listeners act on the page through
     * it.
     */
    public WebView httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("笔记");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new Note1BackListener(this));
        httpClient = findViewById(R.id.editor);
        // Turned on so the editor page's scripts can run.
        httpClient.getSettings().setJavaScriptEnabled(true);
        // Loaded once in onCreate, so the format buttons depend on this page being the one shown.
        httpClient.loadUrl("file:///android_asset/editor.html");
        findViewById(R.id.bold).setOnClickListener(new BoldClickListener(this));
        findViewById(R.id.italic).setOnClickListener(new ItalicClickListener(this));
        findViewById(R.id.underline).setOnClickListener(new Note1UnderlineListener(this));
        findViewById(R.id.strike).setOnClickListener(new StrikeThroughClickListener(this));
    }
}
