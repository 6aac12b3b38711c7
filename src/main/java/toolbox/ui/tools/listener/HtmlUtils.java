/*
 * Static UI helpers built around a catalogue that maps tool names to screen classes. The static
 * block fills tools in insertion order. groupOf finds a name's screen class and matches its simple
 * name against groupScreens. labels lists one group's names in catalogue order, and the many
 * dispatchers route a tapped name through openInGroup, or straight to open, which starts the
 * screen. Favourites are a JSON list that is read and rewritten whole through Gson. Shared static
 * state includes the loading dialog in httpClient, which showLoading replaces and isLoading reads.
 */
package toolbox.ui.tools.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.ralverel.tool.AppActivity;
import com.ralverel.tool.BlurActivity;
import com.ralverel.tool.DayActivity;
import com.ralverel.tool.HideActivity;
import com.ralverel.tool.LjqActivity;
import com.ralverel.tool.HhshActivity;
import com.ralverel.tool.KwjActivity;
import com.ralverel.tool.LowActivity;
import com.ralverel.tool.MusicActivity;
import com.ralverel.tool.NineActivity;
import com.ralverel.tool.NoteActivity;
import com.ralverel.tool.SpyActivity;
import com.ralverel.tool.TpsmActivity;
import com.ralverel.tool.VoiceActivity;
import com.ralverel.tool.WifiActivity;
import com.ralverel.tool.WyhyActivity;
import com.ralverel.tool.ZdActivity;
import com.ralverel.tool.widget.LiquidCircleView;
import com.ralverel.tool.QinActivity;
import com.ralverel.tool.SjsActivity;
import com.ralverel.tool.ZjdActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.media.app.ui.HomeTabPage;
import com.ralverel.tool.SearchActivity;

import common.file.util.StorageUtils;

/** The app's shared UI, loading and text helpers. */
public class HtmlUtils {

    /** The tool catalogue: each tool's name and the screen that it opens. */
    public static final LinkedHashMap<String, Class<?>> tools = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, and labels returns names in that order, so moving a
        // put reorders every list built from the catalogue. A repeated key would replace the
        // earlier screen but keep its first position.
        tools.put("B站封面提取", com.ralverel.tool.BiliActivity.class);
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
        tools.put("视频解析", com.ralverel.tool.VideoActivity.class);
        tools.put("Tpyj", com.ralverel.tool.TpyjActivity.class);
        tools.put("图片黑白", com.ralverel.tool.TphbActivity.class);
        tools.put("图片像素化", com.ralverel.tool.TpxsActivity.class);
        tools.put("图片压缩", com.ralverel.tool.TpysActivity.class);
        tools.put("图片加文字", com.ralverel.tool.TpwzActivity.class);
        tools.put("Tpqs", com.ralverel.tool.TpqsActivity.class);
        tools.put("语音包", ZdActivity.class);
        tools.put("QQ语音", VoiceActivity.class);
        tools.put("WiFi密码", WifiActivity.class);
        tools.put("软件管理", AppActivity.class);
        tools.put("记事本", NoteActivity.class);
        tools.put("量角器", LjqActivity.class);
        tools.put("水平仪", SpyActivity.class);
        tools.put("历史上的今天", DayActivity.class);
        tools.put("音乐", MusicActivity.class);
        tools.put("网页编辑器", WyhyActivity.class);
        tools.put("工具搜索", SearchActivity.class);
        tools.put("亲戚称呼", QinActivity.class);
        tools.put("做决定", ZjdActivity.class);
        tools.put("随机数", SjsActivity.class);
        tools.put("清理空文件夹", KwjActivity.class);
        tools.put("好好说话", HhshActivity.class);
        tools.put("馒头宝影视①", com.ralverel.tool.MhysActivity.class);
        tools.put("影视搜索①", com.ralverel.tool.SouActivity.class);
        tools.put("头像大全", com.ralverel.tool.TxActivity.class);
        tools.put("壁纸大全", com.ralverel.tool.BizhiActivity.class);
        tools.put("Wzbz", com.ralverel.tool.WzbzActivity.class);
        tools.put("Kstj", com.ralverel.tool.KstjActivity.class);
        tools.put("网页图片提取", com.ralverel.tool.WytpActivity.class);
        tools.put("表情包搜索", com.ralverel.tool.BqbActivity.class);
        tools.put("馒头宝影视②", com.ralverel.tool.Mhys1Activity.class);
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
        // GradientDrawable takes eight values, an x and a y radius per corner, so each dp radius
        // is written twice. With density 3, topLeft 8 gives 24 px on both axes.
        shape.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        // With no mask layer, the ripple is masked by the rounded shape itself, so it stays inside
        // the corners.
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null));
    }

    /**
     * Reads a JSON array of objects from the app's assets as a list of rows (key -> value); a
     * missing or malformed file gives the rows read so far.
     */
    public static ArrayList<HashMap<String, Object>> readJsonList(Context context, String asset) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        // try-with-resources closes the asset stream on every path, including the caught failures.
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole asset is buffered before parsing, because JSONArray needs the complete
            // text.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object, and the catch then
                // returns the rows added before it; for example, [{}, 1] gives one row.
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> row = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values are stored as org.json returns them, so nested objects and arrays
                    // stay JSONObject and JSONArray, and a JSON null stays JSONObject.NULL.
                    row.put(key, object.get(key));
                }
                rows.add(row);
            }
        } catch (IOException | JSONException ignored) {
        }
        return rows;
    }

    /** The loading dialog, shown while a request waits for its answer. */
    public static Dialog httpClient;

    /** Shows the loading dialog, the app's loading ring (LiquidCircleView), over the activity. */
    public static void showLoading(Activity activity) {
        // Each call creates a new Dialog and overwrites the field, so isLoading only sees the
        // latest one.
        httpClient = new Dialog(activity);
        // 96 dp converted to pixels (192 at density 2); the ring's content view is sized square to
        // it.
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        httpClient.setContentView(new LiquidCircleView(activity, null), new ViewGroup.LayoutParams(size, size));
        // Not cancelable, so back and outside taps leave it showing; the code that started the
        // request has to dismiss it.
        httpClient.setCancelable(false);
        httpClient.show();
    }

    /**
     * Writes the bitmap as a PNG to the external storage root + relDir + fileName, making the
     * folders first. Returns the file's absolute path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String relDir, String fileName) {
        // No separator is inserted, so relDir has to start with a slash; "/pics/" gives the
        // storage root followed by /pics/.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + relDir);
        // The result of mkdirs is not checked; a folder that could not be made shows up as the
        // IOException below, which returns null.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; compress returning false
            // also gives null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * The request guard: true while a proxy is set for HTTP (the requests would pass through a
     * third party), and then the callers send nothing.
     */
    public static boolean isNetworkAvailable() {
        // Only a non-null, non-empty http.proxyHost makes this true; the https and SOCKS proxy
        // properties are not read.
        String proxy = System.getProperty("http.proxyHost");
        return proxy != null && !proxy.isEmpty();
    }

    /** The text after the first start up to the next end; "" when src is null or either is missing. */
    public static String extractBetween(String src, String start, String end) {
        if (src == null) return "";
        // A null start or end throws NullPointerException from indexOf.
        int from = src.indexOf(start);
        if (from < 0) return "";
        // Example: for src "a[b]c", start "[" and end "]", from becomes 2 and to is 3, giving "b".
        // An empty start matches at index 0.
        from += start.length();
        int to = src.indexOf(end, from);
        return to < 0 ? "" : src.substring(from, to);
    }

    /**
     * The catalogue's groups by screen class name: 1 文字工具, 2 实用工具, 3 图片工具, 4 图片处理,
     * 5 图片素材, 6 影音娱乐, 7 生活助手, 9 影视 (the 发现 tab); a screen named in none is in group 8.
     */
    public static final String[][] groupScreens = {
            {"Base64Activity", "Rc4Activity", "Utf8Activity", "SxbActivity", "MsdmActivity", "MnywActivity",
                    "ChaiActivity", "TswbActivity", "JzzhActivity", "JstcActivity", "SjywActivity"},
            {"QinActivity", "ZjdActivity", "SjsActivity", "KwjActivity", "HhshActivity"},
            {"NineActivity", "HideActivity", "LowActivity", "BlurActivity", "TpsmActivity"},
            {"TpyjActivity", "TphbActivity", "TpxsActivity", "TpysActivity", "TpwzActivity", "TpqsActivity"},
            {"BqbActivity", "BizhiActivity", "WzbzActivity", "WytpActivity", "KstjActivity"},
            {"MusicActivity", "VoiceActivity", "ZdActivity"},
            {"WifiActivity", "AppActivity", "NoteActivity", "DayActivity", "LjqActivity", "SpyActivity"},
            {},
            {"MhysActivity", "Mhys1Activity", "Sou1Activity", "SouActivity", "Sou2Activity", "TvActivity", "VideoActivity"}};

    /** Label of an unused donate entry. */
    public static String donateLabel;

    /** The group (1 to 9) of a catalogued tool. */
    public static int groupOf(String name) {
        // A name missing from the catalogue gives a null screen, which matches no group and so
        // ends up in 8.
        Class<?> screen = tools.get(name);
        for (int g = 0; g < groupScreens.length; g++) {
            // The group number is the index plus one. Index 7 is empty, so 8 is only reached by
            // falling out of the loop. Example: 工具搜索's SearchActivity is in no list and gives 8,
            // while 电视直播's TvActivity is at index 8 and gives 9.
            if (screen != null && Arrays.asList(groupScreens[g]).contains(screen.getSimpleName())) return g + 1;
        }
        return 8;
    }

    /** The names of a group's tools, in catalogue order. */
    public static String[] labels(int group) {
        // Calls groupOf for every catalogue entry, and each call scans the group lists. labels(9)
        // gives the names whose screens are in the last list, such as 电视直播 and 视频解析.
        ArrayList<String> names = new ArrayList<>();
        for (String name : tools.keySet()) {
            if (groupOf(name) == group) names.add(name);
        }
        return names.toArray(new String[0]);
    }

    /** Opens the named tool's screen; a name without a screen opens nothing. */
    public static boolean open(Context context, String name) {
        // Only catalogued names open anything. No FLAG_ACTIVITY_NEW_TASK is set, so the context is
        // expected to be an activity.
        Class<?> screen = name == null ? null : tools.get(name);
        if (screen == null) return false;
        context.startActivity(new Intent(context, screen));
        return true;
    }

    /** Opens the tool if it is in the group; the eighth dispatcher also takes the 发现 group. */
    static void openInGroup(Context context, String name, int group) {
        int g = groupOf(name);
        // Example: 视频解析 is in group 9, so openFeatureGroupEight and processItem8 open it, while
        // openFeatureGroupSeven does nothing. A tool from any other group is ignored without
        // notice.
        if (g == group || (group == 8 && g == 9)) open(context, name);
    }

    /**
     * Each dispatcher fixes one group for openInGroup, so a name tapped in another group's list
     * opens nothing.
     */
    public static void openFeatureGroupOne(Context context, String name) { openInGroup(context, name, 1); }
    public static void openFeatureGroupTwo(Context context, String name) { openInGroup(context, name, 2); }
    public static void openFeatureGroupThree(Context context, String name) { openInGroup(context, name, 3); }
    public static void openFeatureGroupFour(Context context, String name) { openInGroup(context, name, 4); }
    public static void openFeatureGroupFive(Context context, String name) { openInGroup(context, name, 5); }
    public static void openFeatureGroupSix(Context context, String name) { openInGroup(context, name, 6); }
    public static void openFeatureGroupSeven(Context context, String name) { openInGroup(context, name, 7); }
    public static void openFeatureGroupEight(Context context, String name) { openInGroup(context, name, 8); }

    /**
     * These route exactly like the openFeatureGroup methods, group for group.
     */
    public static void processItem1(Context context, String name) { openInGroup(context, name, 1); }
    public static void processItem2(Context context, String name) { openInGroup(context, name, 2); }
    public static void processItem3(Context context, String name) { openInGroup(context, name, 3); }
    public static void processItem4(Context context, String name) { openInGroup(context, name, 4); }
    public static void processItem5(Context context, String name) { openInGroup(context, name, 5); }
    public static void processItem6(Context context, String name) { openInGroup(context, name, 6); }
    public static void processItem7(Context context, String name) { openInGroup(context, name, 7); }
    /** The 发现 tab's listener (MovieItemOpenListener) opens 馒头宝影视② and 影视搜索 itself. */
    public static void processItem8(Context context, String name) {
        // Names are compared exactly; every other group-8 or group-9 name still goes through
        // openInGroup.
        if (!"馒头宝影视②".equals(name) && !"影视搜索".equals(name)) openInGroup(context, name, 8);
    }

    /**
     * Unlike the group dispatchers, these open any catalogued name, whatever its group.
     */
    public static void applyChipB(Context context, String name) { open(context, name); }
    public static void applyChipC(Context context, String name) { open(context, name); }
    public static void applyChipD(Context context, String name) { open(context, name); }
    public static void applyChipE(Context context, String name) { open(context, name); }
    public static void applyChipF(Context context, String name) { open(context, name); }
    public static void applyChipG(Context context, String name) { open(context, name); }

    /** The favourites file: a JSON list of objects with the key "name". */
    public static String favoritesPath() {
        // The relative path is appended to the base path with no separator, so it carries its own
        // leading slash.
        return StorageUtils.getBasePath().concat("/馒头宝/.功能收藏");
    }

    /** The saved favourites; an empty list when there are none or the file can't be read. */
    public static ArrayList<HashMap<String, Object>> readFavorites() {
        try {
            // The type token comes from HomeTabPage. Any exception from reading or parsing is
            // swallowed, and a null result also falls through to an empty list.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(StorageUtils.readText(favoritesPath()), new HomeTabPage(null).getType());
            if (list != null) return list;
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    /** Adds the tool to the favourites. */
    public static void quickApply(Context context, String name) {
        // The list is read fresh, checked, appended to and written back whole, so the file is the
        // only store and every successful call rewrites it.
        ArrayList<HashMap<String, Object>> list = readFavorites();
        for (Map<String, Object> item : list) {
            // Duplicates are found with equals on the "name" value; a null name throws
            // NullPointerException here, before anything is written.
            if (name.equals(item.get("name"))) {
                Toast.makeText(context, "已收藏", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        HashMap<String, Object> item = new HashMap<>();
        item.put("name", name);
        list.add(item);
        // Entries already in the file keep any other keys, because each row is written back as it
        // was read.
        StorageUtils.writeText(favoritesPath(), new Gson().toJson(list));
        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
    }

    /** The donation way chosen in the donate dialog: 支付宝, 微信 or QQ. */
    public static String payType;
    /** True while the loading dialog is up: a second tap starts no second request. */
    public static boolean isLoading() {
        // False before the first showLoading call and after the latest dialog has been dismissed.
        return httpClient != null && httpClient.isShowing();
    }

    /** The last answer parsed into a map. */
    public static java.util.HashMap<String, Object> resultMap;
    /** Keeps value under key in the app's preferences (e.g. the last play address, "播放地址"). */
    public static void saveValue(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes the "data" file in the
        // background, so a read right after this sees the new value.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The browsers' download sheet for url: a file name, then DownloadConfirmClickListener fetches it into 馒头宝/文件下载. */
    public static void openDownloadSheet(Activity activity, String url) {
        core.ui.widget.sheet.bottom.EditBottomSheetDialog sheet = new core.ui.widget.sheet.bottom.EditBottomSheetDialog(activity, com.mantou.app.R.style.BottomSheetEdit);
        View view = View.inflate(activity, com.mantou.app.R.layout.dialog_download, null);
        sheet.setContentView(view);
        view.findViewById(com.mantou.app.R.id.download_cancel).setOnClickListener(new CancelDialogListener(sheet));
        // findViewById infers each view type from the constructor parameters, so an id bound to a
        // different view class fails with ClassCastException when the listener is built. The page
        // url goes in the fileName slot, and the folder string starts and ends with a slash for
        // the base-path concatenation.
        view.findViewById(com.mantou.app.R.id.download_go).setOnClickListener(new DownloadConfirmClickListener(view.findViewById(com.mantou.app.R.id.download_name),
                view.findViewById(com.mantou.app.R.id.download_layout), view.findViewById(com.mantou.app.R.id.download_go),
                view.findViewById(com.mantou.app.R.id.download_progress), "/馒头宝/文件下载/", url, sheet, activity));
        // Both listeners are attached before show, so the buttons respond as soon as the sheet
        // appears.
        sheet.show();
    }
}
