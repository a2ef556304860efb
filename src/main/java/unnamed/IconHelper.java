/*
 * Builds a map from category section names to icon drawables found in the app assets, and offers
 * static helpers that turn an icon name or path into a related asset path or drawable id. The
 * constructor pairs the section-name array with a parallel array of per-section name arrays, and
 * pairs each name with its file under "categories" and the file at the same index under
 * "categories_selected". The static helpers list an asset folder on every call and return "" when
 * nothing matches or the listing throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;

import com.mellabex.costtrack.android.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IconHelper {

    public final Context context;

    /**
     * Keys follow the order of the section array; a section whose picture entry is not a resource
     * gets no key at all.
     */
    public final LinkedHashMap<String, List<CategoryIcon.CategoryIconDrawable>> categoryIcons;

    /**
     * Built with the platform file separator rather than a fixed slash.
     */
    public static final String listIconPath = "categories" + File.separator + "list.png";

    public IconHelper(Context context) {
        this.context = context;
        String[] sections = context.getResources().getStringArray(R.array.category_sections);
        Intrinsics.checkNotNullExpressionValue(sections, "context.resources.getStr\u2026.array.category_sections)");
        // The TypedArray must be recycled; the finally block does so even when listing the assets
        // throws.
        TypedArray categories = context.getResources().obtainTypedArray(R.array.category_section_pictures);
        Intrinsics.checkNotNullExpressionValue(categories, "context.resources.obtain\u2026ategory_section_pictures)");

        LinkedHashMap<String, List<CategoryIcon.CategoryIconDrawable>> result = new LinkedHashMap<>();

        int i;

        try {
            AssetManager assets = context.getAssets();
            // A null listing fails the Kotlin check and leaves the constructor with an exception;
            // the finally block still recycles the array first.
            String[] categoriesList = assets.list("categories");
            Intrinsics.checkNotNull(categoriesList);
            String[] categoriesSelectedList = assets.list("categories_selected");
            Intrinsics.checkNotNull(categoriesSelectedList);
            i = 0;
            // i is the position of the current section, so section names and picture entries are
            // matched by index.
            for (String str : sections) {
                int i2 = i + 1;
                int resInt = categories.getResourceId(i, 0);
                // getResourceId returns the default 0 when the entry holds no resource, and such a
                // section is skipped.
                if (resInt > 0) {
                    String[] categoryList = this.context.getResources().getStringArray(resInt);
                    Intrinsics.checkNotNullExpressionValue(categoryList, "context.resources.getStringArray(resId)");
                    List<String> categories2 = new ArrayList<>(categoryList.length);
                    for (String item : categoryList) {
                        String str2 = item;
                        // Example: the name "food" becomes "food.png", the form used by the asset
                        // listing.
                        categories2.add(str2 + ".png");
                    }
                    List<CategoryIcon.CategoryIconDrawable> list = new ArrayList<>();
                    for (String fileNameIcon : categories2) {
                        CategoryIcon.CategoryIconDrawable categoryIconDrawable;
                        // Example: if "food.png" sits at index 3 of the categories listing, the
                        // selected path takes entry 3 of the categories_selected listing, so the
                        // pairing depends on both folders listing in the same order.
                        int indexOf = ArraysKt.indexOf(categoriesList, fileNameIcon);
                        if (indexOf >= 0) {
                            categoryIconDrawable = new CategoryIcon.CategoryIconDrawable("categories/" + fileNameIcon, "categories_selected/" + categoriesSelectedList[indexOf]);
                        } else {
                            // Names without an asset file are dropped, so a section's list can be
                            // shorter than its name array, or empty.
                            categoryIconDrawable = null;
                        }
                        if (categoryIconDrawable != null) {
                            list.add(categoryIconDrawable);
                        }
                    }
                    result.put(str, list);
                }
                i = i2;
            }
        } catch (IOException e) {
        } finally {
            categories.recycle();
        }
        categoryIcons = result;
    }

    public static final class CategoryIconPaths {

        /**
         * Strips a leading "categories/", makes sure the name ends in ".png", then looks for
         * "selected_" plus that name in categories_selected. Example: "categories/food" becomes
         * "food.png", matches "selected_food.png" and returns
         * "categories_selected/selected_food.png". No match, or any exception, returns "".
         */
        public static String findSelectedIconPath(Context context, String str) {
            String prefix;
            Intrinsics.checkNotNullParameter(str, "iconPath");
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                AssetManager assets = context.getAssets();
                String[] iconsList = assets.list("categories_selected");
                Intrinsics.checkNotNull(iconsList);
                String str2 = StringsKt.removePrefix(str, "categories/");
                // The suffix check is case-sensitive, so ".PNG" would get a second extension.
                if (!StringsKt.endsWith(str2, ".png", false)) {
                    str2 = str2 + ".png";
                }
                int len = iconsList.length;
                int i = 0;
                while (true) {
                    if (i >= len) {
                        prefix = null;
                        break;
                    } else {
                        String prefix_part1 = iconsList[i];
                        String str4 = prefix_part1;
                        prefix = null;
                        if (Intrinsics.areEqual(str4, "selected_" + str2)) {
                            prefix = prefix_part1;
                        }
                        if (prefix != null) {
                            break;
                        } else {
                            i += 1;
                        }
                    }
                }
                if (prefix != null) {
                    String part2 = "categories_selected/" + prefix;
                    if (part2 != null) {
                        return part2;
                    }
                }
            } catch (Exception e) {
            }
            return "";
        }

        public static String findWhiteIconPath(Context context, String str) {
            String prefix;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "iconPath");
            // Any path ending in "cash_transfer.png" returns this fixed name at once, without a
            // folder prefix and without listing assets.
            if (StringsKt.endsWith(str, "cash_transfer.png", false)) {
                return "cash_transfer_white.png";
            }
            try {
                String[] whiteList = context.getAssets().list("categories_white");
                Intrinsics.checkNotNull(whiteList);
                // Unlike the selected lookup, no ".png" is added here, so the remaining name must
                // match a listed file exactly. Example: "categories/food.png" returns
                // "categories_white/food.png" when that file exists, else "".
                String str2 = StringsKt.removePrefix(str, "categories/");
                int len = whiteList.length;
                int i = 0;
                while (true) {
                    if (i >= len) {
                        prefix = null;
                        break;
                    } else {
                        String prefix_part = whiteList[i];
                        if (Intrinsics.areEqual(prefix_part, str2)) {
                            prefix = prefix_part;
                        } else {
                            prefix = null;
                        }
                        if (prefix == null) {
                            i += 1;
                        } else {
                            break;
                        }
                    }
                }
                if (prefix != null) {
                    String part2 = "categories_white/" + prefix;
                    if (part2 != null) {
                        return part2;
                    }
                }
            } catch (Exception e) {
            }
            return "";
        }

        /**
         * Names ending in "category_icon" are returned unchanged. Otherwise ".png" and then the
         * folder are added when absent. Example: "food" becomes "food.png" and then
         * "categories/food.png"; "categories/food.png" comes back unchanged.
         */
        public static String normalizeIconName(String str) {
            String iconName = str;
            Intrinsics.checkNotNullParameter(str, "iconName");
            if (!StringsKt.endsWith(iconName, "category_icon", false)) {
                // Append the extension when it is missing
                if (StringsKt.indexOf(iconName, ".png", 0, false) < 0) {
                    iconName = str + ".png";
                }
                // Prefix the categories folder when it is missing
                if (StringsKt.indexOf(iconName, "categories", 0, false) < 0) {
                    iconName = "categories/" + iconName;
                }
            }
            return iconName;
        }

        /**
         * The drawable resource named like the icon file ("categories/food.png" looks up
         * "food"); 0 when the app has no such drawable.
         */
        public static int mapIconId(Context context, String iconPath) {
            String name = StringsKt.removeSuffix(StringsKt.removePrefix(iconPath, "categories/"), ".png");
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
    }
}
