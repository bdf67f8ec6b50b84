package com.renlario.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Date text for orders, returns and reviews: the server's "yyyy-MM-dd HH:mm:ss" becomes
 * "dd MMM yyyy", e.g. "2019-03-05 10:15:00" shows as "05 Mar 2019".
 */
public class DateUtility {

    /**
     * A date in any other form, or null, is returned as it came.
     */
    public static String getDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
            return displayFormat.format(serverFormat.parse(serverDate));
        } catch (ParseException e) {
            return serverDate;
        }
    }
}
