package com.miderex.psheeta.network.data;

/**
 * A study category as the server sends it. The id is also read directly as a field.
 */
public class CategoryResponse {
    /**
     * Public, unlike the other fields, so callers can read or assign it without going through the
     * getter.
     */
    public String id;
    private String name;
    private String author;
    private String sponsor;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getSponsor() {
        return sponsor;
    }
}
