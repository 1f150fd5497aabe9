package cn.velsavo;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.velsavo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1.2";
  public static final boolean LOG_DEBUG = false;
}
