package com.renlario.model;

/**
 * Answer to a gift resend: the status and message of SharedResponse.
 */
public class ResponseResend extends SharedResponse {
}
