package com.miderex.psheeta.network.data;

/**
 * A node of a category's tree: a book when isBook is true, otherwise a node with children.
 */
public class SubCategoryResponse {
    private String id;
    private String categoryId;
    private String name;
    /**
     * There is no setter, so this stays false unless the reply sets it.
     */
    private boolean isBook;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isBook() {
        return isBook;
    }
}
