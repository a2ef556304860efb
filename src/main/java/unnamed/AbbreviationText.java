/*
 * Immutable value holder pairing a BigDecimal amount with a color, an accuracy flag, and optional
 * overlay text and currency. The constructor clears the optional strings when their mask bits are
 * set, and equals, hashCode and toString cover all five fields, with the amount compared
 * numerically rather than by scale.
 */
package unnamed;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class AbbreviationText {
    public final int color;
    public final boolean hiAccuracy;
    public final String currency;
    public final String textOver;
    public final BigDecimal value;

    /**
     * mask is a bit set of defaulted arguments: bit 0x8 nulls textOver and bit 0x10 nulls
     * currency, whatever was passed; for example mask 0x18 leaves both null, while mask 0 keeps
     * both arguments as given.
     */
    public AbbreviationText(BigDecimal value, int color,
                            boolean hiAccuracy, String textOver, String currency, int mask) {
        // bits of mask mark arguments left at their default
        if ((mask & 8) != 0) {
            textOver = null;
        }
        if ((mask & 0x10) != 0) {
            currency = null;
        }
        // value is the only argument that must be non-null and throws here if it is null; the two
        // strings may stay null.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.color = color;
        this.hiAccuracy = hiAccuracy;
        this.textOver = textOver;
        this.currency = currency;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;

        if (this == obj) {
            result = true;
        } else if (!(obj instanceof AbbreviationText)) {
            result = false;
        } else {
            AbbreviationText abbreviationText = (AbbreviationText) obj;
            // compareTo rather than equals makes 2.5 and 2.50 count as equal here, although
            // BigDecimal.equals would reject them for their differing scale.
            if (this.value.compareTo(abbreviationText.value) != 0) {
                result = false;
            } else {
                if (this.color != abbreviationText.color) {
                    result = false;
                } else {
                    if (this.hiAccuracy != abbreviationText.hiAccuracy) {
                        result = false;
                    } else {
                        // areEqual treats two nulls as equal, so two instances with no overlay
                        // text still match.
                        if (!Intrinsics.areEqual(this.textOver, abbreviationText.textOver)) {
                            result = false;
                        } else {
                            if (!Intrinsics.areEqual(this.currency, abbreviationText.currency)) {
                                result = false;
                            } else {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // value is hashed by its numeric value only, so 1.0 and 1.00 hash alike, matching equals.
        int result = ((Double.valueOf(this.value.doubleValue()).hashCode() * 31 + this.color) * 31 + (this.hiAccuracy ? 1231 : 1237)) * 31;
        String textOver = this.textOver;
        int hash = (result + (textOver != null ? textOver.hashCode() : 0)) * 31;
        String currency = this.currency;
        return hash + (currency != null ? currency.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("AbbreviationText(value=").append(this.value).append(", color=").append(this.color)
            .append(", isHiAccuracy=").append(this.hiAccuracy).append(", textOver=").append(this.textOver).append(", currency=");

        sb.append(this.currency).append(')');
        return sb.toString();
    }
}
