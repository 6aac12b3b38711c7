/*
 * Clears the error state of one TextInputLayout when its watched text is about to change, so an
 * error set elsewhere disappears as soon as the user edits.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.MainActivity;

// TextWatcher that dismisses TextInputLayout error on text change
public class MainErrorClearingWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public MainErrorClearingWatcher(MainActivity activity, TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit, including deletions and pastes.
        layout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
