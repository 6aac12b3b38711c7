/*
 * A set that keeps its elements in insertion order in a list and rejects any element equal to one
 * already held. It checks membership with a linear contains scan, so each add costs time
 * proportional to the current size.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AppInfo<E> extends AbstractSet<E> {

    public ArrayList<E> items;

    public AppInfo() {
        items = new ArrayList<E>(3);
    }

    @Override
    public boolean add(E object) {
        if (items.contains(object)) {
            return false;
        } else {
            return items.add(object);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    public AppInfo(Collection<? extends E> collection) {
        items = new ArrayList<E>(collection.size());
        Iterator<? extends E> iterator = collection.iterator();
        while (iterator.hasNext()) {
            E e = iterator.next();
            // When several equal elements are passed in, the first one wins and keeps its
            // position.
            if (!items.contains(e)) {
                items.add(e);
            }
        }
    }
}
