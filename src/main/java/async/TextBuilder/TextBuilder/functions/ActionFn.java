/*
 * A single-method interface taking and returning nothing, so it can be written as a lambda.
 */
package async.TextBuilder.TextBuilder.functions;

/** Runs when a pipeline has finished (HtmlSavedNotice). */
public interface ActionFn {
    void run();
}
