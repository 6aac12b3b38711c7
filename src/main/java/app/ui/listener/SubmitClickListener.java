/*
 * Checks the ChaiActivity's input field and, when it holds text, processes those characters on a
 * new worker thread.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.ChaiActivity;

import app.common.utils.misc.MiscUtils;

public final class SubmitClickListener implements View.OnClickListener {
   public final ChaiActivity activity;

   @Override
   public final void onClick(View v) {
         ChaiActivity activity = this.activity;
         // Empty input shows an error on inputLayout and starts no thread.
         if (MiscUtils.isTextEmpty(activity.inputText)) {
            activity.inputLayout.setError("请输入内容");
            activity.inputLayout.setErrorEnabled(true);
         } else {
            try {
               char[] chars = activity.inputText.getText().toString().toCharArray();
               // The thread is stored in activity.workerThread, replacing any earlier reference.
               // TextProcessTask receives a new char array holding the text as it was at click
               // time.
               activity.workerThread = new Thread(new TextProcessTask(activity, chars));
               activity.workerThread.start();
            } catch (Exception e) {
            }
         }
   }

   public SubmitClickListener(ChaiActivity activity) {
      this.activity = activity;
   }
}
