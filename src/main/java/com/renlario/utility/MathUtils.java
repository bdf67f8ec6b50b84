/*
 * Formats deal prices and remaining deal time as display strings. The price methods parse offer
 * prices from strings with Float.valueOf, round them to whole units with Math.round and prefix the
 * rupee sign held in the rupee field. getTimeLeftForDeal turns an end timestamp into a short
 * "count,unit left" string. That prefix is the only state the class keeps.
 */
package com.renlario.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MathUtils {
    private String rupee = "\u20B9";

    /**
     * Original minus offer, rounded. For example, 999.0 and "749.5" give 249.5, which rounds to
     * 250, so the result is the rupee sign, a space, then 250. The result is negative when the
     * offer is above the original price.
     */
    public String savePrice(Float originalPrice, String offerPrice) {
        Float saveDealOrgPrice = originalPrice;
        Float saveDealOfferPrice = Float.valueOf(offerPrice);

        Float saveCalculateAmt = saveDealOrgPrice - saveDealOfferPrice;
        int roundSaveCalculateAmt = Math.round(saveCalculateAmt);
        return String.valueOf(rupee + " " + roundSaveCalculateAmt);
    }

    public String originalPrice(Float originalPrice) {
        int roundSaveOrgAmt = Math.round(originalPrice);
        return String.valueOf(rupee + " " + roundSaveOrgAmt);
    }

    public String offerPrice(String offerPrice) {
        Float offerPriceValue = Float.valueOf(offerPrice);
        int roundOfferPrice = Math.round(offerPriceValue);
        return String.valueOf(rupee + " " + roundOfferPrice);
    }

    public float offerPriceValue(String offerPrice) {
        return Float.valueOf(offerPrice);
    }

    /**
     * Discount as a share of the original price. For example, 1000 and "750" give (250 / 1000) *
     * 100 = 25, returned as "25% oFF". An orgPrice of 0 gives NaN or an infinity, which Math.round
     * turns into 0 or an int extreme.
     */
    public String offerPercantage(float orgPrice, String offerPrice) {
        float offPrice = Float.valueOf(offerPrice);
        float percentage = ((orgPrice - offPrice) / orgPrice) * 100;
        int roundOfferPrice = Math.round(percentage);
        return String.valueOf(roundOfferPrice + "% oFF");
    }

    /**
     * Throws ParseException when deal_end_date does not match the yyyy-MM-dd HH:mm:ss pattern
     * below.
     */
    public String getTimeLeftForDeal(String deal_end_date) throws ParseException {

        long current_server_time = 0;

        long diff;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = 0;
        long elapsedHours = 0;
        long elapsedMinutes = 0;
        long elapsedSeconds = 0;

        SimpleDateFormat datesformet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        current_server_time = System.currentTimeMillis();
        // Formatting the current time and parsing it back drops the milliseconds, so both dates
        // compare at whole-second precision in the default time zone.
        String currentdate = datesformet.format(current_server_time);
        Date date1 = datesformet.parse(deal_end_date);
        Date date2 = datesformet.parse(currentdate);
        long server_uptime_in_seconds = date1.getTime();
        // Absolute gap between the two dates, split below into whole days, hours and minutes.
        diff = Math.abs(date1.getTime() - date2.getTime());

        elapsedDays = diff / daysInMilli;
        diff = diff % daysInMilli;

        elapsedHours = diff / hoursInMilli;
        diff = diff % hoursInMilli;

        elapsedMinutes = diff / minutesInMilli;
        diff = diff % minutesInMilli;

        elapsedSeconds = diff / secondsInMilli;


        // Expiry is checked against the raw current millis, so an end time that has already passed
        // returns null. Otherwise: 2h 30m left gives "2,hours left", 45m gives "45,mins left", 3
        // days 5 hours gives "3,days left", and under a minute falls through to "0,days left".
        if (current_server_time >= server_uptime_in_seconds) {
            return null;
        } else if ((elapsedDays <= 0) && (elapsedHours != 0)) {
            return elapsedHours + ",hours left";
        } else if ((elapsedDays <= 0) && (elapsedMinutes != 0)) {
            return elapsedMinutes + ",mins left";

        } else {
            return elapsedDays + ",days left";

        }
    }
}
