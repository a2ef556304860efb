/*
 * Builds a ColorStateList from a selector XML resource. createFromXml moves to the first start tag
 * and hands the parser to createFromXmlInner. createFromXmlInner reads each direct item child and
 * resolves its color, following a referenced resource that may itself be a selector parsed by a
 * recursive createFromXml call. It then scales the color's alpha and turns the item's other
 * boolean attributes into a state set. Colors and state sets build up in two parallel growable
 * arrays paired by index j, then are copied to exact-length arrays for the ColorStateList
 * constructor.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
  /**
   * Holds one TypedValue per thread, created on first use and reused for every lookup on that
   * thread; its type is read right after getValue, before a recursive inflation can overwrite it.
   */
  public static final ThreadLocal<TypedValue> sTmpValue = new ThreadLocal<>();
  
  /**
   * Skips parser events until START_TAG (2), which is parsed as the selector, or END_DOCUMENT (1),
   * which means there is no element and throws.
   */
  public static ColorStateList createFromXml(Resources resources, XmlResourceParser paramXmlResourceParser, Resources.Theme paramTheme) throws IOException, XmlPullParserException {
    AttributeSet attributeSet = Xml.asAttributeSet(paramXmlResourceParser);
    while (true) {
      int i = paramXmlResourceParser.next();
      if (i == 2 || i == 1) {
        if (i == 2)
          return createFromXmlInner(resources, paramXmlResourceParser, attributeSet, paramTheme); 
        throw new XmlPullParserException("No start tag found");
      } 
    } 
  }
  
  public static ColorStateList createFromXmlInner(Resources paramResources, XmlResourceParser paramXmlResourceParser, AttributeSet paramAttributeSet, Resources.Theme paramTheme) throws IOException, XmlPullParserException {
    TypedArray typedArray;
    String str = paramXmlResourceParser.getName();
    if (!str.equals("selector"))
      throw new XmlPullParserException(paramXmlResourceParser.getPositionDescription() + ": invalid color state list tag " + str); 
    // i is the depth of the selector's direct children. Only items at that depth are read, and an
    // END_TAG shallower than i is the selector's own end tag, which stops the loop.
    int i = 1 + paramXmlResourceParser.getDepth();
    int j = 0;
    // Index j pairs arrayOfInt3[j], the color, with arrayOfInt2[j], the state set of the j-th
    // item; both arrays start with room for 20.
    int[][] arrayOfInt2 = new int[20][];
    int[] arrayOfInt3 = new int[20];
    while (true) {
      int k = paramXmlResourceParser.next();
      if (k != 1) {
        int m = paramXmlResourceParser.getDepth();
        if (m < i && k == 3)
          break; 
        if (k == 2 && m <= i && paramXmlResourceParser.getName().equals("item")) {
          // With no theme the attributes are read through Resources, so theme attribute references
          // in an item are not resolved.
          if (paramTheme == null) {
            typedArray = paramResources.obtainAttributes(paramAttributeSet, FontFamilyAttrs.ColorStateListItem);
          } else {
            typedArray = paramTheme.obtainStyledAttributes(paramAttributeSet, FontFamilyAttrs.ColorStateListItem, 0, 0);
          }
          
          // If android:color references a resource, that resource's value is fetched. Types 28 to
          // 31 are TypedValue's color-int range and are read directly. Any other type is parsed as
          // a nested color state list and its default color is used. If that parse throws, the
          // color is read directly instead. -65281 is the value getColor falls back to when no
          // color is set.
          int n = typedArray.getResourceId(FontFamilyAttrs.ColorStateListItem_android_color, -1);
          if (n != -1) {
            ThreadLocal threadLocal = ColorStateListInflater.sTmpValue;
            TypedValue typedValue = (TypedValue)threadLocal.get();
            if (typedValue == null) {
              typedValue = new TypedValue();
              threadLocal.set(typedValue);
            } 
            paramResources.getValue(n, typedValue, true);
            boolean cond = false;
            if (typedValue.type >= 28 && typedValue.type <= 31)
              cond = true; 
            if (!cond) {
              try {
                n = createFromXml(paramResources, paramResources.getXml(n), paramTheme).getDefaultColor();
              } catch (Exception exception) {
                n = typedArray.getColor(FontFamilyAttrs.ColorStateListItem_android_color, -65281);
              } 
            } else {
              n = typedArray.getColor(FontFamilyAttrs.ColorStateListItem_android_color, -65281);
            } 
          } else {
            n = typedArray.getColor(FontFamilyAttrs.ColorStateListItem_android_color, -65281);
          } 
          // The alpha multiplier defaults to 1.0; android:alpha is used in preference to the
          // app-namespace alpha when both are present.
          float f = 1.0F;
          if (typedArray.hasValue(FontFamilyAttrs.ColorStateListItem_android_alpha)) {
            f = typedArray.getFloat(FontFamilyAttrs.ColorStateListItem_android_alpha, 1.0F);
          } else if (typedArray.hasValue(FontFamilyAttrs.ColorStateListItem_alpha)) {
            f = typedArray.getFloat(FontFamilyAttrs.ColorStateListItem_alpha, 1.0F);
          } 
          // Recycling returns the TypedArray to the pool, so it must follow the last read from it.
          typedArray.recycle();
          int i1 = 0;
          // Skips the two literal ids and AttrIds.alpha. Each other attribute id is stored
          // positive if its boolean value is true, and negated if false, which StateSet reads as a
          // state that must be absent. i1 counts the stored entries, and trimStateSet cuts the
          // array to that length.
          int attributeCount = paramAttributeSet.getAttributeCount();
          int[] arrayOfInt = new int[attributeCount];
          int i2 = 0;
          while (i2 < attributeCount) {
            int i3 = paramAttributeSet.getAttributeNameResource(i2);
            if (i3 == 16843173 || i3 == 16843551 || i3 == AttrIds.alpha) {
              k = i1;
            } else {
              k = i1 + 1;
              if (!paramAttributeSet.getAttributeBooleanValue(i2, false))
                i3 = -i3; 
              arrayOfInt[i1] = i3;
            } 
            i2++;
            i1 = k;
          } 
          arrayOfInt = StateSet.trimStateSet(arrayOfInt, i1);
          // Replaces the alpha byte with the color's own alpha times f and keeps the RGB bits:
          // 0x80FF0000 with f 0.5 gets alpha 64 and becomes 0x40FF0000.
          n = n & 0xFFFFFF | Math.round(Color.alpha(n) * f) << 24;
          // Grows both arrays when item j does not fit: with 20 items stored, the 21st gives k =
          // 21 > 20, and each array is reallocated to j * 2 = 40 before the first j entries are
          // copied.
          k = j + 1;
          if (k > arrayOfInt3.length) {
            int[] arrayOfInt4;
            if (j <= 4) {
              arrayOfInt4 = new int[8];
            } else {
              arrayOfInt4 = new int[j * 2];
            } 
            System.arraycopy(arrayOfInt3, 0, arrayOfInt4, 0, j);
            arrayOfInt3 = arrayOfInt4;
          } 
          arrayOfInt3[j] = n;
          if (k > arrayOfInt2.length) {
            int[][] arrayOfInt4 = new int[(j > 4) ? (j * 2) : 8][];
            System.arraycopy(arrayOfInt2, 0, arrayOfInt4, 0, j);
            arrayOfInt2 = arrayOfInt4;
          } 
          arrayOfInt2[j] = arrayOfInt;
          j = k;
        } 
      } else {
        break;
      } 
    } 
    // Trims to exactly j entries; a selector with no items gives empty arrays.
    int[] arrayOfInt1 = new int[j];
    int[][] arrayOfInt5 = new int[j][];
    System.arraycopy(arrayOfInt3, 0, arrayOfInt1, 0, arrayOfInt1.length);
    System.arraycopy(arrayOfInt2, 0, arrayOfInt5, 0, arrayOfInt1.length);
    return new ColorStateList(arrayOfInt5, arrayOfInt1);
  }
}
