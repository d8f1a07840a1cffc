// Stand-in for Realm Java's io.realm.Realm (its native store runs only on Android and needs Gradle's
// bytecode transformer). One in-memory store for the whole process: a table of rows per model class,
// where a row is the model object itself. copyToRealmOrUpdate upserts by the @PrimaryKey field, and does
// the same for the RealmObjects and RealmLists inside, so one key is one object everywhere. All access
// holds one lock, as Rx runs queries on io threads.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new LinkedHashMap<>();
    private static Context application;
    /** The thread inside executeTransaction; writes from any other thread are refused. */
    private static Thread writer;

    private boolean closed;

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Opens the store of this application. The store lives with the application object, as the
     * real file lives in the app's own folder: a new application (a fresh install) starts empty.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (app != application) TABLES.clear();
            application = app;
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (application == null) {
                throw new IllegalStateException("The store is not started: Realm.init(Context) comes first.");
            }
        }
        // A new instance per call, so closing one leaves the others open; Realm keeps one
        // reference-counted instance per thread.
        return new Realm();
    }

    public void close() {
        closed = true;
    }

    void checkOpen() {
        // Only closing is checked here; Realm also throws when an instance is used on a thread
        // other than the one that opened it.
        if (closed) throw new IllegalStateException("This instance is closed.");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /** Runs the transaction holding the store's lock, so no other thread reads or writes meanwhile. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (LOCK) {
            Thread outer = writer;
            writer = Thread.currentThread();
            try {
                // An exception leaves the writes made so far in place; Realm cancels the whole
                // transaction instead.
                transaction.execute(this);
            } finally {
                writer = outer;
            }
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        synchronized (LOCK) {
            checkInTransaction();
            if (primaryKey(object.getClass()) == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                        + object.getClass());
            }
            @SuppressWarnings("unchecked")
            E row = (E) upsert(object, new IdentityHashMap<>());
            return row;
        }
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(copyToRealmOrUpdate(object));
        }
        return rows;
    }

    public void deleteAll() {
        checkOpen();
        synchronized (LOCK) {
            checkInTransaction();
            for (List<RealmObject> table : TABLES.values()) {
                for (RealmObject row : table) row.managed = false;
            }
            TABLES.clear();
        }
    }

    static void delete(RealmObject object) {
        synchronized (LOCK) {
            checkInTransaction();
            if (!object.managed) {
                throw new IllegalArgumentException("Only a stored object can be deleted.");
            }
            table(object.getClass()).removeIf(row -> row == object);
            object.managed = false;
            // Links to the deleted row are dropped from every other row.
            for (List<RealmObject> rows : TABLES.values()) {
                for (RealmObject row : rows) {
                    for (Field field : fields(row.getClass())) {
                        Object value = get(field, row);
                        if (value == object) set(field, row, null);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(element -> element == object);
                        }
                    }
                }
            }
        }
    }

    private static void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Writes happen inside executeTransaction only.");
        }
    }

    /** Stores the object's fields in the row with its key (a new row if none), recursing into links. */
    private static RealmObject upsert(RealmObject object, Map<RealmObject, RealmObject> done) {
        RealmObject row = done.get(object);
        if (row != null) return row;
        Class<?> type = object.getClass();
        if (object.managed) {
            row = object;
        } else {
            Field key = primaryKey(type);
            if (key != null) {
                Object id = get(key, object);
                for (RealmObject candidate : table(type)) {
                    if (Objects.equals(get(key, candidate), id)) row = candidate;
                }
            }
            if (row == null) {
                row = newRow(type);
                table(type).add(row);
            }
        }
        done.put(object, row);
        for (Field field : fields(type)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = upsert((RealmObject) value, done);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmObject ? upsert((RealmObject) element, done) : element);
                    }
                }
                value = list;
            }
            set(field, row, value);
        }
        return row;
    }

    private static RealmObject newRow(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmObject row = (RealmObject) constructor.newInstance();
            row.managed = true;
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> rows(Class<E> type) {
        return (List<E>) table(type);
    }

    private static List<RealmObject> table(Class<?> type) {
        List<RealmObject> table = TABLES.get(type);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(type, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** The stored fields of a model: its own and its model superclasses', less static and transient. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException(type.getSimpleName() + " has no field " + name);
    }

    static Object read(RealmObject row, String name) {
        return get(field(row.getClass(), name), row);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Equality as a query sees it: numbers by value, whatever their boxed type. */
    static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return compare((Number) stored, (Number) value) == 0;
        }
        return Objects.equals(stored, value);
    }

    static int compare(Number a, Number b) {
        if (isIntegral(a) && isIntegral(b)) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
