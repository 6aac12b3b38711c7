/*
 * Holds four constant int arrays of attribute ids, kept as plain static fields with no behavior.
 * Each array groups a fixed set of ids under its own name, and the numbers are stored as literals
 * rather than read from generated resource classes.
 */
package app.ui.graphics.res;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {

    public static final int[] ColorAttrs = {2130904003, 2130904004, 2130904056};
    public static final int[] TrimAttrs = {2130904002, 2130904022, 2130904057};
    public static final int[] StyleAttrs = {16842986, 16842987, 2130904002, 2130904005, 2130904006, 2130904007,
            2130904014, 2130904015, 2130904016, 2130904018, 2130904019, 2130904020, 2130904021, 2130904024, 2130904025,
            2130904026, 2130904027, 2130904028, 2130904029, 2130904031, 2130904032, 2130904033, 2130904034, 2130904037,
            2130904038, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051,
            2130904052, 2130904053, 2130904057, 2130904058};
    public static final int[] SizeAttrs = {2130903670, 2130903671};
}
