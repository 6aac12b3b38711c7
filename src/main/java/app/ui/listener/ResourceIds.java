/*
 * Holds five public static int tables that are filled once, when the class is initialized, and
 * never change afterwards in this class. The tables hold 11, 9, 5, 8 and 12 entries, in the order
 * the fields are declared. In each table the values are listed in ascending order. In stringIds
 * they run as eight consecutive values. Nothing in these lines reads the tables; they are only
 * assembled here.
 */
package app.ui.listener;

public final class ResourceIds {
    public static final int[] layoutIds;
    public static final int[] drawableIds;
    public static final int[] menuIds;
    public static final int[] stringIds;
    public static final int[] attrIds;

    static {
        layoutIds = new int[] {
                2130903276,
                2130903332,
                2130903333,
                2130903334,
                2130903532,
                2130903680,
                2130903778,
                2130903823,
                2130903953,
                2130903989,
                2130904259
        };

        drawableIds = new int[] {
                2130903172,
                2130903173,
                2130903174,
                2130903175,
                2130903176,
                2130903530,
                2130903677,
                2130903678,
                2130903679
        };

        menuIds = new int[] {
                2130903041,
                2130903042,
                2130903043,
                2130903047,
                2130903048
        };

        stringIds = new int[] {
                2130903736,
                2130903737,
                2130903738,
                2130903739,
                2130903740,
                2130903741,
                2130903742,
                2130903743
        };

        attrIds = new int[] {
                2130903124,
                2130903342,
                2130903508,
                2130903509,
                2130903511,
                2130903599,
                2130903601,
                2130903893,
                2130903894,
                2130903895,
                2130903955,
                2130904253
        };
    }
}
