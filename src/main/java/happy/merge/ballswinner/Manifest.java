package happy.merge.ballswinner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with the application id, so it follows the package name.
     */
    public static final String C2D_MESSAGE = "happy.merge.ballswinner.permission.C2D_MESSAGE";
  }
}
