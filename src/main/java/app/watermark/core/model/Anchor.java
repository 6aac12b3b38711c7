/*
 * Defines an empty model class with no fields or methods.
 */
package app.watermark.core.model;

public class Anchor {
    }
