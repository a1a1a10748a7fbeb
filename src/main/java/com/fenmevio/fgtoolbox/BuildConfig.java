package com.fenmevio.fgtoolbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String EMAIL_FROM = "";
  public static final String EMAIL_TO = "";
  public static final boolean DISABLE_GA = false;
  public static final String APPLICATION_ID = "com.fenmevio.fgtoolbox";
  public static final String keyID = "";
  public static final String secretKey = "";
  public static final String REGISTRATION_URL = "http://127.0.0.1:8585/api/deviceinfo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "4.0";
  public static final long TIMESTAMP = 1774368989199L;
}
