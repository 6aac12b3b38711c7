package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.TswbBackClickListener;
import app.ui.listener.TswbCopyListener;
import app.ui.listener.TswbSaveClickListener;

/** 特殊文本: restyles the input by the chosen style name. */
public class TswbActivity extends AppCompatActivity {
    public TextInputEditText input;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView styleInput;
    public AutoCompleteTextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tswb);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new TswbBackClickListener(this));
        input = findViewById(R.id.input);
        inputLayout = findViewById(R.id.inputLayout);
        styleInput = findViewById(R.id.styleInput);
        resultText = findViewById(R.id.resultText);
        findViewById(R.id.convert).setOnClickListener(new TswbSaveClickListener(this));
        findViewById(R.id.copy).setOnClickListener(new TswbCopyListener(this));
    }
}
