package com.allavio.base.library;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.allavio.base.library";
  public static final String BUILD_TYPE = "release";
}
