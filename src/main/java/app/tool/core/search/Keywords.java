/*
 * Fills nine static label arrays from HtmlUtils.labels, one per group number from 1 to 9, when the
 * class is first used.
 */
package app.tool.core.search;

import java.util.ArrayList;
import java.util.List;

import toolbox.ui.tools.listener.HtmlUtils;

/** The searchable tool names: the catalogue's groups 1 to 9. */
public class Keywords {
    public static String[] keywords1 = HtmlUtils.labels(1);
    public static String[] keywords2 = HtmlUtils.labels(2);
    public static String[] keywords3 = HtmlUtils.labels(3);
    public static String[] keywords4 = HtmlUtils.labels(4);
    public static String[] keywords5 = HtmlUtils.labels(5);
    public static String[] keywords6 = HtmlUtils.labels(6);
    public static String[] keywords7 = HtmlUtils.labels(7);
    public static String[] keywords8 = HtmlUtils.labels(8);
    public static String[] keywords9 = HtmlUtils.labels(9);
    /**
     * Starts empty; nothing here copies the nine arrays into it.
     */
    public static List<String> allKeywords = new ArrayList<>();
}
