package com.renlario.myaccount.model;

/**
 * The customer as answered by the account calls; the same object as PersonalDetailResponse.
 */
public class MyAccount extends PersonalDetailResponse {
}
