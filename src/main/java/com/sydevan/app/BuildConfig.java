package com.sydevan.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivania.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.7";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
