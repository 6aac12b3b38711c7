/*
 * Wires the buttons of an AlertDialog once it is shown, because getButton only returns them after
 * show. The positive button closes the dialog and launches the system folder picker through the
 * activity's picker field, starting at a fixed document-tree URI and asking for read, write,
 * persistable and prefix grants. The negative button only closes the dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.ralverel.tool.MainActivity;

import java.util.Objects;

public class DocumentTreeShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public DocumentTreeShowListener(MainActivity param, final AlertDialog dialog) {
        this.activity = param;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button c = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View p1) {
                    dialog.dismiss();
                    // Throws NullPointerException if the activity has no picker yet; by then the
                    // dialog is already dismissed.
                    Objects.requireNonNull(activity.picker);
                    // fromTreeUri wraps the fixed tree URI and getUri hands it back, to be passed
                    // as the picker's starting location.
                    Uri initialUri = DocumentFile.fromTreeUri(activity.picker.activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")).getUri();
                    Intent intent;
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    // The flags are combined by bitwise OR, so a flag listed twice has the same
                    // effect as listing it once.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);

                    // The chosen folder comes back to picker.activity's onActivityResult under
                    // picker.requestCode, so that activity must handle this code.
                    activity.picker.activity.startActivityForResult(intent, activity.picker.requestCode);
                }
            });

        c.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View p1) {
                    dialog.dismiss();
                }
            });
    }
}
