/*
 * Resolves typefaces for font-family resources and caches them per resource. A FontResolver is
 * chosen once by API level when the class loads. createFromFontFamily serves provider families
 * from a named system family when one exists, or else through PageLoader's shared cache, executor
 * and pending-request map, either blocking or asynchronously. Local font files go through the
 * chosen resolver. Any non-null result is reported to the optional callback and stored in a
 * 16-entry LRU cache.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressLint("NewApi")
public final class TypefaceCompat {

    /**
     * Keyed by createResourceKey; holds at most 16 typefaces, evicting the least recently used.
     */
    public static final LruCache<String, Typeface> typefaceCache;
    /**
     * Set once in the static block and used for local font files.
     */
    public static FontResolver impl;
    public static final class FontCallbackHolder extends CallbackBase {

        public final FontResources.FontRequestCallback callback;

        public FontCallbackHolder(FontResources.FontRequestCallback fontRequestCallback) {
            this.callback = fontRequestCallback;
        }
    }
    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else {
            // Below API 26 the API 24 resolver is used only when its reflective method was found;
            // otherwise, and below API 24, the legacy resolver is used.
            boolean api24Usable = false;
            if (Build.VERSION.SDK_INT >= 24) {
                Method privateMethod = TypefaceCompatApi24Impl.privateMethod;
                if (privateMethod == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                api24Usable = privateMethod != null;
            }
            if (api24Usable) {
                impl = new TypefaceCompatApi24Impl();
            } else {
                impl = new TypefaceCompatLegacyImpl();
            }
        }
        typefaceCache = new LruCache<>(16);

    }

    public static String createResourceKey(Resources resources, int resId, int style) {
        // Example: package "app", resource id 42 and style 1 give "app-42-1".
        return resources.getResourcePackageName(resId) + "-" + resId + "-" + style;
    }

    public static Typeface createFromFontFamily(
        Context context,
        FontFamilyParser.FontFamilyResult fontFamilyResult,
        Resources resources,
        int resId,
        int style,
        FontResources.FontRequestCallback fontRequestCallback,
        boolean useFamilyOptions
    ) {
        Typeface typeface = null;
        if (fontFamilyResult instanceof FontFamilyParser.ProviderFontFamily) {
            FontFamilyParser.ProviderFontFamily providerFontFamily = (FontFamilyParser.ProviderFontFamily) fontFamilyResult;
            // A named system family that resolves to something other than the default typeface
            // wins at once and skips any fetch.
            Typeface systemTypeface = getSystemFontFamily(providerFontFamily.systemFontFamily);
            if (systemTypeface != null) {
                if (fontRequestCallback != null) {
                    fontRequestCallback.onTypefaceRetrieved(systemTypeface);
                }
                return systemTypeface;
            }
            // With family options, blocking follows fetchStrategy 0 and the family's timeout;
            // without them, a call without a callback blocks with no time limit. Example:
            // useFamilyOptions false with a callback gives the asynchronous path.
            final boolean blocking = useFamilyOptions ? providerFontFamily.fetchStrategy == 0 : fontRequestCallback == null;
            int timeout = useFamilyOptions ? providerFontFamily.timeout : -1;
            Handler handler = new Handler(Looper.getMainLooper());
            final FontCallbackHolder holder = new FontCallbackHolder(fontRequestCallback);
            LoadCallback request = providerFontFamily.request;
            final CallbackDispatcher dispatcher = new CallbackDispatcher(holder, handler);
            if (blocking) {
                // Request key plus style, e.g. key "k" and style 2 give "k-2"; the same key form
                // is used on both paths.
                String key = request.key + "-" + style;
                typeface = PageLoader.cache.get(key);
                if (typeface != null) {
                    // Even a cache hit is reported to the callback through the main-thread
                    // handler, not directly.
                    handler.post(new SuccessRunnable(holder, typeface));
                } else if (timeout == -1) {
                    PageLoader.ResultInfo resultInfo = PageLoader.load(key, context, request, style);
                    dispatcher.dispatch(resultInfo);
                    typeface = resultInfo.typeface;
                } else {
                    PageLoadCallable pageLoadCallable = new PageLoadCallable(key, context, request, style);
                    try {
                        // With a timeout, the load runs on PageLoader's executor and this thread
                        // waits for up to that many milliseconds.
                        Future submit = PageLoader.executor.submit(pageLoadCallable);
                        Object result;
                        try {
                            result = submit.get((long) timeout, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException e) {
                            // A failure inside the load is rethrown unchecked and propagates out
                            // of this method.
                            throw new RuntimeException(e);
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (TimeoutException e) {
                            // A timeout is turned into InterruptedException so that it shares the
                            // handler below, which posts error code -3 and leaves typeface null.
                            throw new InterruptedException("timeout");
                        }
                        PageLoader.ResultInfo resultInfo = (PageLoader.ResultInfo) result;
                        dispatcher.dispatch(resultInfo);
                        typeface = resultInfo.typeface;
                    } catch (InterruptedException e) {
                        handler.post(new ErrorRunnable(holder, -3));
                    }
                }
            } else {
                String key = request.key + "-" + style;
                typeface = PageLoader.cache.get(key);
                if (typeface != null) {
                    handler.post(new SuccessRunnable(holder, typeface));
                } else {
                    // On a cache miss typeface stays null, so this call returns null and caches
                    // nothing.
                    ResultAcceptor resultAcceptor = new ResultAcceptor(dispatcher);
                    boolean alreadyPending;
                    // The lock makes checking and adding to pendingRequests one step, so two
                    // callers for one key cannot both start a load.
                    synchronized (PageLoader.lock) {
                        ArrayList pending = PageLoader.pendingRequests.getOrDefault(key, null);
                        alreadyPending = pending != null;
                        if (alreadyPending) {
                            pending.add(resultAcceptor);
                        } else {
                            ArrayList newPending = new ArrayList();
                            newPending.add(resultAcceptor);
                            PageLoader.pendingRequests.put(key, newPending);
                        }
                    }
                    // Only the first request for a key starts a load; later ones wait for its result.
                    if (!alreadyPending) {
                        // A Handler for this thread's looper, or for the main looper when this
                        // thread has none, is given to the task along with a RemovePending for
                        // this key.
                        PageLoadRunnable pageLoadRunnable = new PageLoadRunnable(key, context, request, style);
                        PageLoader.executor.execute(
                            new HandlerExecutorTask<>(
                                Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler(),
                                pageLoadRunnable, new RemovePending(key)
                            )
                        );
                    }
                }
            }
        } else {
            // Local font files use the API-level resolver; a null result is reported to the
            // callback as code -3.
            typeface = impl.createFromResources(context, (FontFamilyParser.FontFamilyFiles) fontFamilyResult, resources, style);
            if (fontRequestCallback != null) {
                if (typeface != null) {
                    fontRequestCallback.onTypefaceRetrieved(typeface);
                } else {
                    fontRequestCallback.onTypefaceRequestFailed(-3);
                }
            }
        }
        // Only non-null results are cached, under the resource key rather than the provider key.
        if (typeface != null) {
            typefaceCache.put(createResourceKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    private static Typeface getSystemFontFamily(String familyName) {
        // A null or empty name means no system family was declared.
        if (familyName == null || familyName.isEmpty()) {
            return null;
        }
        Typeface create = Typeface.create(familyName, 0);
        // Typeface.create returns the default typeface for unknown names, so matching the default
        // means the family was not found.
        Typeface create2 = Typeface.create(Typeface.DEFAULT, 0);
        if (create == null || create.equals(create2)) {
            return null;
        }
        return create;
    }
}
