/*
 * Chainable, cloneable set of image-request options. Each setter stores its field and raises a
 * matching bit in flags, and apply merges another set by copying only the fields whose bits are
 * raised in it. When isAutoCloneEnabled is true, every mutator works on a fresh clone and returns
 * that, leaving the receiver untouched; otherwise it mutates and returns this. The error,
 * placeholder and fallback settings each come as a drawable or a resource id, and apply clears one
 * when it copies the other.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class RequestOptions<T extends RequestOptions<T>> implements Cloneable {
    /**
     * Bits of fields set explicitly, as apply reads them: 2 sizeMultiplier, 4 diskCacheStrategy, 8
     * priority, 16/32 error drawable/id, 64/128 placeholder drawable/id, 256 animation, 512
     * override size, 1024 signature, 2048 transformations, 4096 resourceClass, 8192/16384 fallback
     * drawable/id, 32768 theme, 65536 transformation allowed, 131072 transformation required,
     * 262144 cache-only, 524288 hardware config, and 1048576 useUnlimitedSize.
     */
    public int flags;
    public Drawable errorDrawable;
    public int errorId;
    public Drawable placeholderDrawable;
    public int placeholderId;
    public Drawable fallbackDrawable;
    public int fallbackId;
    public boolean onlyRetrieveFromCache = false;
    public boolean disallowHardwareConfig = false;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public Priority priority = Priority.NORMAL;
    public Resources.Theme theme = null;
    public boolean isAnimationEnabled = true;
    /**
     * Width and height both start at -1, and apply copies them together under bit 512.
     */
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Key signature = EmptySignature.EMPTY_KEY;
    public boolean isTransformationRequired = false;
    public boolean isTransformationAllowed = true;
    public boolean useUnlimitedSize = false;
    public Options options = new Options();
    /**
     * Maps a resource class to its transformation; clone gives the copy its own map, so edits to
     * the copy do not reach this one.
     */
    public HashCachedArrayMap transformations = new HashCachedArrayMap<>();
    public Class<?> resourceClass = Object.class;
    public boolean isTransformationCleared = true;
    public float sizeMultiplier = 1.0f;
    /**
     * When true, checkLocked throws at the end of each mutator; clone resets it to false on the
     * copy.
     */
    public boolean locked;
    public boolean isAutoCloneEnabled = false;

    /**
     * Example: isFlagSet(10, 2) is true and isFlagSet(10, 4) is false, because 10 is binary 1010.
     */
    public static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Merges in this order: plain fields, then the paired drawable and id fields, then
     * transformations, then the reset for disallowed transformations, and last the flag union and
     * the option values. Values present in requestOptions replace this one's.
     */
    public T apply(RequestOptions<?> requestOptions) {
        if (this.isAutoCloneEnabled) {
            // The clone has auto-clone turned off, so the recursive apply changes it directly and
            // the recursion stops after one level.
            return (T) clone().apply(requestOptions);
        }
        if (isFlagSet(requestOptions.flags, 2)) {
            this.sizeMultiplier = requestOptions.sizeMultiplier;
        }
        if (isFlagSet(requestOptions.flags, 262144)) {
            this.onlyRetrieveFromCache = requestOptions.onlyRetrieveFromCache;
        }
        if (isFlagSet(requestOptions.flags, 1048576)) {
            this.useUnlimitedSize = requestOptions.useUnlimitedSize;
        }
        if (isFlagSet(requestOptions.flags, 4)) {
            this.diskCacheStrategy = requestOptions.diskCacheStrategy;
        }
        if (isFlagSet(requestOptions.flags, 8)) {
            this.priority = requestOptions.priority;
        }
        // Copying the error drawable zeroes errorId and clears bit 32 here. Example: if this has
        // errorId set (bit 32) and requestOptions carries an error drawable (bit 16), the result
        // keeps only the drawable, and after the final union only bit 16 is set.
        if (isFlagSet(requestOptions.flags, 16)) {
            this.errorDrawable = requestOptions.errorDrawable;
            this.errorId = 0;
            this.flags &= -33;
        }
        // This branch runs after the drawable branch, so if requestOptions has both bits 16 and
        // 32, the resource id is what remains.
        if (isFlagSet(requestOptions.flags, 32)) {
            this.errorId = requestOptions.errorId;
            this.errorDrawable = null;
            this.flags &= -17;
        }
        if (isFlagSet(requestOptions.flags, 64)) {
            this.placeholderDrawable = requestOptions.placeholderDrawable;
            this.placeholderId = 0;
            this.flags &= -129;
        }
        if (isFlagSet(requestOptions.flags, 128)) {
            this.placeholderId = requestOptions.placeholderId;
            this.placeholderDrawable = null;
            this.flags &= -65;
        }
        if (isFlagSet(requestOptions.flags, 256)) {
            this.isAnimationEnabled = requestOptions.isAnimationEnabled;
        }
        if (isFlagSet(requestOptions.flags, 512)) {
            this.overrideWidth = requestOptions.overrideWidth;
            this.overrideHeight = requestOptions.overrideHeight;
        }
        if (isFlagSet(requestOptions.flags, 1024)) {
            this.signature = requestOptions.signature;
        }
        if (isFlagSet(requestOptions.flags, 4096)) {
            this.resourceClass = requestOptions.resourceClass;
        }
        if (isFlagSet(requestOptions.flags, 8192)) {
            this.fallbackDrawable = requestOptions.fallbackDrawable;
            this.fallbackId = 0;
            this.flags &= -16385;
        }
        if (isFlagSet(requestOptions.flags, 16384)) {
            this.fallbackId = requestOptions.fallbackId;
            this.fallbackDrawable = null;
            this.flags &= -8193;
        }
        if (isFlagSet(requestOptions.flags, 32768)) {
            this.theme = requestOptions.theme;
        }
        if (isFlagSet(requestOptions.flags, 65536)) {
            this.isTransformationAllowed = requestOptions.isTransformationAllowed;
        }
        if (isFlagSet(requestOptions.flags, 131072)) {
            this.isTransformationRequired = requestOptions.isTransformationRequired;
        }
        // putAll adds to this map rather than replacing it, so transformations for other resource
        // classes survive the merge.
        if (isFlagSet(requestOptions.flags, 2048)) {
            this.transformations.putAll(requestOptions.transformations);
            this.isTransformationCleared = requestOptions.isTransformationCleared;
        }
        if (isFlagSet(requestOptions.flags, 524288)) {
            this.disallowHardwareConfig = requestOptions.disallowHardwareConfig;
        }
        // When transformations end up disallowed, the collected ones are dropped, and the required
        // state and bits 2048 and 131072 are cleared before the union below.
        if (!this.isTransformationAllowed) {
            this.transformations.clear();
            int currentFlags = this.flags & -2049;
            this.isTransformationRequired = false;
            this.flags = currentFlags & -131073;
            this.isTransformationCleared = true;
        }
        // This is a union, so bits already set here stay set even when requestOptions did not set
        // them.
        this.flags |= requestOptions.flags;
        Options ownOptions = this.options;
        Options otherOptions = requestOptions.options;
        // Option values are always merged, whatever the flags, by copying requestOptions' entries
        // in with putAll.
        ownOptions.values.putAll(otherOptions.values);
        checkLocked();
        return (T) this;
    }

    @Override
    public T clone() {
        try {
            // super.clone copies fields shallowly, so the two mutable maps are replaced below,
            // while the drawables, theme and signature stay shared.
            T copy = (T) ((RequestOptions) super.clone());
            Options copiedOptions = new Options();
            copy.options = copiedOptions;
            copiedOptions.values.putAll(this.options.values);
            HashCachedArrayMap copiedTransformations = new HashCachedArrayMap<>();
            copy.transformations = copiedTransformations;
            copiedTransformations.putAll(this.transformations);
            // The copy starts unlocked and with auto-clone off, so it can be changed in place.
            copy.locked = false;
            copy.isAutoCloneEnabled = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Object.clone only throws this for a class that is not Cloneable, and this class is
            // Cloneable. It is wrapped as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores one option value after both the option and the value pass CommonUtils.checkNotNull.
     * No flag bit is set, because apply merges options without checking flags.
     */
    public final <Y> T set(Option<Y> option, Y value) {
        if (this.isAutoCloneEnabled) {
            return clone().set(option, value);
        }
        CommonUtils.checkNotNull(option);
        CommonUtils.checkNotNull(value);
        this.options.values.put(option, value);
        checkLocked();
        return (T) this;
    }

    /**
     * Registers the bitmap transformation for Bitmap directly and, wrapped, for Drawable,
     * BitmapDrawable and GifDrawable, so a lookup by any of these four classes finds it.
     */
    public final T transformBitmap(Transformation<Bitmap> transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return clone().transformBitmap(transformation, isRequired);
        }
        // One wrapper instance is shared by the Drawable and BitmapDrawable entries.
        DrawableTransformation drawableTransformation = new DrawableTransformation(transformation, isRequired);
        setTransformation(Bitmap.class, transformation, isRequired);
        setTransformation(Drawable.class, drawableTransformation, isRequired);
        setTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        setTransformation(GifDrawable.class, new GifDrawableTransformation(transformation), isRequired);
        checkLocked();
        return (T) this;
    }

    public final T setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (this.isAutoCloneEnabled) {
            return clone().setDiskCacheStrategy(diskCacheStrategy);
        }
        CommonUtils.checkNotNull(diskCacheStrategy);
        this.diskCacheStrategy = diskCacheStrategy;
        this.flags |= 4;
        checkLocked();
        return (T) this;
    }

    public final T setResourceClass(Class<?> resourceClass) {
        if (this.isAutoCloneEnabled) {
            return clone().setResourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        this.flags |= 4096;
        checkLocked();
        return (T) this;
    }

    /**
     * Adding a transformation also re-allows transformations and marks the map as not cleared.
     * Bits 2048 and 65536 are always set, and bit 131072 only when isRequired is true. A false
     * isRequired leaves an earlier required state in place.
     */
    public final <Y> T setTransformation(Class<Y> resourceClass, Transformation<Y> transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return clone().setTransformation(resourceClass, transformation, isRequired);
        }
        CommonUtils.checkNotNull(transformation);
        this.transformations.put(resourceClass, transformation);
        int updatedFlags = this.flags | 2048;
        this.isTransformationAllowed = true;
        int allowedFlags = updatedFlags | 65536;
        this.flags = allowedFlags;
        this.isTransformationCleared = false;
        if (isRequired) {
            this.flags = allowedFlags | 131072;
            this.isTransformationRequired = true;
        }
        checkLocked();
        return (T) this;
    }

    /**
     * Sets useUnlimitedSize and bit 1048576, the bit apply uses to copy that field.
     */
    public final RequestOptions skipMemoryCache() {
        if (this.isAutoCloneEnabled) {
            return clone().skipMemoryCache();
        }
        this.useUnlimitedSize = true;
        this.flags |= 1048576;
        checkLocked();
        return this;
    }

    /**
     * Throws IllegalStateException on a locked instance; each mutator calls it just before
     * returning.
     */
    public final void checkLocked() {
        if (this.locked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }

    /**
     * Compares values only: flags, locked, isAutoCloneEnabled, isTransformationCleared and
     * useUnlimitedSize are ignored, so two instances with different flag histories can still be
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RequestOptions)) {
            return false;
        }
        RequestOptions requestOptions = (RequestOptions) obj;
        if (Float.compare(requestOptions.sizeMultiplier, this.sizeMultiplier) != 0 || this.errorId != requestOptions.errorId || !ObjectUtils.bothNullOrEqual(this.errorDrawable, requestOptions.errorDrawable) || this.placeholderId != requestOptions.placeholderId || !ObjectUtils.bothNullOrEqual(this.placeholderDrawable, requestOptions.placeholderDrawable) || this.fallbackId != requestOptions.fallbackId || !ObjectUtils.bothNullOrEqual(this.fallbackDrawable, requestOptions.fallbackDrawable) || this.isAnimationEnabled != requestOptions.isAnimationEnabled || this.overrideHeight != requestOptions.overrideHeight || this.overrideWidth != requestOptions.overrideWidth || this.isTransformationRequired != requestOptions.isTransformationRequired || this.isTransformationAllowed != requestOptions.isTransformationAllowed || this.onlyRetrieveFromCache != requestOptions.onlyRetrieveFromCache || this.disallowHardwareConfig != requestOptions.disallowHardwareConfig || !this.diskCacheStrategy.equals(requestOptions.diskCacheStrategy) || this.priority != requestOptions.priority || !this.options.equals(requestOptions.options) || !this.transformations.equals(requestOptions.transformations) || !this.resourceClass.equals(requestOptions.resourceClass) || !ObjectUtils.bothNullOrEqual(this.signature, requestOptions.signature) || !ObjectUtils.bothNullOrEqual(this.theme, requestOptions.theme)) {
            return false;
        }
        return true;
    }

    /**
     * Sets the downsample option, then adds the transformation as not required. Both calls act on
     * this, because the auto-clone case has already returned.
     */
    public final RequestOptions transform(DownsampleStrategy downsampleStrategy, BitmapTransformation bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().transform(downsampleStrategy, bitmapTransformation);
        }
        Option option = DownsampleStrategy.OPTION;
        CommonUtils.checkNotNull(downsampleStrategy);
        set(option, downsampleStrategy);
        return transformBitmap(bitmapTransformation, false);
    }

    @Override
    public final int hashCode() {
        float sizeMultiplier = this.sizeMultiplier;
        char[] hexChars = ObjectUtils.HEX_CHARS;
        // Starts from 527 (17 times 31) plus the float's bits. It then folds in each field, either
        // by multiplying by 31 and adding or through ObjectUtils.combineHash, over the same fields
        // that equals compares, so equal instances hash alike.
        return ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash(((((((ObjectUtils.combineHash(ObjectUtils.combineHash(ObjectUtils.combineHash((Float.floatToIntBits(sizeMultiplier) + 527) * 31
                + this.errorId, this.errorDrawable) * 31 + this.placeholderId, this.placeholderDrawable) * 31 + this.fallbackId, this.fallbackDrawable) * 31 + (this.isAnimationEnabled ? 1 : 0)) * 31 + this.overrideHeight) * 31 + this.overrideWidth) * 31 + (this.isTransformationRequired ? 1 : 0)) * 31
                + (this.isTransformationAllowed ? 1 : 0)) * 31 + (this.onlyRetrieveFromCache ? 1 : 0)) * 31 + (this.disallowHardwareConfig ? 1 : 0), this.diskCacheStrategy), this.priority), this.options), this.transformations), this.resourceClass), this.signature), this.theme);
    }

    /**
     * Sets the priority to LOW and raises bit 8, so apply carries it over.
     */
    public final RequestOptions lowPriority() {
        Priority lowPriority = Priority.LOW;
        if (this.isAutoCloneEnabled) {
            return clone().lowPriority();
        }
        this.priority = lowPriority;
        this.flags |= 8;
        checkLocked();
        return this;
    }

    /**
     * Width and height are stored as given, with no range check, and bit 512 makes apply copy
     * both.
     */
    public final T setOverride(int width, int height) {
        if (this.isAutoCloneEnabled) {
            return clone().setOverride(width, height);
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.flags |= 512;
        checkLocked();
        return (T) this;
    }

    /**
     * Turns animation off and raises bit 256, so apply copies the disabled state.
     */
    public final RequestOptions dontAnimate() {
        if (this.isAutoCloneEnabled) {
            return clone().dontAnimate();
        }
        this.isAnimationEnabled = false;
        this.flags |= 256;
        checkLocked();
        return this;
    }

    /**
     * Replaces the signature key and raises bit 1024.
     */
    public final RequestOptions setSignature(ObjectKey signature) {
        if (this.isAutoCloneEnabled) {
            return clone().setSignature(signature);
        }
        this.signature = signature;
        this.flags |= 1024;
        checkLocked();
        return this;
    }
}
