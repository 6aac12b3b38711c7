/*
 * Click handler on a sticker image that opens a two-option single-choice dialog.
 * ChoiceClickListener reacts to the picked item, the positive button passes the image view and
 * position to StickerSaveConfirmListener, and the negative button goes to CancelButtonListener.
 */
package app.ui.listener;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.BqbActivity;

public final class ShowChoiceDialogListener implements View.OnClickListener {
    public final int position;
    public final ImageView view;
    public final BqbActivity.ImageAdapter adapter;

    @Override
    public final void onClick(View view) {
        BqbActivity bqbActivity = adapter.activity;
        // Clearing selectedOption first stops a choice from an earlier dialog carrying into this
        // one.
        bqbActivity.selectedOption = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(bqbActivity);
        builder.setTitle("");
        String[] strArr = {"", ""};
        // The first item starts checked, and the choice listener receives the same item array
        // along with the adapter.
        builder.setSingleChoiceItems(strArr, 0, new ChoiceClickListener(adapter, strArr));
        builder.setPositiveButton("", new StickerSaveConfirmListener(adapter, this.view, position)).setNegativeButton("", new CancelButtonListener(adapter));
        AlertDialog create = builder.create();
        create.show();
        // The width is changed after show(), once the dialog's window has its layout. Integer
        // division runs first, so a 1080 px screen gives 1080/5 = 216, times 4 = 864 px, four
        // fifths of the width.
        WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        attributes.width = (bqbActivity.getResources().getDisplayMetrics().widthPixels / 5) * 4;
        create.getWindow().setAttributes(attributes);
    }

    public ShowChoiceDialogListener(BqbActivity.ImageAdapter holder1, ImageView view1, int position1) {
        this.adapter = holder1;
        this.view = view1;
        this.position = position1;
    }
}
