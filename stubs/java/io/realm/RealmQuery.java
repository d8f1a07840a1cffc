// Stand-in for Realm Java's io.realm.RealmQuery (Realm's native store cannot run on the JVM).
// Filters the rows of one model class by equality on fields named as in the model, read by reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Realm.field(type, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /** The first matching row, or null. */
    public E findFirst() {
        List<E> rows = matching();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matching());
    }

    /** The smallest value of the field among the matching rows, or null when none has one. */
    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    /** The largest value of the field among the matching rows, or null when none has one. */
    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    private Number extreme(String fieldName, int sign) {
        Realm.field(type, fieldName);
        Number best = null;
        for (E row : matching()) {
            Number value = (Number) Realm.read(row, fieldName);
            if (value != null && (best == null || sign * Realm.compare(value, best) > 0)) best = value;
        }
        return best;
    }

    private List<E> matching() {
        realm.checkOpen();
        List<E> result = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (E row : Realm.rows(type)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    match = Realm.same(Realm.read(row, fields.get(i)), values.get(i));
                }
                if (match) result.add(row);
            }
        }
        return result;
    }
}
