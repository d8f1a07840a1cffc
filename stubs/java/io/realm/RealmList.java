// Stand-in for Realm Java's io.realm.RealmList (Realm's native store cannot run on the JVM).
// A plain list; when a model is stored, Realm gives the row a new RealmList of the stored rows.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
