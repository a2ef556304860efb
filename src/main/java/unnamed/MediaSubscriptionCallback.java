/*
 * Adapts the framework MediaBrowser.SubscriptionCallback to a ChildrenCallback listener,
 * forwarding loaded children and errors but dropping the parent id.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public class MediaSubscriptionCallback<T extends ChildrenCallback> extends MediaBrowser.SubscriptionCallback {
    public final T listener;

    public MediaSubscriptionCallback(MediaBrowserCompat.i.a callback) {
        // The cast is checked at runtime against ChildrenCallback, T's bound, so a callback of
        // another type fails here with ClassCastException.
        this.listener = (T) callback;
    }

    @Override
    public final void onChildrenLoaded(String str, List<MediaBrowser.MediaItem> list) {
        // The parent id str is not passed on, so the listener cannot tell which subscription
        // produced the list.
        this.listener.onChildrenLoaded(list);
    }

    @Override
    public final void onError(String str) {
        this.listener.onError();
    }
}
