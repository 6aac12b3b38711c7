/*
 * Stateless static helpers that turn views and screens into trace text. The lookups walk the view
 * tree up (target, list) or down (text). getViewPath and joinPath build "/Class[index]" paths, and
 * md5Hex backs both the page keys and the client id.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** View, page and id helpers of the statistics part. */
public final class AutoTrackUtils {

    public static String getActivityClassName(Activity activity) {
        // A null activity gives "", so page names and paths built from it never contain null.
        return activity == null ? "" : activity.getClass().getName();
    }

    public static View getDecorView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static int dpToPxInt(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 + 0.5 = 26.75, which the
        // cast cuts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }

    /** The nearest clickable view from view up to the content root, else view itself. */
    public static View findTargetView(View view, Activity activity) {
        View root = getDecorView(activity);
        // The walk stops before the decor view, so the window root is never returned as a target;
        // it also ends when a parent is not a View.
        for (View v = view; v != null && v != root; ) {
            if (v.isClickable()) {
                return v;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        // Falls back to the touched view when nothing below the root is clickable.
        return view;
    }

    /** The nearest list (AdapterView or RecyclerView) holding view, or null. */
    public static View getParentListView(View view) {
        // The walk starts from the parent, so a list passed in is not returned as its own holder;
        // the climb ends at the first parent that is not a View.
        for (ViewParent p = view == null ? null : view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AdapterView || p instanceof RecyclerView) {
                return (View) p;
            }
        }
        return null;
    }

    /** "title": the view's text, or the first text found inside it. */
    public static Map<String, String> getViewTitleContentDefault(View view) {
        HashMap<String, String> map = new HashMap<>();
        String text = findText(view);
        if (text != null) {
            map.put("title", text);
        }
        return map;
    }

    private static String findText(View view) {
        // TextView also covers its subclasses, such as Button and EditText; empty text counts as
        // none, so the search goes on.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0 ? null : text.toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the first non-empty text wins: a row holding an icon
            // and then a label yields the label.
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The view's tag text, else its path under the page. */
    public static String getTagValue(View view, String activityName) {
        Object tag = view.getTag();
        // Only String tags are used; a tag of any other type falls through to the view path.
        return tag instanceof String ? (String) tag : getViewPath(view, activityName);
    }

    public static String hasTagValue(View view) {
        return view.getTag() != null ? "1" : "0";
    }

    public static boolean isTrackable(View view) {
        // Clickable views and every TextView, clickable or not.
        return view.isClickable() || view instanceof TextView;
    }

    /** pageName followed by "/Class[index]" for each view from the root down to view. */
    public static String getViewPath(View view, String pageName) {
        StringBuilder path = new StringBuilder();
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            // The window root's parent is not a ViewGroup, so the root gets index 0.
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(v) : 0;
            // Inserting at the front builds the path from the root down, e.g.
            // "com.a.MainActivity/FrameLayout[0]/LinearLayout[0]/Button[2]" for a Button that is
            // the third child of its parent.
            path.insert(0, "/" + v.getClass().getSimpleName() + "[" + index + "]");
            v = parent instanceof View ? (View) parent : null;
        }
        return pageName + path;
    }

    public static String getPageName(Activity activity) {
        return getActivityClassName(activity);
    }

    public static boolean isVisible(View view) {
        // isShown needs this view and all its ancestors to be VISIBLE and attached; the rect check
        // also needs some part on screen, so a view scrolled fully out fails.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            // %02x prints each byte as two unsigned hex digits, so the result is always 32
            // lower-case characters; any failure gives "".
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Ids are stored Base64-encoded; the mode selects nothing else here. */
    public static String encrypt(int mode, byte[] data) {
        // NO_WRAP keeps the text on one line with no trailing newline.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decrypt(int mode, byte[] data) throws Exception {
        // Null input throws; any other array is returned as the same object, unchanged.
        if (data == null) {
            throw new IllegalArgumentException("no data");
        }
        return data;
    }

    /** The device's client id: the upper-case MD5 of the Android id and the package name. */
    public static String getCuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The package name is appended to the Android id before hashing, so one device yields a
        // different id in each app; upper-casing gives 32 characters from 0-9 and A-F.
        return md5Hex((androidId + context.getPackageName()).getBytes()).toUpperCase();
    }

    /** "/p[i]" for each path entry. */
    public static String joinPath(JSONArray path) {
        StringBuilder builder = new StringBuilder();
        // A null array gives ""; entries that are not objects are skipped, and a missing "p" or
        // "i" appears as empty text.
        for (int i = 0; path != null && i < path.length(); i++) {
            JSONObject entry = path.optJSONObject(i);
            if (entry != null) {
                // E.g. [{"p":"List","i":"3"}] becomes "/List[3]".
                builder.append("/").append(entry.optString("p")).append("[").append(entry.optString("i")).append("]");
            }
        }
        return builder.toString();
    }

    public static String translateKey(String key) {
        return key;
    }
}
