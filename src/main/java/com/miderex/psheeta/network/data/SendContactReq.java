package com.miderex.psheeta.network.data;

import java.util.List;

/**
 * Body of user/friends: the phone numbers of the user's contacts.
 */
public class SendContactReq {
    private String userId;
    private List<String> phones;

    /**
     * The phones list is stored as given, not copied.
     */
    public SendContactReq(String userId, List<String> phones) {
        this.userId = userId;
        this.phones = phones;
    }
}
