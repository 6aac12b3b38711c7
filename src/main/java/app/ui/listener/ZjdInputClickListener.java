package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.io.StorageUtils;

public class ZjdInputClickListener implements View.OnClickListener
{
        public final ZjdActivity activity;
        public final TextInputEditText input;
        public final TextInputLayout inputLayout;
        public final PelsaNia.O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169.oOOoou15foOOooucb5u15f dialog;

        public ZjdInputClickListener(ZjdActivity activity, TextInputEditText input, TextInputLayout inputLayout, PelsaNia.O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169.oOOoou15foOOooucb5u15f dialog) {
                this.activity = activity;
                this.input = input;
                this.inputLayout = inputLayout;
                this.dialog = dialog;
        }
        @Override
        public void onClick(View v)
        {
		// Empty input shows an error and leaves the dialog open.
		if (TextUtils.isEmpty(input.getText())) {
			inputLayout.setError("请输入参数");
			inputLayout.setErrorEnabled(true);
								} else {
			dialog.dismiss();       
			// Splitting on single spaces turns "a b" into [a, b] and "a  b" into [a, "", b].
			// Trailing spaces are dropped. The ArrayList copy is resizable, unlike Arrays.asList.
			activity.names = new ArrayList<String>(Arrays.asList(input.getText().toString().split(" ")));
			// The list is handed to params before it is written to ".zjd" under the storage path.
			activity.params.setNames(activity.names);
			// Persist the entered names as JSON
			StorageUtils.writeText(StorageUtils.getStoragePath(activity.getApplicationContext()).concat("/.zjd"), new PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2().O0OOoŨO0OOoચŨ(activity.names));
		}
	}
}
