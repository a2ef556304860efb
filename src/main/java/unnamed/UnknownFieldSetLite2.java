/*
 * Stores tag and value pairs in two parallel arrays, with count marking how many slots are in use.
 * A new set starts mutable with room for 8 and grows on demand in addEntry. The shared
 * DEFAULT_INSTANCE is empty and frozen. equals and hashCode look only at the first count slots, so
 * spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLite2 {
    public static final UnknownFieldSetLite2 DEFAULT_INSTANCE;
    static {
        // Zero-length arrays and mutable false mean any addEntry on this shared instance throws.
        DEFAULT_INSTANCE = new UnknownFieldSetLite2(0, new int[0], new Object[0], false);
    }

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSetLite2() {
        // Starts with capacity 8, so the first eight adds need no copy.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSetLite2(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final void addEntry(int fieldNumber, Object object) {
        if (mutable) {
            int currentCount = count;
            int[] currentTags = tags;
            if (currentCount == currentTags.length) {
                // Growth adds 8 while the count is below 4 and half the count otherwise: 8 becomes
                // 12 and 12 becomes 18, while a zero-capacity mutable set jumps to 8.
                int newLength = currentCount + (currentCount < 4 ? 8 : currentCount >> 1);
                this.tags = Arrays.copyOf(currentTags, newLength);
                this.values = Arrays.copyOf(this.values, newLength);
            }

            int[] newTags = this.tags;
            int position = this.count;
            // Tag and value share the same slot index, which keeps the two arrays aligned.
            newTags[position] = fieldNumber;
            this.values[position] = object;
            this.count = position + 1;
        } else {
            // A frozen set rejects every add with UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && (object instanceof UnknownFieldSetLite2)) {
            UnknownFieldSetLite2 other = (UnknownFieldSetLite2)object;
            int size = this.count;
            // Sets with different counts are unequal, even when one is a prefix of the other.
            if (size != other.count) {
                return false;
            } else {
                int[] ownTags = this.tags;
                int[] otherTags = other.tags;

                int i;
                boolean tagsEqual = true;
                for(i = 0; i < size; ++i) {
                    if (ownTags[i] != otherTags[i]) {
                        tagsEqual = false;
                        break;
                    }
                }

                if (!tagsEqual) {
                    return false;
                } else {
                    Object[] ownValues = this.values;
                    Object[] otherValues = other.values;
                    size = this.count;

                    for(i = 0; i < size; ++i) {
                        // Values are compared in order with equals, so a null value in a used slot
                        // throws NullPointerException.
                        if (!ownValues[i].equals(otherValues[i])) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int size = this.count;
        // For an empty set, 527*31 is 16337. Adding tagsHash 17 gives 16354, and multiplying by 31
        // gives 506974. Adding valuesHash 17 returns 506991.
        int result = (size + 527) * 31;
        int[] tagArray = this.tags;
        int tagsHash = 17;

        for(int i = 0; i < size; ++i) {
            tagsHash = tagsHash * 31 + tagArray[i];
        }

        result = (result + tagsHash) * 31;
        Object[] valueArray = this.values;
        int valueCount = this.count;
        int valuesHash = 17;

        for(int i = 0; i < valueCount; ++i) {
            // A null value in a used slot throws NullPointerException here too.
            valuesHash = valuesHash * 31 + valueArray[i].hashCode();
        }

        return result + valuesHash;
    }
}
