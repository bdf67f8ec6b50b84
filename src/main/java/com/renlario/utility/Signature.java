/*
 * Holds only a private constant naming the HMAC-SHA256 algorithm.
 */
package com.renlario.utility;

public class Signature {

    private static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";
}
