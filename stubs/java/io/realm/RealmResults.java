// Stand-in for Realm Java's io.realm.RealmResults (Realm's native store cannot run on the JVM).
// A read-only list of the stored rows that matched a query when findAll ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> rows;

    /**
     * A fixed snapshot; Realm's RealmResults follow later writes live.
     */
    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
