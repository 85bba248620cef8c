/*
 * When permissions are granted, starts the fragment's ContactLookupTask for formattedNumber and
 * passes this callback to execute; a denial does nothing.
 */
package app.dialer;

public class PermissionCallback implements app.storage.PermissionCallback {
    public final DialerFragment activity;

    public PermissionCallback(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(String[] perms) {
        activity.new ContactLookupTask(activity.context, activity.formattedNumber).execute(this);
    }

    @Override
    public void onDenied(String[] perms) {
    }
}
