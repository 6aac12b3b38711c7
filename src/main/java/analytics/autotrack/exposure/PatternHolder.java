/*
 * Adds a setter to PatternProvider, so the handshake path can be written as well as read.
 */
package analytics.autotrack.exposure;

/** The request path of a handshake the client is building. */
public interface PatternHolder extends PatternProvider {
    void setPattern(String pattern);
}
