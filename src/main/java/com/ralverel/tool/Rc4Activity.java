/*
 * Lays out the RC4 screen: an input field and a key field, each with its layout, plus an output
 * field. All are kept in public fields, and this activity is handed to the encrypt, decrypt and
 * copy listeners, which read and fill the views through those fields when clicked.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mantou.app.R;

import app.ui.listener.Rc4CopyListener;
import app.ui.listener.Rc4DecryptListener;
import app.ui.listener.Rc4EncryptListener;

/** RC4加解密: RC4 with a key, ciphertext as hex. */
public class Rc4Activity extends AppCompatActivity {
    public TextInputEditText inputEdit;
    public TextInputLayout inputLayout;
    /**
     * The key has its own layout field, so a listener can flag the key apart from the input.
     */
    public TextInputEditText keyEdit;
    public TextInputLayout keyLayout;
    public AutoCompleteTextView outputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc4);
        inputEdit = findViewById(R.id.inputEdit);
        inputLayout = findViewById(R.id.inputLayout);
        keyEdit = findViewById(R.id.keyEdit);
        keyLayout = findViewById(R.id.keyLayout);
        outputView = findViewById(R.id.outputView);
        // Each listener gets the activity rather than the views, so it reads the current text at
        // click time; the fields are all assigned above, before any listener is attached.
        findViewById(R.id.encrypt).setOnClickListener(new Rc4EncryptListener(this));
        findViewById(R.id.decrypt).setOnClickListener(new Rc4DecryptListener(this));
        findViewById(R.id.copy).setOnClickListener(new Rc4CopyListener(this));
    }
}
