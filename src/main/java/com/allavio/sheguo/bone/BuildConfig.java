package com.allavio.sheguo.bone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allavio.sheguo.bone";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 132;
  public static final String VERSION_NAME = "3.4.7";
  public static final boolean LOG_DEBUG = true;
}
