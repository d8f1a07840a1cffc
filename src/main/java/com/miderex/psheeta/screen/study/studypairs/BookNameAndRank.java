package com.miderex.psheeta.screen.study.studypairs;

/**
 * The name of a finished book with the user's rank, for the book-finished popup and status.
 */
public class BookNameAndRank {
    private final String bookName;
    /**
     * The rank is kept as passed in; no range is checked here.
     */
    private final int rank;

    public BookNameAndRank(String bookName, int rank) {
        this.bookName = bookName;
        this.rank = rank;
    }

    public String getBookName() {
        return bookName;
    }

    public int getRank() {
        return rank;
    }
}
