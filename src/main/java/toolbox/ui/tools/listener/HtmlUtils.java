package toolbox.ui.tools.listener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.ralverel.tool.AppActivity;
import com.ralverel.tool.LjqActivity;
import com.ralverel.tool.NoteActivity;
import com.ralverel.tool.SpyActivity;
import com.ralverel.tool.VoiceActivity;
import com.ralverel.tool.WifiActivity;
import com.ralverel.tool.ZdActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** The app's shared UI, loading and text helpers. */
public class HtmlUtils {

    /** The tool catalogue: each tool's name and the screen that it opens. */
    public static final LinkedHashMap<String, Class<?>> tools = new LinkedHashMap<>();

    static {
        tools.put("语音包", ZdActivity.class);
        tools.put("QQ语音", VoiceActivity.class);
        tools.put("WiFi密码", WifiActivity.class);
        tools.put("软件管理", AppActivity.class);
        tools.put("记事本", NoteActivity.class);
        tools.put("量角器", LjqActivity.class);
        tools.put("水平仪", SpyActivity.class);
    }

    /**
     * Fills the view with a rounded background inside a ripple. The four radii are in dp, for the
     * top-left, top-right, bottom-right and bottom-left corners.
     */
    public static void setRippleBackground(Context context, View view, int fillColor, int rippleColor,
                                           int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null));
    }

    /**
     * Reads a JSON array of objects from the app's assets as a list of rows (key -> value); a
     * missing or malformed file gives the rows read so far.
     */
    public static ArrayList<HashMap<String, Object>> readJsonList(Context context, String asset) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> row = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    row.put(key, object.get(key));
                }
                rows.add(row);
            }
        } catch (IOException | JSONException ignored) {
        }
        return rows;
    }
}
