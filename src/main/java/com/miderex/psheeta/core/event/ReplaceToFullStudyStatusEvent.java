/*
 * Event carrying a study-type title, a CategoryType list and an int colour id, all fixed at
 * construction.
 */
package com.miderex.psheeta.core.event;

import com.miderex.psheeta.data.local.uimodel.CategoryType;

import java.util.List;

public class ReplaceToFullStudyStatusEvent {

    int colorId;
    private List<CategoryType> studyTypeList;
    private String studyTypeTitle;

    public ReplaceToFullStudyStatusEvent(String studyTypeTitle, List<CategoryType> studyTypeList, int colorId) {
        this.studyTypeTitle = studyTypeTitle;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // getStudyTypeList.
        this.studyTypeList = studyTypeList;
        this.colorId = colorId;
    }

    public List<CategoryType> getStudyTypeList() {
        return studyTypeList;
    }

    public String getStudyTypeTitle() {
        return studyTypeTitle;
    }

    public int getColorId() {
        return colorId;
    }
}
