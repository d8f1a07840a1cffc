/*
 * Parcelable UI model for a study category: a title plus a list of SubCategoryType entries, each
 * with its own progress and total. The progress it reports is not the stored field. It is
 * recomputed from the sub-list on every call, as the mean completion fraction across the entries,
 * turned into a whole percentage. The stored progress only travels through the Parcel, and the
 * Builder always fills it with -1.
 */
package com.miderex.psheeta.data.local.uimodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryType implements Parcelable {
    String title;
    int progress;
    List<SubCategoryType> subStudyTypeList;

    public CategoryType() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each entry adds progress / (total * count), so the sum is the average of the per-entry
     * fractions. Example: entries 3/10 and 5/5 give 0.15 + 0.5 = 0.65, returned as 65. The int
     * cast truncates, so 0.657 also gives 65. An empty list returns 0.
     */
    public int getProgress() {
        float res = 0;
        for (SubCategoryType s : subStudyTypeList) {
            int subProgress = s.getProgress();
            res += subProgress / ((float) s.getTotal() * subStudyTypeList.size());

        }
        return (int) (res * 100);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public List<SubCategoryType> getSubStudyTypeList() {
        return subStudyTypeList;
    }

    public void setSubStudyTypeList(List<SubCategoryType> subStudyTypeList) {
        this.subStudyTypeList = subStudyTypeList;
    }

    public CategoryType(String title, int progress, List<SubCategoryType> subStudyTypeList) {
        this.title = title;
        this.progress = progress;
        this.subStudyTypeList = subStudyTypeList;
    }

    /**
     * Reads the title, the progress and the sub-list in the same order that writeToParcel writes
     * them.
     */
    protected CategoryType(Parcel in) {
        title = in.readString();
        progress = in.readInt();
        subStudyTypeList = in.createTypedArrayList(SubCategoryType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(progress);
        dest.writeTypedList(subStudyTypeList);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CategoryType> CREATOR = new Parcelable.Creator<CategoryType>() {
        @Override
        public CategoryType createFromParcel(Parcel in) {
            return new CategoryType(in);
        }

        @Override
        public CategoryType[] newArray(int size) {
            return new CategoryType[size];
        }
    };

    public static CategoryType.Builder builder() {
        return new CategoryType.Builder();
    }

    public static class Builder {
        private String title;
        private int progress;
        private List<SubCategoryType> subStudyTypeList;

        public CategoryType.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CategoryType.Builder setSubStudyTypeList(List<SubCategoryType> subStudyTypeList) {
            this.subStudyTypeList = subStudyTypeList;
            return this;
        }

        /**
         * The builder has no progress setter, so it passes -1. getProgress never reads that stored
         * value.
         */
        public CategoryType build() {
            return new CategoryType(this.title, -1, this.subStudyTypeList);
        }
    }


}
