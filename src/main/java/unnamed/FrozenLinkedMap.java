/*
 * Insertion-ordered map that can be frozen: once mutable is false, put, putAll, remove and clear
 * throw UnsupportedOperationException. Puts reject null keys and values. Byte-array values are
 * compared and hashed by content rather than by identity, so two maps holding equal bytes are
 * equal and hash alike. EMPTY_MAP is a shared empty instance that is frozen from the start.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap<K, V> extends LinkedHashMap<K, V> {
  public static final FrozenLinkedMap EMPTY_MAP;
  public boolean mutable = true;
  
  public static int computeHash(Object object) {
    // A byte array is hashed over its contents: h starts at the length, and each byte is folded in
    // with 31. For example, {1, 2} gives (2*31+1)*31+2 = 1955; a result of 0 becomes 1.
    if (object instanceof byte[]) {
      byte[] input = (byte[]) object;
      Charset charset = Utf8Constants.UTF_8;
      int length = input.length;
      int h = length;

      for (int i = 0; i < length; ++i) {
        h = h * 31 + input[i];
      }

      return h == 0 ? 1 : h;
    }

    // Values of this type refuse to be hashed, so hashCode on a map that holds one throws.
    if (object instanceof UnhashableValue) {
      throw new UnsupportedOperationException();
    }

    return object.hashCode();
  }

  public final void ensureMutable() {
    if (!mutable)
      throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    ensureMutable();
    super.clear();
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    return isEmpty() ? Collections.emptySet() : super.entrySet();
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof Map) {
      Map map = (Map) object;

      if (this == map) {
        return true;
      }

      if (size() == map.size()) {
        for (Map.Entry<K, V> entry : entrySet()) {
          if (!map.containsKey(entry.getKey())) {
            return false;
          }

          V value = entry.getValue();
          V other = (V) map.get(entry.getKey());

          // Byte arrays are compared element by element; every other value uses equals.
          if ((value instanceof byte[] && other instanceof byte[])
              ? !Arrays.equals((byte[]) value, (byte[]) other)
              : !value.equals(other)) {
            return false;
          }
        }

        return true;
      }
    }

    return false;
  }


  @Override
  public final int hashCode() {
    int hashCode = 0;

    for (Map.Entry<K, V> entry : entrySet()) {
      // Sums key hash XOR value hash for each entry, the Map hashCode shape, but with content
      // hashes for byte arrays.
      hashCode += (computeHash(entry.getKey()) ^ computeHash(entry.getValue()));
    }

    return hashCode;
  }

  @Override
  public final V put(K key, V value) {
    ensureMutable();
    Charset charset = Utf8Constants.UTF_8;
    // These getClass calls act as null checks: a null key or value throws NullPointerException
    // before anything is inserted.
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    ensureMutable();

    // Every pair is checked before super.putAll, so a null anywhere leaves the map unchanged.
    for (K key : map.keySet()) {
      Charset charset = Utf8Constants.UTF_8;
      key.getClass();
      V value = map.get(key);
      value.getClass();
    }

    super.putAll(map);
  }

  @Override
  public final V remove(Object key) {
    ensureMutable();
    return super.remove(key);
  }

  public FrozenLinkedMap() {}

  public FrozenLinkedMap(Map<K, V> map) {
    super(map);
  }

  static {
    FrozenLinkedMap frozenlinkedmap = new FrozenLinkedMap();
    EMPTY_MAP = frozenlinkedmap;
    // Freezing it right after creation keeps the shared empty map unmodifiable.
    frozenlinkedmap.mutable = false;
  }
}
