/*
 * Holds a launcher, a string key, a request code and a result callback as final fields, set once
 * in the constructor, and adds no behaviour of its own.
 */
package unnamed;

public final class ActivityResultRequest extends ResultLauncher<Object> {

    public final androidx.activity.result.a launcher;
    public final String key;
    public final int requestCode;
    public final ResultContract callback;

    public ActivityResultRequest(androidx.activity.result.a launcher, String key, int requestCode, ResultContract callback) {
        this.launcher = launcher;
        this.key = key;
        this.requestCode = requestCode;
        this.callback = callback;
    }

}
