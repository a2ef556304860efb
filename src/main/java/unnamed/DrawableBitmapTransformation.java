/*
 * Applies a Bitmap transformation to a Drawable: transform converts the drawable through
 * DrawableConverter at sizes i and i2, runs the wrapped transformation, and wraps a changed result
 * in a BitmapDrawableHandle with the context's Resources. Digest, equals and hashCode come only
 * from the wrapped transformation, so required does not affect them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements ImageTransformation<Drawable> {
    public final boolean required;
    public final ImageTransformation<Bitmap> bitmapTransformation;

    public DrawableBitmapTransformation(ImageTransformation<Bitmap> bitmapTransformation, boolean required) {
        this.bitmapTransformation = bitmapTransformation;
        this.required = required;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        bitmapTransformation.updateDigest(messageDigest);
    }

    @Override
    public final ResourceHandle transform(com.bumptech.glide.c context, ResourceHandle resource, int i, int i2) {
        BitmapStore bitmapStore = com.bumptech.glide.a.b(context).a_3;
        Drawable drawable = (Drawable) resource.get();
        BitmapHandle bitmapResource = DrawableConverter.toBitmap(bitmapStore, drawable, i, i2);
        if (bitmapResource != null) {
            ResourceHandle transformed = bitmapTransformation.transform(context, bitmapResource, i, i2);
            // A result equal to the converted handle gets recycle(), and the caller keeps the
            // original drawable resource.
            if (transformed.equals(bitmapResource)) {
                transformed.recycle();
                return resource;
            }
            Resources resources = context.getResources();
            return new BitmapDrawableHandle(resources, transformed);
        }
        else if (!required) {
            return resource;
        }
        else {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DrawableBitmapTransformation)) {
            return false;
        }
        return bitmapTransformation.equals(((DrawableBitmapTransformation) obj).bitmapTransformation);
    }

    @Override
    public final int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
