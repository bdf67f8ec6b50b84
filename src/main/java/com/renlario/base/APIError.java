/*
 * Holds a status code and a message, read back through two accessors.
 */
package com.renlario.base;

public class APIError {

    private int statusCode;
    private String message;

    public int status() {

        return statusCode;
    }

    public String message() {
        return message;
    }

}
