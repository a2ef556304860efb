/*
 * Holds a message and its serialized bytes and fills either one lazily under the instance lock.
 * setValueIfAbsent keeps the first value it is given, getBytes builds the bytes once and caches
 * them, and equals compares through whichever form both sides have. Both fields are volatile, so
 * the unlocked first checks of the double-checked locks see writes made inside the synchronized
 * blocks.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzco;

public class LazyValueHolder {
    public volatile ProtoMessage value;
    public volatile ByteBlock bytes;
    static {
        // Loads the extension registry classes and asks for the empty registry when one is present
        int state = ExtensionRegistryHolder.state;
        Class registryClass = ExtensionRegistryLocator.registryClass;
        if (registryClass != null) {
            try {
                ExtensionRegistryHolder registry = (ExtensionRegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
            } catch (Exception e) {
            }
        }
    }

    public LazyValueHolder() {
    }

    /**
     * Returns the stored value, which is param1 only if no value was set before; any later caller
     * gets the first value back.
     */
    public final ProtoMessage setValueIfAbsent(ProtoMessage param1) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        if (false) {
                            throw (zzco) null;
                        }
                        this.value = param1;
                        // Bytes are set to ByteBlock.EMPTY together with the value, so a later
                        // getBytes returns that cached empty block.
                        this.bytes = ByteBlock.EMPTY;
                    } catch (zzco que) {
                        this.value = param1;
                        this.bytes = ByteBlock.EMPTY;
                    }
                }
            }

        }

        return this.value;
    }

    public final ByteBlock getBytes() {
        // This is the fast path without a lock; the second check inside synchronized stops two
        // threads from both computing the bytes.
        if (this.bytes != null) {
            return this.bytes;
        } else {
            synchronized (this) {
                if (this.bytes != null) {
                    return this.bytes;
                } else {
                    ByteBlock result;
                    // With no value, the empty block stands in and is cached like a serialized
                    // result.
                    if (this.value == null) {
                        result = ByteBlock.EMPTY;
                    } else {
                        result = this.value.toBytes();
                    }

                    this.bytes = result;
                    return this.bytes;
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof LazyValueHolder) {
                LazyValueHolder other = (LazyValueHolder) obj;
                ProtoMessageBase thisValue = this.value;
                ProtoMessageBase otherValue = other.value;
                // Two holders that have no values compare by their bytes.
                if (thisValue == null && otherValue == null) {
                    return this.getBytes().equals(other.getBytes());
                }

                if (thisValue != null && otherValue != null) {

                    return thisValue.equals(otherValue);
                }
                // When only one side has a value, the other side receives that value's default
                // instance through setValueIfAbsent, so calling equals can store a value into a
                // holder as a side effect.
                return thisValue != null ?  thisValue.equals(other.setValueIfAbsent(thisValue.defaultInstance())) : setValueIfAbsent(otherValue.defaultInstance()).equals(otherValue);
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is constant so that equal holders always hash alike, since equality may go
        // through values, bytes or default instances.
        return 1;
    }
}
