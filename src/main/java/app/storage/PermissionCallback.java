/*
 * Two-way result of a permission request, carrying the permissions that were asked for.
 */
package app.storage;

/**
 * Result of a PermissionRequester request.
 */
public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onDenied(String[] permissions);
}
