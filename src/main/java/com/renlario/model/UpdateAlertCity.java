/*
 * Body shaped as one alertData object that holds a device token and type, three integer alert
 * switches and a list of deal cities. The fields are snake_case names with no annotations, so a
 * name-based mapper reads and writes keys under exactly these names.
 */
package com.renlario.model;

import java.util.List;

public class UpdateAlertCity {

    private AlertDataBean alertData;

    public AlertDataBean getAlertData() {
        return alertData;
    }

    public void setAlertData(AlertDataBean alertData) {
        this.alertData = alertData;
    }

    public static class AlertDataBean {

        private String device_token;
        private String device_type;
        /**
         * The three alert settings are int, not Integer, so an absent value reads as 0 rather than
         * null.
         */
        private int notification_alert;
        private int mobile_alert;
        private int email_alert;
        /**
         * Stays null until set, and the getter hands back the held list itself, so changes made to
         * that list show in this bean.
         */
        private List<String> deal_city;

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public int getNotification_alert() {
            return notification_alert;
        }

        public void setNotification_alert(int notification_alert) {
            this.notification_alert = notification_alert;
        }

        public int getMobile_alert() {
            return mobile_alert;
        }

        public void setMobile_alert(int mobile_alert) {
            this.mobile_alert = mobile_alert;
        }

        public int getEmail_alert() {
            return email_alert;
        }

        public void setEmail_alert(int email_alert) {
            this.email_alert = email_alert;
        }

        public List<String> getDeal_city() {
            return deal_city;
        }

        public void setDeal_city(List<String> deal_city) {
            this.deal_city = deal_city;
        }
    }
}
