package toolbox.ui.tools.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.ralverel.tool.BlurActivity;
import com.ralverel.tool.HideActivity;
import com.ralverel.tool.LowActivity;
import com.ralverel.tool.NineActivity;
import com.ralverel.tool.TpsmActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/** The app's shared UI, loading and text helpers. */
public class HtmlUtils {

    /** The tool catalogue: each tool's name and the screen that it opens. */
    public static final LinkedHashMap<String, Class<?>> tools = new LinkedHashMap<>();

    static {
        tools.put("Base64编解码", com.ralverel.tool.Base64Activity.class);
        tools.put("RC4加解密", com.ralverel.tool.Rc4Activity.class);
        tools.put("URL编解码", com.ralverel.tool.Utf8Activity.class);
        tools.put("上标数字", com.ralverel.tool.SxbActivity.class);
        tools.put("摩斯电码", com.ralverel.tool.MsdmActivity.class);
        tools.put("Mnyw文本", com.ralverel.tool.MnywActivity.class);
        tools.put("拆字", com.ralverel.tool.ChaiActivity.class);
        tools.put("特殊文本", com.ralverel.tool.TswbActivity.class);
        tools.put("Jzzh", com.ralverel.tool.JzzhActivity.class);
        tools.put("Jstc", com.ralverel.tool.JstcActivity.class);
        tools.put("Sjyw", com.ralverel.tool.SjywActivity.class);
        tools.put("九宫格切图", NineActivity.class);
        tools.put("隐藏图片生成", HideActivity.class);
        tools.put("Low图制作", LowActivity.class);
        tools.put("毛玻璃图片生成", BlurActivity.class);
        tools.put("图片转素描图", TpsmActivity.class);
        tools.put("影视搜索", com.ralverel.tool.Sou1Activity.class);
        tools.put("电视直播", com.ralverel.tool.TvActivity.class);
        tools.put("影视搜索②", com.ralverel.tool.Sou2Activity.class);
        tools.put("Tpyj", com.ralverel.tool.TpyjActivity.class);
        tools.put("图片黑白", com.ralverel.tool.TphbActivity.class);
        tools.put("图片像素化", com.ralverel.tool.TpxsActivity.class);
        tools.put("图片压缩", com.ralverel.tool.TpysActivity.class);
        tools.put("图片加文字", com.ralverel.tool.TpwzActivity.class);
        tools.put("Tpqs", com.ralverel.tool.TpqsActivity.class);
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

    /** The loading dialog, shown while a request waits for its answer. */
    public static Dialog httpClient;

    /** Shows the loading dialog over the activity. */
    public static void showLoading(Activity activity) {
        httpClient = new Dialog(activity);
        httpClient.setContentView(new ProgressBar(activity));
        httpClient.setCancelable(false);
        httpClient.show();
    }

    /**
     * Writes the bitmap as a PNG to the external storage root + relDir + fileName, making the
     * folders first. Returns the file's absolute path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String relDir, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + relDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The text between the first start marker and the next end marker after it; "" when the text
     * is null or either marker is missing.
     */
    public static String extractBetween(String text, String start, String end) {
        if (text == null) return "";
        int from = text.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    /** True while the loading dialog is up: a second tap starts no second request. */
    public static boolean isLoading() {
        return httpClient != null && httpClient.isShowing();
    }

    /** Keeps value under key in the app's preferences (e.g. the last play address, "播放地址"). */
    public static void saveValue(Context context, String key, String value) {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
