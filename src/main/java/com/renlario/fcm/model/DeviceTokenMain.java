/*
 * Wraps a DeviceTokenData as the request body for the token upload; Gson writes it under the JSON
 * key deviceTokenData, as @SerializedName sets.
 */
package com.renlario.fcm.model;

import com.google.gson.annotations.SerializedName;

public class DeviceTokenMain {
    @SerializedName("deviceTokenData")
    private DeviceTokenData deviceTokenData;

    public DeviceTokenMain(DeviceTokenData deviceTokenData) {
        this.deviceTokenData = deviceTokenData;
    }

    public DeviceTokenData getDeviceTokenData() {
        return deviceTokenData;
    }

    public void setDeviceTokenData(DeviceTokenData deviceTokenData) {
        this.deviceTokenData = deviceTokenData;
    }
}
