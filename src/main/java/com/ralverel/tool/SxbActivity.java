/*
 * Sets up a converter screen whose convert and copy buttons each get a listener holding this
 * activity. Through its public input, inputLayout and output fields, those listeners can read and
 * write the text. The toolbar's back arrow goes to a separate listener.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.ClipboardClickListener;
import app.ui.listener.SuperscriptClickListener;
import app.ui.listener.SxbBackClickListener;

/** 上标数字: turns digits into superscript digits. */
public class SxbActivity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxb);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new SxbBackClickListener(this));
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        output = findViewById(R.id.output);
        // Conversion runs only on this click; typing into the input alone changes nothing in
        // output.
        findViewById(R.id.convert).setOnClickListener(new SuperscriptClickListener(this));
        findViewById(R.id.copy).setOnClickListener(new ClipboardClickListener(this));
    }
}
