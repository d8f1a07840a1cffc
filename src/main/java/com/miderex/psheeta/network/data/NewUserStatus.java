package com.miderex.psheeta.network.data;

/**
 * Body of user/status: a status line the user posts for friends, with the user's rank.
 */
public class NewUserStatus {
    private String userId;
    private int rank;
    private String status;

    /**
     * There are no getters; the fields are set once, here.
     */
    public NewUserStatus(String userId, int rank, String status) {
        this.userId = userId;
        this.rank = rank;
        this.status = status;
    }
}
