package com.talrafen.estore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrafen.app1190714705";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "estore_14";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "20200520";
  public static final String SERVER_ID = "YOUR_SERVER_ID";
}
