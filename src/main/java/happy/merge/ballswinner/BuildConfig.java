package happy.merge.ballswinner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "happy.merge.ballswinner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "OverSea";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "1.1.3";
  public static final String BuildChannel = "";
}
