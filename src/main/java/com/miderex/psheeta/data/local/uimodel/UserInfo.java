/*
 * UI model for a user entry with full name, rank, status, a display time string and a numeric
 * timestamp. Only the time string can change after construction, through setTime. The timestamp
 * stays as given, so the two can disagree once time is rewritten. Instances come either from the
 * public constructor or from builder(), whose chained setters collect the fields that
 * createUserInfo then passes to that constructor.
 */
package com.miderex.psheeta.data.local.uimodel;

public class UserInfo {
    private String fullname;
    private int rank;
    private String status;
    private String time;
    private long timeStamp;

    public UserInfo(String fullname, int rank, String status, String time, long timeStamp) {
        this.fullname = fullname;
        this.rank = rank;
        this.status = status;
        this.time = time;
        this.timeStamp = timeStamp;
    }

    public String getFullname() {
        return fullname;
    }

    public int getRank() {
        return rank;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String fullname;
        private int rank;
        private String status;
        private String time;
        private long timeStamp;

        public Builder setFullname(String fullname) {
            this.fullname = fullname;
            return this;
        }

        public Builder setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        /**
         * Any field never set on the builder stays null or zero in the result.
         */
        public UserInfo createUserInfo() {
            return new UserInfo(this.fullname, this.rank, this.status, this.time, this.timeStamp);
        }

        /**
         * The constructor is package-private, so code in other packages can get a Builder only
         * through UserInfo.builder().
         */
        Builder() {
        }
    }
}
