/*
 * Holds protobuf fields that had no known definition as index-aligned tag and value arrays, then
 * writes them back and sizes them by wire type. A tag packs the field number above three low
 * wire-type bits. Each value's class must match its wire type: Long for types 0 and 1, ByteString
 * for 2, a nested set for 3, Integer for 5. addField appends only while mutable, and the shared
 * DEFAULT_INSTANCE is empty and immutable. getSerializedSize caches its total in memoizedSize,
 * which addField leaves unchanged, so the size is meant to be read once all fields are in.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhf;
import com.google.android.gms.internal.measurement.zzif;
import com.google.android.gms.internal.measurement.zzig;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 marks the size as not yet computed.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSetLite() {
        // Starts mutable, with room for 8 fields before the arrays first grow.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSetLite(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    public final void addField(int i, Object obj) {
        // Immutable sets, including DEFAULT_INSTANCE, reject any addition.
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        int i2 = this.count;
        int[] iArr = this.tags;
        // Both arrays grow together when full: by 8 while there are fewer than 4 entries,
        // otherwise by half, so 8 grows to 12, then 18.
        if (i2 == iArr.length) {
            int length = i2 + (i2 < 4 ? 8 : i2 >> 1);
            this.tags = Arrays.copyOf(iArr, length);
            this.values = Arrays.copyOf(this.values, length);
        }
        int[] iArr2 = this.tags;
        int i3 = this.count;
        iArr2[i3] = i;
        this.values[i3] = obj;
        // The count advances only after both slots are filled, which keeps each tag at the same
        // index as its value.
        this.count = i3 + 1;
    }

    public final void writeTo(ProtoWriter2 protoWriter2) throws zzhf.zza {
        if (this.count == 0) {
            return;
        }
        protoWriter2.getClass();
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            // Splits the tag into field number and wire type; for example, tag 26 gives field 3
            // (26 >>> 3) and wire type 2 (26 & 7).
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 == 0) {
                protoWriter2.writeInt64(i3, (Long) obj);
            } else if (i4 == 1) {
                protoWriter2.writeSFixed64(i3, (Long) obj);
            } else if (i4 == 2) {
                protoWriter2.writeMessage(i3, (ByteString) obj);
            } else if (i4 == 3) {
                // Wire types 3 and 4 are the protobuf start-group and end-group types, so the
                // nested set is written recursively between those two markers for the same field
                // number.
                zzhf zzhfVar = protoWriter2.output;
                zzhfVar.B(i3, 3);
                ((UnknownFieldSetLite) obj).writeTo(protoWriter2);
                zzhfVar.B(i3, 4);
            } else if (i4 == 5) {
                protoWriter2.writeSFixed32(i3, (Integer) obj);
            } else {
                int ignored = zzig.a;
                zzif invalidWireType = new zzif();
                throw new RuntimeException(invalidWireType);
            }
        }
    }

    public final int getSerializedSize() {
        int iK0;
        int i = this.memoizedSize;
        // A cached size is returned as is, without looking at the fields again.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 == 0) {
                iK0 = zzhf.Z(i5, (Long) this.values[i3]);
            } else if (i6 == 1) {
                ((Long) this.values[i3]).longValue();
                // The fixed-width sizes depend on the field number only, but the unboxing on the
                // line before still throws for a null or wrong-typed value.
                iK0 = zzhf.f0(i5);
            } else if (i6 == 2) {
                iK0 = zzhf.R(i5, (ByteString) this.values[i3]);
            } else if (i6 == 3) {
                // A group counts the tag-size term twice, matching the start and end tags a group
                // carries, plus the nested set's own size.
                iK0 = (zzhf.Y(i5) << 1) + ((UnknownFieldSetLite) this.values[i3]).getSerializedSize();
            } else if (i6 == 5) {
                ((Integer) this.values[i3]).intValue();
                iK0 = zzhf.k0(i5);
            } else {
                int ignored = zzig.a;
                zzif invalidWireType = new zzif();
                throw new IllegalStateException(invalidWireType);
            }
            i2 += iK0;
        }
        this.memoizedSize = i2;
        return i2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj;
        int i2 = this.count;
        // Sets are equal only when counts, tags and values all match pairwise in the same order;
        // the same fields in a different order are unequal.
        if (i2 != unknownFieldSetLite.count) {
            return false;
        }
        int[] iArr = this.tags;
        int[] iArr2 = unknownFieldSetLite.tags;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                z = true;
                break;
            }
            if (iArr[i3] != iArr2[i3]) {
                z = false;
                break;
            }
            i3++;
        }
        if (!z) {
            return false;
        }
        Object[] objArr = this.values;
        Object[] objArr2 = unknownFieldSetLite.values;
        int i = 0;
        while (true) {
            if (i >= i2) {
                z2 = true;
                break;
            }
            if (!objArr[i].equals(objArr2[i])) {
                z2 = false;
                break;
            }
            i++;
        }
        if (!z2) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the count, the tags and the value hashes in order, so sets that are equal hash
        // alike. An empty set gives 527*31 = 16337, then (16337+17)*31 = 506974, then plus 17 =
        // 506991.
        int i = this.count;
        int i2 = (i + 527) * 31;
        int[] iArr = this.tags;
        int i3 = 17;
        int i4 = 17;
        for (int i5 = 0; i5 < i; i5++) {
            i4 = (i4 * 31) + iArr[i5];
        }
        int i6 = (i2 + i4) * 31;
        Object[] objArr = this.values;
        for (int i7 = 0; i7 < i; i7++) {
            i3 = (i3 * 31) + objArr[i7].hashCode();
        }
        return i6 + i3;
    }
}
