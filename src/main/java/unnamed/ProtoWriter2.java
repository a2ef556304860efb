/*
 * Writes typed fields by passing each field number and value on to a zzhf output. The constructor
 * rejects a null output and stores itself in that output's a field, which writeGroup hands to the
 * schema so nested values are written through this same adapter. Variants that share an encoding
 * share a call: Int32 and Enum, Int64 and UInt64, Fixed64 and SFixed64, and Fixed32 and SFixed32.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhf;

import java.nio.charset.Charset;

public final class ProtoWriter2 {
    public final zzhf output;

    public ProtoWriter2(zzhf zzhf) {
        Charset charset = OutputCharsets.CHARSET;
        if (zzhf != null) {
            this.output = zzhf;
            zzhf.a = this;
            return;
        }
        throw new NullPointerException("output");
    }

    public final void writeInt64(int i, long j) throws zzhf.zza {
        this.output.C(i, j);
    }

    public final void writeBool(int i, boolean z) throws zzhf.zza {
        this.output.H(i, z);
    }

    public final void writeBytes(int i, ByteBlock byteBlock) throws zzhf.zza {
        this.output.E(i, byteBlock);
    }

    public final void writeFixed32(int i, int i2) throws zzhf.zza {
        this.output.b0(i, i2);
    }

    public final void writeFixed64(int i, long j) throws zzhf.zza {
        this.output.U(i, j);
    }

    public final void writeInt32(int i, int i2) throws zzhf.zza {
        this.output.N(i, i2);
    }

    public final void writeSFixed64(int i, long j) throws zzhf.zza {
        this.output.U(i, j);
    }

    // ZigZag-encodes the value before writing it as a varint.
    public final void writeSInt64(int i, long j) throws zzhf.zza {
        this.output.C(i, (j >> 63) ^ (j + j));
    }

    public final void writeGroup(int i, ProtoSchema protoSchema, Object obj) throws zzhf.zza {
        ProtoMessage protoMessage = (ProtoMessage) obj;
        zzhf zzhf = this.output;
        // The body written by the schema sits between two B calls on the same field number, which
        // differ only in their second argument.
        zzhf.B(i, 3);
        protoSchema.writeTo(protoMessage, zzhf.a);
        zzhf.B(i, 4);
    }

    public final void writeMessage(int i, ProtoSchema protoSchema, Object obj) throws zzhf.zza {
        this.output.G(i, (ProtoMessage) obj, protoSchema);
    }

    public final void writeEnum(int i, int i2) throws zzhf.zza {
        this.output.N(i, i2);
    }

    public final void writeMessageSetItem(int i, Object obj) throws zzhf.zza {
        // A ByteBlock goes to O, and any other value is cast to ProtoMessage for F, so a value of
        // a third type throws ClassCastException.
        boolean z = obj instanceof ByteBlock;
        zzhf zzhf = this.output;
        if (z) {
            zzhf.O(i, (ByteBlock) obj);
        } else {
            zzhf.F(i, (ProtoMessage) obj);
        }
    }

    public final void writeUInt64(int i, long j) throws zzhf.zza {
        this.output.C(i, j);
    }

    public final void writeDouble(int i, double d) throws zzhf.zza {
        zzhf zzhf = this.output;
        zzhf.getClass();
        // The double's raw bit pattern goes through the same call as writeFixed64, so NaN payload
        // bits are kept.
        zzhf.U(i, Double.doubleToRawLongBits(d));
    }

    public final void writeUInt32(int i, int i2) {
        this.output.T(i, i2);
    }

    public final void writeSInt32(int i, int i2) {
        zzhf zzhf = this.output;
        // Worked through: -1 gives -1 ^ -2 = 1, and 1 gives 0 ^ 2 = 2, so small magnitudes of
        // either sign stay small.
        zzhf.T(i, (i2 >> 31) ^ (i2 + i2));
    }

    public final void writeSFixed32(int i, int i2) throws zzhf.zza {
        this.output.b0(i, i2);
    }

    /**
     * Unlike the other writers, this one takes the value before the field number.
     */
    public final void writeFloat(float f, int i) throws zzhf.zza {
        zzhf zzhf = this.output;
        zzhf.getClass();
        zzhf.b0(i, Float.floatToRawIntBits(f));
    }
}
