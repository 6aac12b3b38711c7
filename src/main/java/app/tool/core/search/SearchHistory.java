/*
 * One process-wide history list. add moves a name to the front, so adding b to [a, b, c] gives [b,
 * a, c].
 */
package app.tool.core.search;

import java.util.ArrayList;
import java.util.List;

/** The names searched for and opened, the latest first. */
public class SearchHistory {
    private static final SearchHistory INSTANCE = new SearchHistory();
    private final List<String> items = new ArrayList<>();

    public static SearchHistory getInstance() {
        return INSTANCE;
    }

    public List<String> getItems() {
        // Returns the live list, so a caller's changes alter the history itself.
        return items;
    }

    public void add(String name) {
        // Removing first keeps each name in the list at most once.
        items.remove(name);
        items.add(0, name);
    }
}
