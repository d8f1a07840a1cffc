package com.miderex.psheeta.network.data;

/**
 * Reply of user/register_device: the user id the server keeps for this device.
 */
public class UserIdResponse {
    /**
     * There is no setter, so this stays null unless the reply sets it.
     */
    private String userID;

    public String getUserID() {
        return userID;
    }
}
