/*
 * Extends HeaderSource with read access to the handshake's request path.
 */
package analytics.autotrack.exposure;

/** The request path of a handshake as the server received it. */
public interface PatternProvider extends HeaderSource {
    String getPattern();
}
