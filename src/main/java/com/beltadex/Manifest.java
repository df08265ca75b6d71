/*
 * Holds the app's custom permission names as string constants for code that needs them by name.
 */
package com.beltadex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.beltadex.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.beltadex.permission.MIPUSH_RECEIVE";

    public static final String bridge = "com.beltadex.andpermission.bridge";
  }
}
