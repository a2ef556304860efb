/*
 * Forwards the outcome of a media-browser subscription to a listener. A successful load hands the
 * list of children to onChildrenReceived, and a failure calls onLoadError; parentId is ignored in
 * both cases.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

/**
 * T is bounded by ChildrenListener, so both callbacks can cast the inherited listener to that
 * type.
 */
public final class ChildrenCallback<T extends ChildrenListener> extends MediaSubscriptionCallback<T> {
    public ChildrenCallback(MediaBrowserCompat.i.b callback) {
        super(callback);
    }

    @Override
    public final void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children, Bundle options) {
        // The options bundle goes to MediaSessionCompat.a before the listener is told.
        MediaSessionCompat.a(options);
        ((ChildrenListener)listener).onChildrenReceived(children);
    }

    @Override
    public final void onError(String parentId, Bundle options) {
        MediaSessionCompat.a(options);
        ((ChildrenListener)listener).onLoadError();
    }
}
