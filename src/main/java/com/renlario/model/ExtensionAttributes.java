package com.renlario.model;

/**
 * Field type of ResponseMyAccount only, which nothing reads; holds no fields.
 */
public class ExtensionAttributes {
}
