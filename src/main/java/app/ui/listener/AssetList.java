/*
 * Opens a bundled asset, parses all of its text as one JSON array and turns each element object
 * into a HashMap row that keeps every key. Rows come back in array order in a new list, and any
 * failure aborts the whole read.
 */
package app.ui.listener;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Reads a list that ships with the app (a JSON array of objects in assets/) into rows. */
public final class AssetList {
    public static ArrayList<HashMap<String, Object>> read(Context context, String asset) {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        try (InputStream in = context.getAssets().open(asset)) {
            // The whole asset is read into memory and decoded as UTF-8 before parsing; an empty
            // array gives an empty list.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // getString coerces values, so numbers and booleans are stored as their text.
                    item.put(key, object.getString(key));
                }
                items.add(item);
            }
        } catch (Exception e) {
            // A missing asset, bad JSON or a non-object element all end in one unchecked exception
            // wrapping the cause, so callers never get a partial list.
            throw new IllegalStateException(e);
        }
        return items;
    }
}
