// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm's native store cannot run on the JVM).
// Marks the field that the in-memory store in io.realm.Realm upserts by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
