/*
 * Carries the server's version string; Gson fills the field by name from the JSON key app_version.
 */
package com.renlario.fcm.model;

public class AppVersionResponse {
    private String app_version;

    public String getAppVersion() {
        return app_version;
    }

    public void setAppVersion(String appVersion) {
        app_version = appVersion;
    }


}
