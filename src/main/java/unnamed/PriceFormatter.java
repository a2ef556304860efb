/*
 * Turns a monetary amount into a short display string. The sign is dropped and the absolute value
 * is checked against half-open ranges. A million up to a billion, a billion up to a trillion, and
 * a trillion up to 999 trillion are divided down, shown with two decimals and followed by a
 * localized unit word. 999 trillion and above becomes a localized "a lot" string, and anything
 * under a million goes to AmountFormatter with the user's zero-part setting.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.R;

import java.math.BigDecimal;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatter {
    public final Context context;
    public final SettingsPrefs numberSettings;
    public static final BigDecimal MILLION = new BigDecimal("1000000");
    public static final BigDecimal BILLION = new BigDecimal("1000000000");
    public static final BigDecimal TRILLION = new BigDecimal("1000000000000");
    /**
     * 999 times ten to the twelfth; values at or above it skip numeric formatting entirely.
     */
    public static final BigDecimal A_LOT_THRESHOLD = new BigDecimal("999").multiply(TRILLION);

    public PriceFormatter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.numberSettings = new SettingsPrefs(context);
    }

    public static boolean isInRange(BigDecimal value, BigDecimal from, BigDecimal until) {
        // Half-open test where from is included and until is excluded; for example, exactly one
        // billion falls outside the million range and inside the billion range.
        return value.compareTo(from) >= 0 && value.compareTo(until) == -1;
    }

    public final String format(BigDecimal value, boolean formatFlag) {
        Intrinsics.checkNotNullParameter(value, "value");
        BigDecimal abs = value.abs();
        Intrinsics.checkNotNullExpressionValue(abs, "valueAbs");
        Context context = this.context;
        if (isInRange(abs, MILLION, BILLION)) {
            // Division by a power of ten always terminates, so this exact divide cannot throw; for
            // example, 2500000 gives 2.5, which is formatted as 2.50.
            BigDecimal divide = abs.divide(MILLION);
            Intrinsics.checkNotNullExpressionValue(divide, "valueAbs.divide(MILLION)");
            StringBuilder sb = new StringBuilder();
            // %.2f uses the default locale for the decimal separator and rounds half up to two
            // places, so 1234567 shows as 1.23.
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{divide}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            sb.append(format);
            sb.append(" ");
            sb.append(context.getResources().getString(R.string.millions));
            return sb.toString();
        } else if (isInRange(abs, BILLION, TRILLION)) {
            BigDecimal divide = abs.divide(BILLION);
            Intrinsics.checkNotNullExpressionValue(divide, "valueAbs.divide(BILLION)");
            StringBuilder sb = new StringBuilder();
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{divide}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            sb.append(format);
            sb.append(" ");
            sb.append(context.getResources().getString(R.string.billions));
            return sb.toString();
        } else if (isInRange(abs, TRILLION, A_LOT_THRESHOLD)) {
            BigDecimal divide = abs.divide(TRILLION);
            Intrinsics.checkNotNullExpressionValue(divide, "valueAbs.divide(TRILLION)");
            StringBuilder sb = new StringBuilder();
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{divide}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            sb.append(format);
            sb.append(" ");
            sb.append(context.getResources().getString(R.string.trillions));
            return sb.toString();
        } else if (abs.compareTo(A_LOT_THRESHOLD) >= 0) {
            String string = context.getResources().getString(R.string.a_lot);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.a_lot)");
            return string;
        } else {
            // Amounts below one million, zero included, arrive here as absolute values, so the
            // sign is dropped in this branch as well.
            return new AmountFormatter(context).formatValue(abs, this.numberSettings.getShowZeroPart(), true, formatFlag);
        }
    }
}
