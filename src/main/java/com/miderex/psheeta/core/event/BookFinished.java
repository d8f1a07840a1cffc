/*
 * Holds a finished book's name, two ints for title and subtitle, the user's rank, points to add
 * and a text to share, with getters only.
 */
package com.miderex.psheeta.core.event;

public class BookFinished {

    private int titleRes;
    private int subTitleRes;
    private String currentBookName;
    private int userRank;
    private int pointsToAdd;
    private String statusToShare;

    public int getUserRank() {
        return userRank;
    }

    public int getPointsToAdd() {
        return pointsToAdd;
    }

    public String getCurrentBookName() {
        return currentBookName;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubTitleRes() {
        return subTitleRes;
    }

    /**
     * Argument order differs from field order: the book name comes first, then title and subtitle
     * ints, rank, points and share text.
     */
    public BookFinished(String currentBookName, int titleRes, int subTitleRes, int userRank, int pointsToAdd, String statusToShare) {
        this.currentBookName = currentBookName;
        this.titleRes = titleRes;
        this.subTitleRes = subTitleRes;
        this.userRank = userRank;
        this.pointsToAdd = pointsToAdd;
        this.statusToShare = statusToShare;
    }

    public String getStatusToShare() {
        return statusToShare;
    }
}
