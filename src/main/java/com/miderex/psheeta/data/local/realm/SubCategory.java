/*
 * Realm model for a named group of units, keyed by its id. The copy constructor builds an
 * unmanaged copy: it takes id and name and rebuilds the units as a new list of Unit copies, so the
 * result stays usable after its Realm is closed. copySubCategories applies the same copy to each
 * item of a list.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SubCategory extends RealmObject {

    /**
     * Primary key, so copyToRealmOrUpdate replaces any stored sub-category with the same id.
     */
    @PrimaryKey String id;
    String name;
    RealmList<Unit> units;

    public SubCategory(String id, String name, RealmList<Unit> units) {
        this.id = id;
        this.name = name;
        this.units = units;
    }

    public SubCategory() {
    }

    public SubCategory(SubCategory category) {
        this.id = category.getId();
        this.name = category.getName();
        // The source's units are iterated directly, so a null units list throws here.
        this.units = copyUnits(category.getUnits());
    }

    private RealmList<Unit> copyUnits(RealmList<Unit> units) {
        RealmList<Unit> unitList = new RealmList<>();
        for (Unit unit : units) {
            unitList.add(new Unit(unit));
        }
        return unitList;
    }

    private RealmList<SubCategory> copySubCategories(RealmList<SubCategory> categories) {
        RealmList<SubCategory> list = new RealmList<>();
        for (SubCategory subCategory : categories) {
            list.add(new SubCategory(subCategory));
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<Unit> getUnits() {
        return units;
    }

    public void setUnits(RealmList<Unit> units) {
        this.units = units;
    }

}
