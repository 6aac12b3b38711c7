/*
 * Sets up the character-splitting screen. onCreate looks up the input field, its layout and the
 * output field and stores them in public fields. It then hands this activity to the back, submit
 * and copy listeners, which reach those views, and workerThread, through it.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.ChaiBackClickListener;
import app.ui.listener.ClipboardCopyListener;
import app.ui.listener.SubmitClickListener;

/** 拆字: splits characters into their parts on a worker thread. */
public class ChaiActivity extends AppCompatActivity {
    /**
     * Public so that the listeners, which receive only this activity, can read the input and show
     * errors on inputLayout.
     */
    public TextInputEditText inputText;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView outputText;
    /**
     * Never assigned in this class; onCreate leaves it null.
     */
    public Thread workerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chai);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ChaiBackClickListener(this));
        inputText = findViewById(R.id.inputText);
        inputLayout = findViewById(R.id.inputLayout);
        outputText = findViewById(R.id.outputText);
        // The views are stored before the listeners are attached, so a click on submit or copy
        // always finds them set.
        findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.copy).setOnClickListener(new ClipboardCopyListener(this));
    }
}
