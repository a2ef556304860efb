/*
 * Picks the font nearest a requested style and builds a Typeface from font bytes by way of a
 * temporary file. A temporary file that can't be made, a failed copy, or a RuntimeException while
 * loading all give null. The temporary file is deleted on every exit path.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontResolver {
	public FontResolver() {
		new ConcurrentHashMap<>();
	}

	public static <T> T findBestMatch(final T[] items, final int style, final FontAttributes<T> accessor) {
		final boolean wantItalic = (style & 2) != 0;
		// Bit 1 of style selects weight 700 and bit 2 selects italic. For example, style 3 wants
		// italic at weight 700, so a non-italic weight-400 item scores 300 * 2 + 1 = 601.
		final int wantWeight = (style & 1) == 0 ? 400 : 700;
		T best = null;
		int bestDist = Integer.MAX_VALUE;
		for (final T item : items) {
			// Determine how far away from the ideal we are. The weight is worth twice the italics.
			final int dist = Math.abs(accessor.getWeight(item) - wantWeight) * 2 +
					(accessor.isItalic(item) == wantItalic ? 0 : 1);
			// The comparison is strict, so on a tie the earlier item stays. An empty array returns
			// null.
			if (best == null || bestDist > dist) {
				bestDist = dist;
				best = item;
			}
		}
		return best;
	}

	public Typeface createFromResources(final Context context,
										final FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyFiles,
										final Resources resources, final int resId) {
		throw null;
	}

	public Typeface createFromFontInfo(final Context context, final FontInfo[] fontFiles, final int style) {
		throw null;
	}

	public Typeface createFromInputStream(final Context context, final InputStream is) {
		// With no temporary file, nothing is read from the stream and null is returned.
		final File tmpFile = TypefaceCompatUtil.getTempFile(context);
		if (tmpFile == null) {
			return null;
		}
		try {
			if (TypefaceCompatUtil.copyToFile(tmpFile, is)) {
				return Typeface.createFromFile(tmpFile.getPath());
			}
			return null;
		} catch (final RuntimeException e) {
			// Font data that cannot be loaded yields null.
			return null;
		} finally {
			// This runs after createFromFile has returned, so the Typeface is already built when
			// the file goes away.
			tmpFile.delete();
		}
	}

	public Typeface createFromResourceStream(
			final Context context,
			final Resources resources,
			final int resId,
			final String path,
			final int style) { // path and style are not used
		final File tmpFile = TypefaceCompatUtil.getTempFile(context);
		if (tmpFile == null) {
			return null;
		}
		try {
			if (TypefaceCompatUtil.copyToFile(tmpFile, resources, resId)) {
				return Typeface.createFromFile(tmpFile.getPath());
			}
			return null;
		} catch (final RuntimeException e) {
			// Font data that cannot be loaded yields null.
			return null;
		} finally {
			tmpFile.delete();
		}
	}

	/**
	 * Ranks fonts by weight and italics read through ItemAccessor, using the same scoring as
	 * findBestMatch.
	 */
	public FontInfo findBestFont(int style, FontInfo[] fonts) {
		return findBestMatch(fonts, style, new ItemAccessor());
	}

	/**
	 * Supplies the weight and italic flag that findBestMatch scores against the requested style.
	 */
	public interface FontAttributes<T> {

		int getWeight(T item);

		boolean isItalic(T item);
	}
}
