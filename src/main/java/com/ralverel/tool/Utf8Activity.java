package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.Utf8BackClickListener;
import app.ui.listener.Utf8DecodeClickListener;
import app.ui.listener.Utf8EncodeClickListener;

/** URL编解码: URL-encodes and decodes text as UTF-8. */
public class Utf8Activity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utf8);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new Utf8BackClickListener(this));
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        output = findViewById(R.id.output);
        findViewById(R.id.encode).setOnClickListener(new Utf8EncodeClickListener(this));
        findViewById(R.id.decode).setOnClickListener(new Utf8DecodeClickListener(this));
    }
}
