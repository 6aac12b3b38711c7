/*
 * Text screen whose encode, decode and copy buttons and toolbar back arrow each get a separate
 * listener built with this activity. Those listeners read the input field, its layout and the
 * output view through the public fields. onCreate therefore assigns the fields before any button
 * can be tapped.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.Base64BackClickListener;
import app.ui.listener.Base64CopyListener;
import app.ui.listener.Base64DecodeListener;
import app.ui.listener.Base64EncodeListener;

/** Base64编解码: encodes and decodes text. */
public class Base64Activity extends AppCompatActivity {
    public TextInputEditText inputEdit;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView outputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new Base64BackClickListener(this));
        // These fields are assigned before the button listeners below are attached, because those
        // listeners read them when clicked.
        inputEdit = findViewById(R.id.inputEdit);
        inputLayout = findViewById(R.id.inputLayout);
        outputView = findViewById(R.id.outputView);
        findViewById(R.id.encode).setOnClickListener(new Base64EncodeListener(this));
        findViewById(R.id.decode).setOnClickListener(new Base64DecodeListener(this));
        findViewById(R.id.copy).setOnClickListener(new Base64CopyListener(this));
    }
}
