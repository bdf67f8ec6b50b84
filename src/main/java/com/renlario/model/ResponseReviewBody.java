package com.renlario.model;

/**
 * Answer to a written review: the status and message of SharedResponse.
 */
public class ResponseReviewBody extends SharedResponse {
}
