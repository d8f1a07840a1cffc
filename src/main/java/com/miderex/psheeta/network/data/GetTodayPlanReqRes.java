package com.miderex.psheeta.network.data;

import java.util.List;

/**
 * A day's plan: per category, the units to study. Sent back to the server to get the next day's
 * plan, and kept in preferences between days. An empty plan has a null list.
 */
public class GetTodayPlanReqRes {
    private List<Plan> plan;

    /**
     * Leaves plan null, which is how an empty plan is represented.
     */
    public GetTodayPlanReqRes() {
    }

    public GetTodayPlanReqRes(List<Plan> plan) {
        this.plan = plan;
    }

    public List<Plan> getPlan() {
        return plan;
    }

    public void setPlan(List<Plan> plan) {
        this.plan = plan;
    }

    public static class Plan {
        private CategoryResponse category;
        private List<UnitResponse.Unit> units;

        public CategoryResponse getCategory() {
            return category;
        }

        public List<UnitResponse.Unit> getUnits() {
            return units;
        }

        /**
         * Lets callers replace a category's units in place before the plan is stored or sent back.
         */
        public void setUnits(List<UnitResponse.Unit> units) {
            this.units = units;
        }
    }
}
