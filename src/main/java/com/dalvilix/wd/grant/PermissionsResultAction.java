/*
 * The two outcomes of a permission request. PermissionsManager passes onDenied the first refused
 * permission.
 */
package com.dalvilix.wd.grant;

public abstract class PermissionsResultAction {

  public abstract void onGranted();

  public abstract void onDenied(String permission);
}
