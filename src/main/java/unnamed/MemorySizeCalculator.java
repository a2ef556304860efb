/*
 * Splits a memory budget between an array pool, a bitmap pool and a memory cache, computing all
 * three sizes once in the constructor. The Builder reads the ActivityManager and display metrics
 * from a Context and picks a memory-cache multiplier by API level and low-RAM state. Screen-sized
 * targets are used when they fit the budget; otherwise the space left after the array pool is
 * shared out in proportion.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public MemorySizeCalculator(Builder builder) {
        Context context = builder.context;
        ActivityManager activityManager = builder.activityManager;
        // 2 MiB on low-RAM devices, else 4 MiB.
        this.arrayPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // The budget is 33% (low RAM) or 40% of the memory class in bytes. For example, a class of
        // 256 gives round(0.4f * 256 * 1048576) = 107374184.
        int maxSize = Math.round((activityManager.isLowRamDevice() ? 0.33f : 0.4f) * activityManager.getMemoryClass() * 1024 * 1024);
        DisplayMetrics displayMetrics = builder.displayMetricsHolder.displayMetrics;
        // The cache target is the multiplier times one screen at four bytes per pixel; at
        // 1080x1920 one screen is 8294400 bytes.
        int memoryCacheTarget = Math.round(builder.memoryCategoryMultiplier * (displayMetrics.widthPixels * displayMetrics.heightPixels * 4));
        // The bitmap pool target is always two screens, 16588800 bytes at 1080x1920.
        int bitmapPoolTarget = Math.round(displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * 2.0f);
        int available = maxSize - this.arrayPoolSize;
        int targetSize = bitmapPoolTarget + memoryCacheTarget;
        // With multiplier 1 at 1080x1920 the targets need 24883200 bytes, which fits 107374184
        // less 4194304, so they are kept.
        if (targetSize <= available) {
            this.bitmapPoolSize = bitmapPoolTarget;
            this.memoryCacheSize = memoryCacheTarget;
        } else {
            // Space is shared in the ratio 2 : multiplier; with multiplier 0 the bitmap pool gets
            // all of it and the cache none.
            float share = available / (builder.memoryCategoryMultiplier + 2.0f);
            this.bitmapPoolSize = Math.round(2.0f * share);
            this.memoryCacheSize = Math.round(share * builder.memoryCategoryMultiplier);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            // The results of these calls are not used.
            Formatter.formatFileSize(context, this.bitmapPoolSize);
            Formatter.formatFileSize(context, this.memoryCacheSize);
            Formatter.formatFileSize(context, this.arrayPoolSize);
            Formatter.formatFileSize(context, maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }

    public static final class Builder {
        /**
         * 4 below API 26 and 1 from API 26 on; it only seeds memoryCategoryMultiplier.
         */
        public static final int bitmapPoolMultiplier;
        public final ActivityManager activityManager;
        public final Context context;
        public final DisplayMetricsHolder displayMetricsHolder;
        public float memoryCategoryMultiplier;

        static {
            bitmapPoolMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
        }

        public Builder(Context context) {
            this.memoryCategoryMultiplier = bitmapPoolMultiplier;
            this.context = context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            this.activityManager = activityManager;
            this.displayMetricsHolder = new DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            // From API 26 a low-RAM device gets multiplier 0, so its memory cache target is 0
            // bytes.
            if (Build.VERSION.SDK_INT < 26 || !activityManager.isLowRamDevice()) {
                return;
            }
            this.memoryCategoryMultiplier = 0.0f;
        }
    }
}
