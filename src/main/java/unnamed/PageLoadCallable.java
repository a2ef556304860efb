package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Captures an id, a context, a callback and a mode so that PageLoader.load can run later on
 * whatever thread calls call. The result of load is returned unchanged.
 */
public final class PageLoadCallable implements Callable {
    public final int mode;
    public final LoadCallback loader;
    public final Context context;
    public final String id;

    public PageLoadCallable(String id, Context context, LoadCallback loader, int mode) {
        this.id = id;
        this.context = context;
        this.loader = loader;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        return PageLoader.load(this.id, this.context, this.loader, this.mode);
    }
}
