package com.renlario.fcm.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device's push token, sent inside DeviceTokenMain; the last value is "1" when the user
 * accepts push notifications, "0" when not.
 */
public class DeviceTokenData {
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("notification_alert")
    private String notificationAlert;

    public DeviceTokenData(String deviceType, String deviceToken, String notificationAlert) {
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
        this.notificationAlert = notificationAlert;
    }
}
