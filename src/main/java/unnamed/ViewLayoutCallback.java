/*
 * Declares a single callback that receives a view, six int values and an int array.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutCallback extends ViewLayoutInterface {

    void onViewLayout(View callbackIsMeta, int action, int format, int parent, int type, int container, int[] fallbackAction);
}
