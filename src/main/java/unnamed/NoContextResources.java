/*
 * A Resources subclass whose constructor passes null to the one-argument Resources constructor, so
 * no context supplies it.
 */
package unnamed;

import android.content.res.Resources;

public class NoContextResources extends Resources {
    protected NoContextResources() {
        super(null);
    }
}
