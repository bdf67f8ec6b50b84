package com.renlario.myaccount.model;

/**
 * Answer to signing out; nothing in it is read.
 */
public class LogoutResponse {
}
