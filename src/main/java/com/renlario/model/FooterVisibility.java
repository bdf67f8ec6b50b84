package com.renlario.model;

/**
 * Declares no methods; LoginWebClient casts to the interface in com.renlario.utility, not to this
 * one.
 */
public interface FooterVisibility {
}
