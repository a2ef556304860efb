/*
 * Insets listener that moves a view's top padding to the top of the insets it reads, plus
 * unrelated static helpers for strings, small int mappings, Bundle lookup and a one-entry
 * coroutine dispatcher factory list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CutoutInsetsListener implements OnApplyWindowInsetsListener {
	/**
	 * Weak keys let views that are no longer referenced leave the map; each value is the top inset
	 * last added to that view's height.
	 */
	private static final WeakHashMap<View, Integer> APPLIED_TOP = new WeakHashMap<>();
	public static byte toByte(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i != 4) {
			throw null;
		}
		return 4;
	}

	/**
	 * Multiplies before the integer division: 7, 3, 2, 1 gives 21 / 2 = 10, then 11; a zero
	 * divisor throws ArithmeticException.
	 */
	public static int scaleAndOffset(int i, int i1, int i2, int i3) {
		return i * i1 / i2 + i3;
	}

	public static int lengthPlus(String s, int i) {
		// String.valueOf turns null into the text "null", so lengthPlus(null, 2) returns 6.
		return String.valueOf(s).length() + i;
	}

	public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
		builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
		return builder.toString();
	}

	public static String concatInt(String s, int i) {
		return new StringBuilder(s).append(i).toString();
	}

	public static String concatLong(String s, long l) {
		return new StringBuilder(s).append(l).toString();
	}

	public static String appendStringAndChar(StringBuilder builder, String s, char c) {
		builder.append(s);
		builder.append(c);
		return builder.toString();
	}

	public static Iterator dispatcherFactories() {
		try {
			// A failure here is rethrown as ServiceConfigurationError with the original as cause.
			return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static void fail(int i, int i1, Class c) {
		throw null;
	}

	public static void appendAll(StringBuilder builder, String s, String s1, String s2, String s3) {
		builder.append(s);
		builder.append(s1);
		builder.append(s2);
		builder.append(s3);
	}

	public static boolean hasBundleKey(Bundle bundle, String s, Class c, String s1) {
		Intrinsics.checkNotNullParameter(bundle, s);
		// The class loader is set before containsKey so the bundle can unparcel classes known to
		// c's loader; s only names the parameter in the null-check message.
		bundle.setClassLoader(c.getClassLoader());
		return bundle.containsKey(s1);
	}

	public static String runReasonName(int i) {
		if (i == 1) {
			return "INITIALIZE";
		}
		if (i == 2) {
			return "SWITCH_TO_SOURCE_SERVICE";
		}
		if (i == 3) {
			return "DECODE_DATA";
		}
		// Values other than 1 to 3 give the string "null", not a null reference.
		return "null";
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		Insets topDisplayCutout = insets.getInsets(135);
		Intrinsics.checkNotNullExpressionValue(topDisplayCutout, "insets.getInsets(WindowI\u2026pat.Type.displayCutout())");
		ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height grows by the cutout inset so the content keeps its size under the added top
        // padding. Only the change since the last dispatch is added; wrap and match constants stay.
        if (params.height >= 0) {
            Integer appliedTop = APPLIED_TOP.get(view);
            // Example: height 100 with no record and a top of 40 becomes 140; a later top of 40
            // adds 0, and a top of 0 brings it back to 100.
            params.height += topDisplayCutout.top - (appliedTop == null ? 0 : appliedTop);
            APPLIED_TOP.put(view, topDisplayCutout.top);
        }
		view.setLayoutParams(params);
		// Left, right and bottom padding stay; the insets are returned as received.
		view.setPadding(view.getPaddingLeft(), topDisplayCutout.top, view.getPaddingRight(), view.getPaddingBottom());
		return insets;
	}
}
