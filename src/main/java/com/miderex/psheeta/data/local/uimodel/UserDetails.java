/*
 * Holds a user's full name and phone number, set once in the constructor and exposed only through
 * getters.
 */
package com.miderex.psheeta.data.local.uimodel;

public class UserDetails {
    String fullName;
    String phoneNumber;

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public UserDetails(String fullName, String phoneNumber) {
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
    }
}
