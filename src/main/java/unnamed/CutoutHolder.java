/*
 * Holds one value with value equality: equals needs the exact CutoutHolder class and compares
 * values through Objects.equals, hashCode gives 0 for a null value and the value's own hash
 * otherwise, and toString wraps the value in DisplayCutoutCompat{...}.
 */
package unnamed;

import java.util.Objects;

public final class CutoutHolder {
    public final Object value;

    public CutoutHolder(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CutoutHolder.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.value, ((CutoutHolder) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.value + "}";
    }
}
