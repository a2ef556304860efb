/*
 * Wraps a non-null object as a Key whose equality and hash delegate to that object. Its digest
 * input is the bytes of the object's toString in CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

/** A non-cryptographically secure {@link Key} representing an {@link Object}. */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    Logger3.checkNotNull(object);
    this.object = object;
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Two unequal objects with the same toString feed the same bytes into the digest.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }
}
