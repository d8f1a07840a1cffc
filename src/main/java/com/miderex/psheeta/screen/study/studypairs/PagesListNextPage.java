package com.miderex.psheeta.screen.study.studypairs;

import java.util.List;

/**
 * A lesson text split into pages, with the page the pager should open at.
 */
public class PagesListNextPage {
    private final List<CharSequence> pages;
    /**
     * Not checked against the size of pages, and the list is kept as passed in rather than copied.
     */
    private final int nextPageNumber;

    public PagesListNextPage(List<CharSequence> pages, int nextPageNumber) {
        this.pages = pages;
        this.nextPageNumber = nextPageNumber;
    }

    public List<CharSequence> getPages() {
        return pages;
    }

    public int getNextPageNumber() {
        return nextPageNumber;
    }
}
