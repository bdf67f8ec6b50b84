package com.renlario.model;

import java.util.List;

/**
 * Alert settings of a device (customers/alert): the alert flags (1 on) and the cities, each marked
 * when it is chosen; field names are the JSON keys.
 */
public class NotifyCity {

    private int notification_alert;
    private int sms_alert;
    private int email_alert;
    private List<CitiesBean> cities;

    public int getNotification_alert() {
        return notification_alert;
    }

    public int getSms_alert() {
        return sms_alert;
    }

    public int getEmail_alert() {
        return email_alert;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {

        private int city_id;
        private String city_name;
        private boolean selected;

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
