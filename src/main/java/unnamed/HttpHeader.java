/*
 * An immutable header pair with null-tolerant equality: TextUtils.equals treats two nulls as
 * equal, and hashCode maps a null part to 0 to agree with it.
 */
package unnamed;

import android.text.TextUtils;

public final class HttpHeader {
   public final String name;
   public final String value;

   public HttpHeader(String name, String value) {
      this.name = name;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      // Compares exact classes; since the class is final this matches an instanceof check.
      if (other != null && HttpHeader.class == other.getClass()) {
         HttpHeader header = (HttpHeader)other;
         return !TextUtils.equals(this.name, header.name)
                 ? false : TextUtils.equals(this.value, header.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {

      return (this.name == null ? 0 : this.name.hashCode()) * 31 + (this.value == null ? 0 : this.value.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("Header[name=").append(this.name).append(",value=").append(this.value).append("]").toString();
   }
}
