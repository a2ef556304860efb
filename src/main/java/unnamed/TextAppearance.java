/*
 * Reads text attributes from a style resource once in the constructor and applies them to a
 * TextPaint. updateDrawState first resolves a typeface synchronously and sets it on the paint,
 * then asks loadFont to fetch a font resource, which reports through the callback; text and shadow
 * colors are picked from ColorStateLists for the paint's drawable state. typeface and fontResolved
 * are shared between calls: resolveTypeface fills typeface once, a successful load replaces it,
 * and after any outcome fontResolved makes later loadFont calls answer at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.mellabex.costtrack.android.R;

public final class TextAppearance {
    /**
     * Null until resolveTypeface runs or a font load succeeds.
     */
    public Typeface typeface;
    public final float textSize;

    public final ColorStateList textColor;
    public final int textStyle;
    public final int typefaceStyle;
    public final int fontResId;
    public final String fontFamily;

    public final ColorStateList shadowColor;
    public final float shadowDx, shadowDy, shadowRadius;
    public boolean fontResolved = false;

    public TextAppearance(Context context_param, int textAppearanceStyleRes) {
        Context context = context_param;

        // Every attribute must be read before recycle at the end of the constructor; the
        // TypedArray cannot be used after it.
        TypedArray textAppearanceTypedArray = context.obtainStyledAttributes(textAppearanceStyleRes, R.styleable.TextAppearance);

        textSize = textAppearanceTypedArray.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);

        textColor = ResourceUtils.getColorStateList(context, textAppearanceTypedArray, R.styleable.TextAppearance_android_textColor);

        ResourceUtils.getColorStateList(context, textAppearanceTypedArray, R.styleable.TextAppearance_android_textColorHint);
        ResourceUtils.getColorStateList(context, textAppearanceTypedArray, R.styleable.TextAppearance_android_textColorLink);
        textStyle = textAppearanceTypedArray.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // The default 1 maps to SANS_SERIF in resolveTypeface.
        typefaceStyle = textAppearanceTypedArray.getInt(R.styleable.TextAppearance_android_typeface, 1);

        int i2;
        int textAppearance_fontFamily = R.styleable.TextAppearance_fontFamily;
        int textAppearance_android_fontFamily = R.styleable.TextAppearance_android_fontFamily;
        // The app fontFamily attribute takes priority over android:fontFamily, and the chosen
        // index serves both the resource id and the family name.
        if (textAppearanceTypedArray.hasValue(textAppearance_fontFamily)) {
            i2 = textAppearance_fontFamily;
        } else {
            i2 = textAppearance_android_fontFamily;
        }
        // 0 when the attribute is a plain family name rather than a font resource; loadFont then
        // reports the resolved typeface without loading.
        fontResId = textAppearanceTypedArray.getResourceId(i2, 0);
        fontFamily = textAppearanceTypedArray.getString(i2);
        textAppearanceTypedArray.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = ResourceUtils.getColorStateList(context, textAppearanceTypedArray, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = textAppearanceTypedArray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        shadowDy = textAppearanceTypedArray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        shadowRadius = textAppearanceTypedArray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);

        textAppearanceTypedArray.recycle();
    }

    public final void updateDrawState(Context context, TextPaint textPaint, SchedulerHelper callback) {
        resolveTypeface();
        applyTypefaceToPaint(textPaint, typeface);
        // The resolved typeface is applied before loadFont, so the paint has a usable face
        // whatever the loader reports.
        loadFont(context, new PaintFontCallback(this, textPaint, callback));
        int i = 0;
        ColorStateList colorStateList = textColor;
        // Without a text color the paint falls back to opaque black.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = shadowColor;

        float f = shadowDx;
        float f2 = shadowDy;
        // Without a shadow color the color stays 0, fully transparent, so the shadow layer draws
        // nothing.
        if (colorStateList2 != null) {
            i = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());

        }
        textPaint.setShadowLayer(shadowRadius, f, f2, i);
    }

    public final void loadFont(Context context, SchedulerHelper callback) {
        int i = fontResId;
        resolveTypeface();
        // A zero resource id leaves nothing to load, so it counts as resolved and the callback
        // gets the current typeface with true.
        if (i == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.onFontLoaded(typeface, true);
            return;
        }
        try {
            FontResourceLoader.ResultCallback callback2 = new FontResourceLoader.ResultCallback() {
                @Override
                public final void onError(int i) {
                    fontResolved = true;
                    callback.onFontFailed(i);
                }

                @Override
                public final void onSuccess(Typeface typeface1) {
                    TextAppearance appearance;
                    appearance = TextAppearance.this;
                    // The loaded typeface is re-created with textStyle so the requested bold or
                    // italic still applies.
                    appearance.typeface = Typeface.create(typeface1, appearance.textStyle);
                    appearance.fontResolved = true;
                    callback.onFontLoaded(appearance.typeface, false);
                }
            };
            ThreadLocal<TypedValue> threadLocal = FontResourceLoader.typedValueCache;
            // A restricted context skips loading and reports the error code through the same
            // callback.
            if (context.isRestricted()) {
                callback2.postError(-4);
            } else {
                FontResourceLoader.load(context, i, new TypedValue(), 0, callback2, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Failures still set fontResolved, so later calls report the fallback typeface instead
            // of retrying.
            fontResolved = true;
            callback.onFontFailed(1);
        } catch (Exception unused2) {
            fontResolved = true;
            callback.onFontFailed(-3);
        }
    }

    /**
     * Keeps an existing typeface; otherwise tries the family name, then a generic family chosen by
     * typefaceStyle: 1 sans serif, 2 serif, 3 monospace, any other value the default, styled with
     * textStyle.
     */
    public final void resolveTypeface() {
        Typeface typeface2 = typeface;
        if (typeface2 == null) {
            String str = fontFamily;
            if (str != null) {
                typeface2 = Typeface.create(str, textStyle);
            }
        }
        if (typeface2 == null) {
            int i5 = this.typefaceStyle;
            if (i5 == 1) {
                typeface2 = Typeface.SANS_SERIF;
            } else if (i5 == 2) {
                typeface2 = Typeface.SERIF;
            } else if (i5 != 3) {
                typeface2 = Typeface.DEFAULT;
            } else {
                typeface2 = Typeface.MONOSPACE;
            }
            typeface2 = Typeface.create(typeface2, this.textStyle);
        }
        this.typeface = typeface2;
    }

    public final void applyTypefaceToPaint(TextPaint textPaint, Typeface typeface2) {
        textPaint.setTypeface(typeface2);
        // Only style bits that textStyle asks for and the typeface lacks are faked. Example:
        // textStyle 3 (bold and italic) on a bold typeface (style 1) gives 3 with bit 1 cleared,
        // that is 2, so no fake bold and a -0.25 skew for italic.
        int i = (~typeface2.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
