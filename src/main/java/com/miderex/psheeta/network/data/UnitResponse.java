/*
 * Carries one lesson unit from the server: its name, index and the addresses of its audio, text
 * and PDF. It also has an ids list, from which the category and book ids are read by position. The
 * outer class only wraps a single Unit.
 */
package com.miderex.psheeta.network.data;

import java.util.List;

/**
 * Wraps one unit (a lesson) as the server sends it.
 */
public class UnitResponse {
    private Unit unit;

    public Unit getUnit() {
        return unit;
    }

    /**
     * A lesson of a book. ids holds the category id and then the book id.
     */
    public static class Unit {
        private int index;
        private String name;
        private String audioUrl;
        private String textUrl;
        private String pdfUrl;
        private List<String> ids;
        private String id;

        public Unit(int index, String name, String audioUrl, String textUrl, String pdfUrl, List<String> ids, String id) {
            this.index = index;
            this.name = name;
            this.audioUrl = audioUrl;
            this.textUrl = textUrl;
            this.pdfUrl = pdfUrl;
            this.ids = ids;
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getTextUrl() {
            return textUrl;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getId() {
            return id;
        }

        /**
         * Reads position 0 of ids; a null ids list throws a NullPointerException and an empty one
         * throws IndexOutOfBoundsException, so this never returns a missing id as null.
         */
        public String getCategoryId() {
            return ids.get(0);
        }

        /**
         * Reads position 1, so ids needs at least two entries; a list holding only the category id
         * throws IndexOutOfBoundsException.
         */
        public String getBookId() {
            return ids.get(1);
        }
    }
}
