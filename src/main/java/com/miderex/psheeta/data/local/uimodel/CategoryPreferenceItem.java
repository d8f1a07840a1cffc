/*
 * Parcelable UI model for a category the user can choose, with a name, an id, author-and-sponsor
 * text and a chosen flag. Items are equal and hash by id alone, so sets and list lookups treat two
 * items with the same id as one, whatever their name or chosen state. The Parcel constructor and
 * writeToParcel move the same four fields in the same sequence, and CREATOR uses that constructor
 * to rebuild an item from a Parcel.
 */
package com.miderex.psheeta.data.local.uimodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryPreferenceItem implements Parcelable {
    private String name;
    private String id;
    private boolean chosen;
    private String authorAndSponsor;
    public static final Parcelable.Creator<CategoryPreferenceItem> CREATOR = new Parcelable.Creator<CategoryPreferenceItem>() {
        public CategoryPreferenceItem createFromParcel(Parcel in) {
            return new CategoryPreferenceItem(in);
        }

        public CategoryPreferenceItem[] newArray(int size) {
            return new CategoryPreferenceItem[size];
        }
    };

    public CategoryPreferenceItem() {
    }

    public CategoryPreferenceItem(String name, String id, boolean chosen,String authorAndSponsor) {
        this.name = name;
        this.id = id;
        this.chosen = chosen;
        this.authorAndSponsor = authorAndSponsor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    /**
     * Returns a fixed 20, whatever the item's fields hold.
     */
    public Float getAvgTime() {
        return 20f;
    }

    /**
     * Only id is compared, and it must be non-null or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!(o instanceof CategoryPreferenceItem)) {
            return false;
        }
        CategoryPreferenceItem other = (CategoryPreferenceItem) o;
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Fields are read back in the order writeToParcel writes them: chosen flag, name, id, then
     * authorAndSponsor.
     */
    protected CategoryPreferenceItem(Parcel in) {
        chosen = in.readByte() != 0;
        name = in.readString();
        id = in.readString();
        authorAndSponsor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isChosen()? 1 : 0 );
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(authorAndSponsor);
    }

    public String getAuthorAndSponsor() {
        return authorAndSponsor;
    }
}
