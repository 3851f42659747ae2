/*
 * One shared instance checks a list of permissions and requests only the missing ones under
 * REQUEST_CODE. It keeps the caller's action until the results are passed to
 * notifyPermissionsChange.
 */
package com.dalvilix.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks only for the permissions not yet granted; the answer comes to notifyPermissionsChange. */
public class PermissionsManager {

  public static final int REQUEST_CODE = 1001;

  private static final PermissionsManager INSTANCE = new PermissionsManager();

  private PermissionsResultAction mPendingAction;

  public static PermissionsManager getInstance() {
    return INSTANCE;
  }

  public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
      PermissionsResultAction action) {
    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      // With nothing missing, no request is made and onGranted runs at once, before this method
      // returns.
      action.onGranted();
      return;
    }
    // Only one request is tracked at a time. A second request made before the results arrive
    // replaces this action, and the first action is never called.
    mPendingAction = action;
    activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
  }

  public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
    PermissionsResultAction action = mPendingAction;
    if (action == null) {
      return;
    }
    // The action is cleared before it runs, so a repeated notify for the same results does
    // nothing.
    mPendingAction = null;
    for (int i = 0; i < permissions.length; i++) {
      // The first denied permission ends the check. With CAMERA granted and STORAGE denied, only
      // onDenied(STORAGE) runs and onGranted does not.
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        action.onDenied(permissions[i]);
        return;
      }
    }
    action.onGranted();
  }
}
