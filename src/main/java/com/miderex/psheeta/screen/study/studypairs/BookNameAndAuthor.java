package com.miderex.psheeta.screen.study.studypairs;

/**
 * A unit's book name with its category's author line, shown in the study screen's title.
 */
public class BookNameAndAuthor {
    /**
     * Immutable: both fields are set once in the constructor and never change afterwards.
     */
    private final String bookName;
    private final String author;

    public BookNameAndAuthor(String bookName, String author) {
        this.bookName = bookName;
        this.author = author;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }
}
