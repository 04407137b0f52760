/*
 * Holds one permission name constant, scoped to the application identifier.
 */
package com.talrafen.estore;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.talrafen.app1190714705.permission.C2D_MESSAGE";
  }
}
