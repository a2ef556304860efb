/*
 * Holds only the Callback interface, which a screen implements to request a permission, hear that
 * it was granted, or ask again once the explanation is accepted; the class itself cannot be
 * instantiated.
 */
package unnamed;

/**
 * The side of a screen that asks for runtime permissions by request code.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public interface Callback {
        void onPermissionGranted(int requestCode);

        /** The user agreed to the explanation of why the permission is needed. */
        void onPermissionRationaleAccepted(int requestCode);

        void requestPermission(int requestCode);
    }
}
