package com.miderex.psheeta.network.data;

/**
 * Body of user/minsignup. The fields are sent in the order the caller passes them.
 */
public class SignUpReq {
    private String userId;
    private String name;
    private String email;
    private String city;
    private String extra;

    /**
     * None of the five values is checked here; a null is stored as is.
     */
    public SignUpReq(String userId, String name, String email, String city, String extra) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.city = city;
        this.extra = extra;
    }
}
