/*
 * Indexes CA certificates by subject name so that, given a certificate, the certificate whose
 * public key verifies its signature can be found. The constructor groups the certificates into
 * insertion-ordered sets keyed by subject. A lookup fetches the set under the certificate's issuer
 * name and tries each candidate's key in turn. Equality and hash code depend only on that map, so
 * two indexes built from the same certificates in the same groups are equal.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements TrustRootIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> index;
    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CaCertificateIndex) && Intrinsics.a(((CaCertificateIndex) other).index, this.index));
    }

    public CaCertificateIndex(X509Certificate... certs) {
        Intrinsics.g(certs, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate caCertificate : certs) {
            X500Principal x500Principal = caCertificate.getSubjectX500Principal();
            Intrinsics.b(x500Principal, "");
            // Certificates that share a subject go into one set, so one issuer name can have
            // several candidate keys; the same certificate given twice is kept once.
            Set<X509Certificate> set = linkedHashMap.get(x500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                linkedHashMap.put(x500Principal, set);
            }
            set.add(caCertificate);
        }
        this.index = linkedHashMap;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set<X509Certificate> set = this.index.get(issuerX500Principal);
        if (set != null) {
            for (X509Certificate issuer : set) {
                boolean verified = false;
                // Any exception from verify just means this candidate did not sign the
                // certificate, and the loop goes on to the next candidate of the same subject.
                try {
                    certificate.verify(issuer.getPublicKey());
                    verified = true;
                } catch (Exception ignored) {}
                if (verified) {
                    return issuer;
                }
            }
            // Null when candidates with a matching subject exist but none verifies the signature;
            // the outer return covers the case where no subject matches the issuer at all.
            return null;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.index.hashCode();
    }
}
