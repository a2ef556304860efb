/*
 * Reads attribute values from a TypedArray only when the XML element itself sets them in the
 * android namespace, otherwise returning a caller default. hasAttribute decides presence from the
 * parser, so these getters ignore a value supplied only by a theme or style. obtainAttributes
 * builds the TypedArray, styled when a theme is given.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class TypedArrayCompat {

    public static ComplexColorValue getComplexColor(TypedArray typedArray, XmlPullParser parser,
                                                   Resources.Theme theme, String attrName,
                                                   int attrIndex) {
        ComplexColorValue complexColor;
        // An absent attribute, a failed inflate and an inflate returning null all end in a
        // ComplexColorValue holding color 0 with no other parts.
        if (hasAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            typedArray.getValue(attrIndex, value);
            // 28..31 is the range of plain color int types
            if (value.type >= 28 && value.type <= 31) {
                complexColor = new ComplexColorValue(null, null, value.data);
            } else {
                Resources res = typedArray.getResources();
                // A non-color value is treated as a resource reference; a value that is not one
                // gives id 0, and any exception from inflating is logged and treated as no result.
                int resId = typedArray.getResourceId(attrIndex, 0);
                try {
                    complexColor = ComplexColorValue.inflate(res, resId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                    complexColor = null;
                }
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColorValue(null, null, 0);
    }

    public static float getFloatOrDefault(TypedArray typedArray, XmlPullParser parser,
                                                        String attrName, int attrIndex,
                                                        float defValue) {
        return hasAttribute(parser, attrName)
                ? typedArray.getFloat(attrIndex, defValue)
                : defValue;
    }

    public static int getIntOrDefault(TypedArray typedArray, XmlPullParser parser,
                                                    String attrName, int attrIndex,
                                                    int defValue) {
        return hasAttribute(parser, attrName)
                ? typedArray.getInt(attrIndex, defValue)
                : defValue;
    }

    public static String getStringOrNull(TypedArray typedArray, XmlPullParser parser,
                                                       String attrName, int attrIndex) {
        return hasAttribute(parser, attrName)
                ? typedArray.getString(attrIndex)
                : null;
    }

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        // Only the element's own attribute in the android namespace counts; a missing one gives
        // null, so the result is false.
        return parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static TypedArray obtainAttributes(Resources resources,
                                                            Resources.Theme theme,
                                                            AttributeSet attributeSet, int[] layoutAttrs) {
        if (theme == null) {
            // Without a theme, values are resolved with no theme lookups.
            return resources.obtainAttributes(attributeSet, layoutAttrs);
        }
        // Both default style arguments are 0, so no default style contributes values.
        return theme.obtainStyledAttributes(attributeSet, layoutAttrs, 0, 0);
    }
}
