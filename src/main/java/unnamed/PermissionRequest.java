/*
 * Holds only the Callback interface; the private constructor keeps the class from being
 * instantiated. Implementers start a request, ask again after the explanation, and learn that
 * camera access was granted.
 */
package unnamed;

/** Permission requests of the custom icon screen, by request code (101: camera). */
public final class PermissionRequest {
    private PermissionRequest() {
    }

    public interface Callback {
        void requestPermissionsFor(int requestCode);

        /** The user agreed to the explanation and is asked again. */
        void onPermissionRetry(int requestCode);

        void onCameraPermissionGranted(int requestCode);
    }
}
