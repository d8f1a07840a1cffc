/*
 * Realm-stored record of one unit of content: its sound, text and PDF locations, its index within
 * a category, the book it belongs to, and its completion as a done flag plus a float progress.
 * Rows are keyed by uniqueID, which is a separate field from id, so two units may share an id and
 * still be distinct rows. The getters and setters are plain field access, and the copy constructor
 * builds a new instance from another one through those getters.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Unit extends RealmObject {

    /**
     * These strings equal the names of the index, categoryId and uniqueID fields, so they can be
     * passed wherever Realm expects a field name, such as in queries or sorts.
     */
    public static final String UNIT_INDEX = "index";
    public static final String CATEGORY_ID = "categoryId";
    public static final String UNIT_UNIQUE_ID = "uniqueID";
    private static final String TXT = ".txt";
    private int index;
    private String categoryId;
    private String id;
    private String title;
    private String soundUrl;
    private String textUrl;
    private boolean done;
    private float progress;
    private String bookId;
    private String pdfUrl;
    /**
     * Realm primary key, so uniqueness is enforced on this value and not on id.
     */
    @PrimaryKey
    private String uniqueID;

    public String getUniqueID() {
        return uniqueID;
    }

    public Unit(String uniqueID,String id, String title, String soundUrl, String textUrl, String pdfurl,int index, boolean done, float progress, String bookId, String categoryId) {
        this.id = id;
        this.title = title;
        this.soundUrl = soundUrl;
        this.textUrl = textUrl;
        this.index = index;
        this.done = done;
        this.progress = progress;
        this.bookId = bookId;
        this.categoryId = categoryId;
        this.pdfUrl = pdfurl;
        this.uniqueID = uniqueID;
    }
    /**
     * Realm needs a public no-argument constructor to create instances itself.
     */
    public Unit() {
    }

    /**
     * Reads every field of the given unit through its getters, including the private isDone, and
     * gives a new Unit holding the same values.
     */
    public Unit(Unit unit) {
        this.id = unit.getId();
        this.title = unit.getTitle();
        this.soundUrl = unit.getSoundUrl();
        this.textUrl = unit.getTextUrl();
        this.done = unit.isDone();
        this.progress = unit.getProgress();
        this.bookId = unit.getBookId();
        this.categoryId = unit.getCategoryId();
        this.index = unit.getIndex();
        this.pdfUrl = unit.getPdfUrl();
        this.uniqueID = unit.getUniqueID();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public String getTextUrl() {
        return textUrl;
    }

    public void setTextUrl(String textUrl) {
        this.textUrl = textUrl;
    }

    private boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
