package com.beltadex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.beltadex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XMT";
  public static final int VERSION_CODE = 168;
  public static final String VERSION_NAME = "1.6.4";
  public static final boolean LOG_DEBUG = false;
}
