/*
 * Builds a content Uri from a fixed provider prefix followed by a URI-encoded name. Loading the
 * class also constructs two objects in its static block.
 */
package unnamed;

import android.net.Uri;

public final class PhenotypeUris {

    public static Uri getPhenotypeUri() {
        String encode = Uri.encode("com.google.android.gms.clearcut.public");
        String valueOf = String.valueOf(encode);
        // When the encoded part is empty, only the prefix is parsed.
        return Uri.parse(valueOf.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(valueOf) : new String("content://com.google.android.gms.phenotype/"));
    }

    static {
        new com.google.android.gms.common.api.a.f<>();
        new PhenotypeClientBuilder();
    }
}
