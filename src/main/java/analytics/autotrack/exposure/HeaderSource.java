/*
 * A read-only view of handshake header fields and a body: names() gives the header keys, and get()
 * looks up each one.
 */
package analytics.autotrack.exposure;

import java.util.Iterator;

/** The header fields (and body) of one side of the trace connection's handshake. */
public interface HeaderSource {
    Iterator<String> names();

    boolean contains(String key);

    String get(String key);

    byte[] getBody();
}
