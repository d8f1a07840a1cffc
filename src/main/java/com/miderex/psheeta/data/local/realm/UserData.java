/*
 * Realm-stored record of a user's full name, points and rank.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmObject;

public class UserData extends RealmObject {
    String fullName;
    int points;
    int rank;

    public UserData() {
    }
}
