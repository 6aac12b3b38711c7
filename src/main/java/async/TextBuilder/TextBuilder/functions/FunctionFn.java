/*
 * A single-method interface, usable as a lambda, whose step may throw any checked exception to its
 * caller.
 */
package async.TextBuilder.TextBuilder.functions;

/** One step of a pipeline: maps a value to another (GridSplitter, BitmapFileWriter, ImageUriFunction). */
public interface FunctionFn {
    Object apply(Object input) throws Exception;
}
