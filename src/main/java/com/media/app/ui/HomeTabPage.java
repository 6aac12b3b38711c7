/*
 * Gson type token for a list of string-keyed maps; the constructor ignores its argument.
 */
package com.media.app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTabPage extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {

    public HomeTabPage(FavoritesFragment fragment) {
    }
}
