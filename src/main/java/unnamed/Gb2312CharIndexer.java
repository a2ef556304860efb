/*
 * Maps the byte pair at offset i to an index from 0 to 82, for example lead 164 with second byte
 * 161 gives 0 and 243 gives 82; any other pair gives -1.
 */
package unnamed;

public final class Gb2312CharIndexer extends FrequencyCounter {

    @Override // unnamed.FrequencyCounter
    public final int indexOf(int i, byte[] bArr) {
        int i2 = bArr[i] & 255;
        if (i2 != 164) {
            return -1;
        }
        int i3 = bArr[i + 1] & 255;
        if (i3 < 161 || i3 > 243) {
            return -1;
        }
        return i3 - 161;
    }
}
