package com.renlario;

/**
 * Automatic generated class by gradle
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.manoramaonline.renlario";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Renlario";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "2.5.3";
  public static final String BASE_URL ="https://www.shop.example/";
}
