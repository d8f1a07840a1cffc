// Stand-in for Realm Java's io.realm.RealmObject (Realm's native store cannot run on the JVM).
// A stored row is the model object itself, flagged as managed by io.realm.Realm.
package io.realm;

public abstract class RealmObject {

    /** Set by Realm when this object is the stored row; copies made with `new` are unmanaged. */
    boolean managed;

    public boolean isManaged() {
        return managed;
    }

    /** Removes a stored row; must run inside a write transaction. */
    public static <E extends RealmObject> void deleteFromRealm(E object) {
        Realm.delete(object);
    }
}
