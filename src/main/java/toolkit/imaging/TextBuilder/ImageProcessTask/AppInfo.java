package toolkit.imaging.TextBuilder.ImageProcessTask;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set backed by an ArrayList: membership uses equals with a linear scan, and iteration follows
 * insertion order.
 */
public class AppInfo<E> extends AbstractSet<E> {

    public ArrayList<E> httpClient;

    public AppInfo() {
        httpClient = new ArrayList<E>(3);
    }

    @Override
    public boolean add(E object) {
        if (httpClient.contains(object)) {
            return false;
        } else {
            return httpClient.add(object);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return httpClient.iterator();
    }

    @Override
    public int size() {
        return httpClient.size();
    }

    /**
     * Later duplicates in collection are dropped; each first occurrence keeps its position.
     */
    public AppInfo(Collection<? extends E> collection) {
        httpClient = new ArrayList<E>(collection.size());
        Iterator<? extends E> iterator = collection.iterator();
        while (iterator.hasNext()) {
            E e = iterator.next();
            if (!httpClient.contains(e)) {
                httpClient.add(e);
            }
        }
    }
}
