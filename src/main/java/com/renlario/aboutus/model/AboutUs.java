package com.renlario.aboutus.model;

/**
 * About-us page from the CMS; field names are the JSON keys.
 */
public class AboutUs {
    private String content_heading;
    private String content;

    public String getContent_heading() {
        return content_heading;
    }

    public String getContent() {
        return content;
    }
}
