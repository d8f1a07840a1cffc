package com.miderex.psheeta.network.data;

import java.util.List;

/**
 * Body of user/plan: the user's chosen category ids, in preference order, and daily minutes.
 */
public class SendPlanReq {
    /**
     * A long here, while the other requests carry the user id as a String.
     */
    private long userId;
    private Plan plan;

    public SendPlanReq(long userId, Plan plan) {
        this.userId = userId;
        this.plan = plan;
    }

    public static class Plan {
        private List<Long> ids;
        private int minutes;

        /**
         * ids is stored as given, and its order is the preference order.
         */
        public Plan(List<Long> ids, int minutes) {
            this.ids = ids;
            this.minutes = minutes;
        }

        public List<Long> getIds() {
            return ids;
        }
    }
}
