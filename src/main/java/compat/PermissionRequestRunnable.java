/*
 * Holds an activity, the permissions and a request code, and on run asks for them through
 * ActivityCompat; the answer comes back to that activity's onRequestPermissionsResult with the
 * same request code.
 */
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for permissions from a posted runnable (the pre-M path of the permission request). */
public final class PermissionRequestRunnable implements Runnable {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestRunnable(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
