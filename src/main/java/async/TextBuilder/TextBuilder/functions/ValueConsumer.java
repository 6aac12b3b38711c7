/*
 * A single-method interface, usable as a lambda, that takes one untyped value and returns nothing.
 */
package async.TextBuilder.TextBuilder.functions;

/** Receives a pipeline's value or its error (DelayedCheckTask, GridErrorConsumer, FileScanNotifier, ErrorConsumer). */
public interface ValueConsumer {
    void accept(Object value);
}
