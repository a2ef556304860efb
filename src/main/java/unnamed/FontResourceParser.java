/*
 * Reads a font-family XML resource with a pull parser and turns it into one of two results: a
 * request to a font provider, or a list of font files declared by child font tags. parse moves to
 * the root tag and hands off to readFamilies. readFamilies picks the provider form when authority,
 * package and query are all set, and otherwise collects each font child. loadCertificates decodes
 * the provider's certificate sets, and skip steps over a whole subtree by counting nested tags.
 * Each attribute array is recycled before parsing continues.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser {

    /**
     * Skips leading events up to the first start tag; a document without one throws, and require
     * throws unless that tag is font-family.
     */
    public static FontFamilyResult parse(XmlResourceParser parser, Resources resources) throws IOException,
            XmlPullParserException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        FontFamilyResult result = null;
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            result = readFamilies(resources, parser);
        } else {
            skip(parser);
        }
        return result;
    }

    /**
     * Starts on the font-family start tag and consumes events up to that tag's end tag; returns
     * null when the family lists no fonts.
     */
    private static FontFamilyResult readFamilies(Resources resources, XmlResourceParser parser)
            throws XmlPullParserException, IOException {

        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontFamilyAttrs.FontFamily);
        String authority =
                array.getString(FontFamilyAttrs.FontFamily_fontProviderAuthority);
        String providerPackage =
                array.getString(FontFamilyAttrs.FontFamily_fontProviderPackage);
        String query =
                array.getString(FontFamilyAttrs.FontFamily_fontProviderQuery);
        // A certsId of 0 means there is no certificates attribute, and loadCertificates treats
        // that as an empty list.
        int certsId = array.getResourceId(
                FontFamilyAttrs.FontFamily_fontProviderCerts, 0);
        // Defaults used when the attributes are absent: fetch strategy 1 and a timeout of 500.
        int strategy = array
                .getInteger(FontFamilyAttrs.FontFamily_fontProviderFetchStrategy, 1);
        int timeoutMs = array.getInteger(FontFamilyAttrs.FontFamily_fontProviderFetchTimeout, 500);
        String systemFontFamily =
                array.getString(FontFamilyAttrs.FontFamily_fontProviderSystemFontFamily);
        // The array comes from a pool and is recycled here, before parsing moves on.
        array.recycle();
        // All three provider attributes are needed for the provider form. If any is missing, the
        // tag is read as a list of font files instead and the other provider attributes are
        // ignored.
        if (authority != null && providerPackage != null && query != null) {
            // Child tags play no part in the provider form and are skipped through the family's
            // end tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            List<List<byte[]>> certs = loadCertificates(resources, certsId);
            LoadCallback request =
                    new LoadCallback(authority, providerPackage,
                            query, certs);
            return new ProviderFontFamily(request, strategy, timeoutMs, systemFontFamily);
        }


        List<FontFileEntry> fonts = new ArrayList<>();
        // Walks the direct children until the family's end tag, passing over text and any other
        // event that is not a start tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("font")) {
                array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                        FontFamilyAttrs.FontFamilyFont);
                // Each attribute prefers the app-namespace version and falls back to the android:
                // version when the first has no value.
                int weight = array.hasValue(FontFamilyAttrs.FontFamilyFont_fontWeight)
                        ? FontFamilyAttrs.FontFamilyFont_fontWeight
                        : FontFamilyAttrs.FontFamilyFont_android_fontWeight;
                // Weight defaults to 400; a style value of 1 means italic, and anything else,
                // including the default 0, means upright.
                int fontWeight = array.getInt(weight, 400);
                int slant = array.hasValue(FontFamilyAttrs.FontFamilyFont_fontStyle)
                        ? FontFamilyAttrs.FontFamilyFont_fontStyle
                        : FontFamilyAttrs.FontFamilyFont_android_fontStyle;
                boolean italic = 1 == array.getInt(slant, 0);
                int ttcIndex = array.hasValue(FontFamilyAttrs.FontFamilyFont_ttcIndex)
                        ? FontFamilyAttrs.FontFamilyFont_ttcIndex
                        : FontFamilyAttrs.FontFamilyFont_android_ttcIndex;
                int variationSettings = array.hasValue(FontFamilyAttrs.FontFamilyFont_fontVariationSettings)
                        ? FontFamilyAttrs.FontFamilyFont_fontVariationSettings
                        : FontFamilyAttrs.FontFamilyFont_android_fontVariationSettings;
                String varSettings = array.getString(variationSettings);
                int ttcIndexValue = array.getInt(ttcIndex, 0);

                int resourceAttr = FontFamilyAttrs.FontFamilyFont_font;
                if (!array.hasValue(resourceAttr)) {
                    resourceAttr = FontFamilyAttrs.FontFamilyFont_android_font;
                }
                // The font reference is read both as a resource id, which is 0 if absent, and as a
                // string, so either form reaches FontFileEntry.
                int resourceId = array.getResourceId(resourceAttr, 0);
                String filename = array.getString(resourceAttr);
                array.recycle();
                // Skips any children of the font tag so that the loop resumes after its end tag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skip(parser);
                }
                fonts.add(new FontFileEntry(fontWeight, ttcIndexValue, resourceId, filename, varSettings, italic));
            } else {
                skip(parser);
            }
        }

        // A family with no font children yields null rather than an empty FontFamilyFiles.
        if (fonts.isEmpty()) {
            return null;
        }

        return new FontFamilyFiles(fonts.toArray(new FontFileEntry[fonts.size()]));
    }

    /**
     * Returns one list of decoded certificates per certificate set. If the array's first item is a
     * reference, each referenced string array becomes its own set; a plain string array forms a
     * single set.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certsId) {
        // With no resource, an empty list is returned and no TypedArray is obtained.
        if (certsId == Resources.ID_NULL) {
            return Collections.emptyList();
        }
        TypedArray typedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }

            List<List<byte[]>> result = new ArrayList<>();
            // Only the type of item 0 decides between a list of sets and a single set.
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); i++) {
                    int certId = typedArray.getResourceId(i, 0);
                    // Items that resolve to no resource are skipped rather than added as empty
                    // sets.
                    if (certId == Resources.ID_NULL) {
                        continue;
                    }
                    String[] certsArray = resources.getStringArray(certId);
                    List<byte[]> entry = new ArrayList<>();
                    for (String cert : certsArray) {
                        // Each string is decoded as Base64 with default flags; malformed input
                        // makes decode throw IllegalArgumentException.
                        entry.add(Base64.decode(cert, Base64.DEFAULT));
                    }
                    result.add(entry);
                }
            } else {
                String[] certsArray = resources.getStringArray(certsId);
                List<byte[]> entry = new ArrayList<>();
                for (String cert : certsArray) {
                    entry.add(Base64.decode(cert, Base64.DEFAULT));
                }
                result.add(entry);
            }
            return result;
        } finally {
            typedArray.recycle();
        }
    }


    /**
     * Starts at depth 1, adds one for each start tag and subtracts one for each end tag, and
     * returns once depth reaches 0. Example: after the parser is on the start of <a> in
     * <a><b/></a>, the events b-start, b-end and a-end take depth to 2, 1 and 0.
     */
    public static void skip(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /**
     * Common type of the two results that readFamilies builds.
     */
    public static interface FontFamilyResult {
    }
    /**
     * Provider form: the LoadCallback holds authority, package, query and certificate sets, while
     * strategy, timeout and the fallback system family come from the same tag.
     */
    public static final class ProviderFontFamily implements FontFamilyResult {
        public final LoadCallback request;
        public final int fetchStrategy;
        public final int timeout;
        public final String systemFontFamily;


        public ProviderFontFamily(LoadCallback request, int fetchStrategy, int timeoutMs, String systemFontFamily) {
            this.request = request;
            this.fetchStrategy = fetchStrategy;
            this.timeout = timeoutMs;
            this.systemFontFamily = systemFontFamily;
        }
    }

    /**
     * File form, with entries kept in document order.
     */
    public static final class FontFamilyFiles implements FontFamilyResult {
        public final FontFileEntry[] fonts;
        public FontFamilyFiles(FontFileEntry[] entries) {
            this.fonts = entries;
        }
    }

    /**
     * Describes one font tag; when the tag has no font reference, resourceId is 0 and fileName is
     * null.
     */
    public static final class FontFileEntry {
        public final String fileName;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        public final int ttcIndex;
        public final int resourceId;

        public FontFileEntry(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings,
                      boolean italic) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }
}
