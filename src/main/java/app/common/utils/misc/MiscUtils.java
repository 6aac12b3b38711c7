/*
 * Static helpers called from UI code: string and StringBuilder concatenation for messages and
 * logs, Logcat wrappers, dialog setup, clipboard, preferences, activity launch, view animation and
 * small arithmetic. The methods share no state. Several mutate the StringBuilder, StringBuffer or
 * dialog they receive, so callers see those changes after the call.
 */
package app.common.utils.misc;

import app.widget.dialog.MessageDialog;
import app.widget.dialog.MessageDialog.AlertView;
import app.ui.base.tracking.EventTracker;
import sdk.HttpClientHelper.Downloader.TextBuilder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.HashMap;

/**
 * Small helpers for building strings, logging, dialogs and views.
 */
public class MiscUtils {
   /**
    * message becomes the dialog title and confirmText its body; the background color is applied
    * only when the dialog exposes an alertView.
    */
   public static void showAlertDialog(Activity activity,String message, String confirmText,
      int color) {
      MessageDialog alert = MessageDialog.create(activity);
      alert.setAlertTitle(message);
      alert.setMessage(confirmText);
      AlertView alertView = alert.alertView;
      if (alertView != null)
         alertView.setAlertBackgroundColor(color);
      alert.show();
   }

   public static String buildDimensionMessage(String prefix, int width, String separator, int height) {
      // For example, prefix "size ", 640, "x" and 480 give "size 640x480".
      return prefix + width + separator + height;
   }

   public static String buildUploadLimitMessage(String prefix, long limit) {
      return prefix + limit;
   }

   public static String buildUriLogMessage(String prefix, Uri uri) {
      return prefix + uri;
   }

   public static String buildFragmentCommitLog(String prefix, Fragment fragment, String suffix) {
      return prefix + fragment + suffix;
   }

   public static String buildFragmentCommitErrorLog(String prefix, String commitKey) {
      return prefix + commitKey;
   }

   public static String buildTaskIdLog(String prefix, String taskId, String suffix) {
      return prefix + taskId + suffix;
   }

   public static String appendTrackingUrl(String base, StringBuilder trackedUrl) {
      // Appends to the caller's builder and returns its full contents, so any text already in
      // trackedUrl comes before the appended part.
      trackedUrl.append(UMLogUtils.makeUrl(base));
      return trackedUrl.toString();
   }

   public static String appendDimensionSuffix(StringBuilder comparationReport, int selectedIndex, String imageId) {
      // The index is written before the image id with no separator, so 3 and "a7" append "3a7".
      comparationReport.append(selectedIndex);
      comparationReport.append(imageId);
      return comparationReport.toString();
   }

   public static Context copyTextToClipboard(AutoCompleteTextView mAutoCompleteTextView, String value,
      ClipboardManager clipboard, View view) {
      // value becomes the clip label, and the copied text is the text view's current content. The
      // returned context comes from view, not from the text view.
      clipboard.setPrimaryClip(ClipData.newPlainText(value, mAutoCompleteTextView.getText().toString()));
      return view.getContext();
   }

   public static String appendSortSelectedIndex(StringBuilder comparationReport, String sortKey, long selectedIndex) {
      comparationReport.append(sortKey);
      comparationReport.append(selectedIndex);
      return comparationReport.toString();
   }

   /**
    * Only sets the title; the dialog is not shown, and the returned builder is new, seeded with
    * dynamicSrc.
    */
   public static StringBuilder setAlertTitleAndReturnBuilder(MessageDialog alert, String title, String dynamicSrc) {
      alert.setAlertTitle(title);
      return new StringBuilder().append(dynamicSrc);
   }

   /**
    * Key and value are joined with nothing between them, and the whole builder contents are
    * returned.
    */
   public static String appendKeyValuePair(StringBuilder stringBuilder, String key, String value) {
      stringBuilder.append(key);
      stringBuilder.append(value);
      return stringBuilder.toString();
   }

   public static StringBuilder newStringBuilder(String base) {
      return new StringBuilder().append(base);
   }

   public static StringBuilder newStringBuilderWithInt(String base, int mBoxRatioInt, String dynamicSrc) {
      return new StringBuilder().append(base).append(mBoxRatioInt).append(dynamicSrc);
   }

   public static StringBuilder newStringBuilderWithDimensions(String base, int width, String separator, int height,
      String suffix) {
      return new StringBuilder().append(base).append(width).append(separator).append(height).append(suffix);
   }

   public static StringBuilder newStringBuilderWithSize(String base, long inputMediaSize, String sizeSuffix) {
      return new StringBuilder().append(base).append(inputMediaSize).append(sizeSuffix);
   }

   public static StringBuilder newStringBuilderWithSuffix(String base, String suffix) {
      return new StringBuilder().append(base).append(suffix);
   }

   public static StringBuilder newStringBuilderWithCategory(String base, String category, String sortKey) {
      return new StringBuilder().append(base).append(category).append(sortKey);
   }

   public static Intent createViewIntent(String action, Uri uri) {
      // The action and data Uri are the only fields set; no flags or extras are added.
      final Intent intent = new Intent(action);
      intent.setData(uri);
      return intent;
   }

   public static StringBuilder appendPathToInfoBuilder(StringBuilder infoBuilder, String dynamicSrc,
      String suggestedPath, StringBuffer info, String indexedSrc) {
      // infoBuilder keeps the appended text, info receives a copy of infoBuilder's entire
      // contents, and the caller gets a separate new builder starting with indexedSrc.
      infoBuilder.append(dynamicSrc);
      infoBuilder.append(suggestedPath);
      info.append(infoBuilder.toString());
      return new StringBuilder().append(indexedSrc);
   }

   public static void putBooleanPreference(SharedPreferences preferences, String key, boolean value) {
      // commit writes synchronously on the calling thread rather than in the background.
      preferences.edit().putBoolean(key,value).commit();
   }

   public static void logIntValue(String msg, int value, String tag) {
      Log.d(tag, msg + value);
   }

   public static void startRequestTracking(String eventName, Context context, Class activityClass) {
      // The event is tracked before the activity starts, and the intent carries only the target
      // class.
      EventTracker.getInstance().track(eventName);
      Intent intent = new Intent();
      intent.setClass(context,activityClass);
      context.startActivity(intent);
   }

   public static void animateImageViewRotation(ImageView imageView, String propertyName, float[] angles,
      long duration) {
      // angles is passed as ObjectAnimator keyframes: a single value animates from the property's
      // current value, while two or more values are run through in order.
      ObjectAnimator animation = ObjectAnimator.ofFloat(imageView,propertyName,angles);
      animation.setDuration(duration);
      animation.start();
   }

   public static void logErrorWithException(String msg, Exception exception, String tag) {
      // Only the exception's toString is concatenated into the message, so no stack trace reaches
      // the log.
      Log.e(tag, msg + exception);
   }

   public static void logWarnWithMessage(String msg, String suggestedMimeType, String tag) {
      Log.w(tag, msg + suggestedMimeType);
   }

   public static void logErrorWithObject(String msg, Throwable object, String tag) {
      Log.e(tag, msg + object);
   }

   public static void logDynamicSrc(StringBuilder dynamicSrc, Fragment mUrl, String tag) {
      // The fragment's toString is appended to the caller's builder, which keeps it after the log
      // call.
      dynamicSrc.append(mUrl);
      Log.d(tag, dynamicSrc.toString());
   }

   public static void showCommentDialog(StringBuilder comment, String object, MessageDialog dynamicSrc,
      String value) {
      comment.append(object);
      dynamicSrc.setMessage(comment.toString());
      // value must be a color string that Color.parseColor accepts, such as "#RRGGBB"; otherwise
      // it throws IllegalArgumentException before the dialog is shown.
      dynamicSrc.setBackgroundColor(Color.parseColor(value));
      dynamicSrc.show();
   }

   public static boolean isTextEmpty(TextInputEditText editText) {
      // True for an empty field; whitespace counts as text.
      return TextUtils.isEmpty(editText.getText().toString());
   }

   public static void putMapValueExtra(HashMap mClientConfig, String mKey, Intent data, String key) {
      // A missing mKey makes get return null, and calling toString on that null throws
      // NullPointerException.
      data.putExtra(key, mClientConfig.get(mKey).toString());
   }

   public static WindowManager.LayoutParams setBitmapAndGetWindowLayoutParams(ImageView mBookImage, int bitmap,
      AlertDialog mBookImageDialog) {
      mBookImage.setImageResource(bitmap);
      // Sets the image first, then returns the dialog window's current layout attributes for the
      // caller to adjust.
      return mBookImageDialog.getWindow().getAttributes();
   }

   public static AlertDialog buildConfirmationDialog(AlertDialog.Builder builder, String positiveText,
      DialogInterface.OnClickListener confirmListener, String negativeText, DialogInterface.OnClickListener cancelListener) {
      // Builds the dialog without showing it; the caller decides when to call show.
      return builder.setPositiveButton(positiveText, confirmListener)
         .setNegativeButton(negativeText, cancelListener).create();
   }

   public static Integer calculateCoordinateValue(int mAlphaValue, int mBOXES_PER_ROW, int j) {
      // Evaluated left to right with integer division: 23 / 5 % 3 is 4 % 3, which is 1. A zero
      // mBOXES_PER_ROW or j throws ArithmeticException.
      return mAlphaValue / mBOXES_PER_ROW % j;
   }

   public static Object getParentSystemService(ViewGroup viewGroup, String layoutInflaterService) {
      Context context = viewGroup.getContext();
      return context.getSystemService(layoutInflaterService);
   }

   public static TextBuilder createFileUploader(StringBuilder url, String path, String s, Context context,
      String commit, String key) {
      // url is extended in place with path and then s, and the combined string is handed to the
      // uploader.
      url.append(path);
      url.append(s);
      TextBuilder fileUploader = TextBuilder.newInstance(context, url.toString());
      fileUploader.put(commit,key);
      return fileUploader;
   }

   public static String appendTaskIdToBuilder(RecyclerView instance, StringBuilder taskIdBuilder) {
      // Appends the RecyclerView's string form to the builder and returns the builder's full
      // contents.
      taskIdBuilder.append(instance);
      return taskIdBuilder.toString();
   }

   public static String concatThreeStrings(String title, int format, String charset) {
      return title + format + charset;
   }

   public static String concatStrings(String s1, int s2) {
      return s1 + s2;
   }

   public static float mapValue(float value, float mBalanceX, float mMainBoxWidth, float sphereWidth) {
      // Shifts by mBalanceX, scales by mMainBoxWidth, then offsets: value 12, mBalanceX 2,
      // mMainBoxWidth 3 and sphereWidth 5 give (12 - 2) * 3 + 5 = 35.
      return (value - mBalanceX) * mMainBoxWidth + sphereWidth;
   }

   public static int getCompatColor(Resources resources, int id, Chip chip, Fragment resourceHost, int id2) {
      // Two lookups: id colors the chip text using resources, while id2 is read through the
      // fragment, whose getResources throws IllegalStateException if the fragment is not attached.
      chip.setTextColor(resources.getColor(id));
      return resourceHost.getResources().getColor(id2);
   }

   public static String joinWithSeparator(String first, String separator, String second) {
      return first + separator + second;
   }
}
