package com.media.app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parameterized with a list of string-keyed maps as its data type.
 */
public class HomeTabPage extends PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.OoOoOu193OoOoOuca2u193.oOooOu119oOooOu1051u119<ArrayList<HashMap<String, Object>>> {

    public HomeTabPage(FavoritesFragment fragment) {
    }
}
