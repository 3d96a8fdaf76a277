/*
 * Holds the TT_PANGOLIN permission name as a string constant.
 */
package com.peldevo.newswalk;

public final class Manifest {

  public static final class permission {
    public static final String TT_PANGOLIN = "com.tcmc.quwankdjsb.openadsdk.permission.TT_PANGOLIN";
  }
}
