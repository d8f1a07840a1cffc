/*
 * Parcelable model of one subcategory's progress, as a count done out of a total. CategoryType
 * averages getProgress over getTotal across its list of these entries. An instance can be made
 * directly or through the Builder, which hands its three fields straight to the constructor. In a
 * Parcel, progress and total travel together as one two-element int array after the name.
 */
package com.miderex.psheeta.data.local.uimodel;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryType implements Parcelable {
    private String name;
    private int progress;
    private int total;
    public SubCategoryType() {
    }

    public SubCategoryType(String name, int progress, int total) {
        this.name = name;
        this.progress = progress;
        this.total = total;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        private int progress;
        private int total;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setTotal(int total) {
            this.total = total;
            return this;
        }

        public SubCategoryType build() {
            return new SubCategoryType(this.name, this.progress, this.total);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubCategoryType> CREATOR = new Parcelable.Creator<SubCategoryType>() {
        public SubCategoryType createFromParcel(Parcel in) {
            return new SubCategoryType(in);
        }

        public SubCategoryType[] newArray(int size) {
            return new SubCategoryType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Order inside the array matters: index 0 is progress and index 1 is total, which matches
        // how the Parcel constructor unpacks it.
        dest.writeIntArray(new int[]{progress, total});
    }

    private SubCategoryType(Parcel in) {
        this.name = in.readString();

        // readIntArray fills an existing array that must have the written length, so a two-slot
        // array is created first.
        int[] temp = {0, 0};
        in.readIntArray(temp);
        this.progress = temp[0];
        this.total = temp[1];
    }

    /**
     * Casting before dividing keeps the fraction: progress 3 with total 4 gives 0.75, not the
     * integer result 0.
     */
    public double getProgressFromTotal() {
        return (double) progress / total;
    }
}
