/*
 * Holds twenty integer attribute ids in one public static array; nothing in this class reads or
 * changes them.
 */
package app.res.core;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    public static final int[] attrIds = {2130903556, 2130903557, 2130903558, 2130903845, 2130903846,
            2130903916, 2130903917, 2130903919, 2130903920, 2130903922, 2130903923, 2130903925, 2130903926, 2130903928,
            2130903929, 2130903930, 2130903931, 2130903932, 2130903937, 2130903942};
}
