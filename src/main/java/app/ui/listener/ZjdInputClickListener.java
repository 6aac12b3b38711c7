/*
 * Confirms the names typed into a bottom sheet. Empty input sets an error on the field and leaves
 * the sheet open. Otherwise the sheet closes and the space-separated names replace the activity's
 * list, go to the wheel and are saved as JSON.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.Gson;

import common.file.util.StorageUtils;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

public class ZjdInputClickListener implements View.OnClickListener
{
        public final ZjdActivity activity;
        public final TextInputEditText input;
        public final TextInputLayout inputLayout;
        public final EditBottomSheetDialog dialog;

        public ZjdInputClickListener(ZjdActivity activity, TextInputEditText input, TextInputLayout inputLayout, EditBottomSheetDialog dialog) {
                this.activity = activity;
                this.input = input;
                this.inputLayout = inputLayout;
                this.dialog = dialog;
        }
        @Override
        public void onClick(View v)
        {
		// Only an empty field is rejected, so input made only of spaces passes and yields an empty
		// list.
		if (TextUtils.isEmpty(input.getText())) {
			inputLayout.setError("请输入参数");
			inputLayout.setErrorEnabled(true);
								} else {
			dialog.dismiss();       
			// Splitting on a single space keeps empty entries between repeated spaces ("a  b"
			// gives [a, "", b]) but drops trailing ones. Copying into an ArrayList makes the list
			// resizable.
			activity.names = new ArrayList<String>(Arrays.asList(input.getText().toString().split(" ")));
			// The list is handed to the wheel before it is written to ".zjd" under the storage path.
			activity.luckPanLayout.rotatePan.setNames(activity.names);
			// Persist the entered names as JSON
			StorageUtils.writeText(StorageUtils.getBasePath().concat("/.zjd"), new Gson().toJson(activity.names));
		}
	}
}
