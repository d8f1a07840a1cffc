package com.miderex.psheeta.network.data;

/**
 * Body of user/register_device: the device id the server registers the user by.
 */
public class SendUUIDReq {
    private String deviceId;

    /**
     * Stored as given; no format check is done here.
     */
    public SendUUIDReq(String deviceId) {
        this.deviceId = deviceId;
    }
}
