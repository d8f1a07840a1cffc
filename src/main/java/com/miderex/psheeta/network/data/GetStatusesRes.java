/*
 * Decoded reply of the friends' statuses call: one entry per friend, each with the friend's name
 * and a list of that friend's status lines with time and rank. There are only getters, so all
 * values come from decoding.
 */
package com.miderex.psheeta.network.data;

import java.util.List;

/**
 * Friends' statuses, grouped by user.
 */
public class GetStatusesRes {
    private List<StatusRes> statusesList;

    public List<StatusRes> getStatusesList() {
        return statusesList;
    }

    public static class StatusRes {
        private String userName;
        private List<Status> statuses;

        public String getUserName() {
            return userName;
        }

        public List<Status> getStatuses() {
            return statuses;
        }

        /**
         * One status line; time is in milliseconds.
         */
        public static class Status {
            /**
             * Milliseconds, the same unit as System.currentTimeMillis, so it can be compared with
             * that value or given to java.util.Date without conversion.
             */
            private long time;
            private String status;
            private int rank;

            public long getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }

            public int getRank() {
                return rank;
            }
        }
    }
}
