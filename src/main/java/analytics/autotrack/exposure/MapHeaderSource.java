/*
 * Header lookup backed by a case-insensitive TreeMap that callers fill through the public field;
 * names come back in case-insensitive sorted order, lookups of "Host" and "host" hit the same
 * entry, and there is no body.
 */
package analytics.autotrack.exposure;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class MapHeaderSource implements HeaderSource {
    public TreeMap<String, String> headers;

    public MapHeaderSource() {
        headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public Iterator<String> names() {
        // The key set is wrapped as unmodifiable, so the iterator cannot remove headers.
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public boolean contains(String key) {
        return headers.containsKey(key);
    }

    @Override
    public String get(String key) {
        String value = headers.get(key);
        // A missing header reads as an empty string, so get never returns null.
        if(value == null){
            value = "";
        }
        return value;
    }

    @Override
    public byte[] getBody() {
        return null;
    }
}
