/*
 * Tool-name lists built from the HtmlUtils catalogue, plus opening a tool by its name.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import toolbox.ui.tools.listener.HtmlUtils;

/** The tool names of the 发现 tab and of the search, and opening a tool by its name. */
public class SearchData {
    /** The 发现 tab's tools (group 9 of the catalogue). */
    public static String[] callback = HtmlUtils.labels(9);
    /**
     * The same array as callback, computed once at class initialisation, so a change to either
     * one's elements shows in both.
     */
    public static String[] defaultNames = callback;
    /** The names of the remote 更多选项 entries. */
    public static List<String> selectedTags = new ArrayList<>();

    public static void open(Activity activity, String name) {
        HtmlUtils.open(activity, name);
    }
}
