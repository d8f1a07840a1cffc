/*
 * Realm record that marks a unit as done, keyed by the unit's identifier with a long timestamp, so
 * each unitId has at most one record. UNIT_ID names the key field for queries.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UnitDone extends RealmObject {
    public static final String UNIT_ID = "unitId";
    @PrimaryKey
    String unitId;
    long timestamp;

    public UnitDone(String unitId, long timestamp) {
        this.unitId = unitId;
        this.timestamp = timestamp;
    }

    /**
     * No-argument constructor required by Realm.
     */
    public UnitDone() {
    }

    public UnitDone(UnitDone done) {
        this.unitId = done.getUnitId();
        this.timestamp = done.getTimestamp();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
