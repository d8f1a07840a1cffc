/*
 * Holds one book decoded from a server reply. It has an empty constructor and setters so a JSON
 * mapper can fill it, and numOfUnits is 0 when the reply lacks that field.
 */
package com.miderex.psheeta.network.data;

/**
 * A book of a category with its number of units.
 */
public class BookResponse {
    private String bookId;
    private String bookName;
    private int numOfUnits;

    public BookResponse() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getNumOfUnits() {
        return numOfUnits;
    }

    public void setNumOfUnits(int numOfUnits) {
        this.numOfUnits = numOfUnits;
    }
}
