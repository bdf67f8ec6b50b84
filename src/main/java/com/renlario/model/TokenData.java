package com.renlario.model;

/**
 * Body and answer of ApiServices.getToken, which nothing calls; holds no fields.
 */
public class TokenData {
}
