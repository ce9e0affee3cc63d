package com.aliyun.roompaas.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.aliyun.roompaas.base";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final String EXTERNAL_BUSINESS_APP_ID = "";
  // Field from default config.
  public static final String EXTERNAL_BUSINESS_APP_KEY = "";
  // Field from default config.
  public static final String EXTERNAL_BUSINESS_APP_SERVER_HOST = "";
  // Field from default config.
  public static final String EXTERNAL_BUSINESS_APP_SERVER_SECRET = "";
  // Field from default config.
  public static final String EXTERNAL_CLASSROOM_APP_ID = "";
  // Field from default config.
  public static final String EXTERNAL_CLASSROOM_APP_KEY = "";
  // Field from default config.
  public static final String EXTERNAL_CLASSROOM_APP_SERVER_HOST = "";
  // Field from default config.
  public static final String EXTERNAL_CLASSROOM_APP_SERVER_SECRET = "";
  // Field from default config.
  public static final String INNER_BUSINESS_APP_ID = "";
  // Field from default config.
  public static final String INNER_BUSINESS_APP_KEY = "";
  // Field from default config.
  public static final String INNER_BUSINESS_APP_SERVER_HOST = "";
  // Field from default config.
  public static final String INNER_BUSINESS_APP_SERVER_SECRET = "";
  // Field from default config.
  public static final String INNER_CLASSROOM_APP_ID = "";
  // Field from default config.
  public static final String INNER_CLASSROOM_APP_KEY = "";
  // Field from default config.
  public static final String INNER_CLASSROOM_APP_SERVER_HOST = "";
  // Field from default config.
  public static final String INNER_CLASSROOM_APP_SERVER_SECRET = "";
  public static final int VERSION_CODE = 1;
  // Field from default config.
  public static final String VERSION_NAME = "1.8.0.20220510002";

}
