package app.dialer;

import app.storage.CommonPermissionCallback;

/**
 * Loading contacts waits for the permission result.
 */
public class PermissionCallback implements CommonPermissionCallback {
    public final DialerFragment activity;

    public PermissionCallback(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted(String[] perms) {
        activity.new ContactLoadTask(activity.context, activity.formattedNumber).execute(this);
    }

    /**
     * A denial does nothing, so no contacts are loaded.
     */
    @Override
    public void onPermissionsDenied(String[] perms) {
    }
}
