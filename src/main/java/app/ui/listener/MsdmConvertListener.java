/*
 * Converts the input field's text with a new RawConverter and shows the result in outputView, or
 * marks the input layout with an error when the field is empty.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.MsdmActivity;

import app.common.utils.misc.MiscUtils;

public final class MsdmConvertListener
  implements View.OnClickListener {

  public final MsdmActivity activity;

  @Override
  public final void onClick(final View view) {
    final MsdmActivity activity = this.activity;
    // An empty field sets the error and enables it, and no conversion runs.
    if (MiscUtils.isTextEmpty(activity.inputEdit)) {
      activity.inputLayout.setError("请输入内容");
      activity.inputLayout.setErrorEnabled(true);
    } else {
      // Any exception from the conversion is caught and ignored, so outputView keeps its previous
      // text.
      try {
        MsdmActivity.RawConverter converter = new MsdmActivity.RawConverter();
        activity.outputView.setText(converter.convert(activity.inputEdit.getText().toString()));
      } catch (final Exception e) {
      }
    }
  }

  public MsdmConvertListener(final MsdmActivity activity) {
    this.activity = activity;
  }
}
