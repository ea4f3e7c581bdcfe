/*
 * Indexes trusted certificates by subject so that, given a certificate, the one that issued it can
 * be found. The constructor groups certificates sharing a subject principal into insertion-ordered
 * sets. findByIssuerAndSignature searches the group whose subject matches the certificate's issuer
 * and returns the first member whose public key verifies its signature.
 */
package app.tls;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIssuerIndex implements TrustRootIndex {

    public final LinkedHashMap certificatesBySubject;

    public CertificateIssuerIndex(X509Certificate... certificateArr) {
        super();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : certificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            // Certificates with the same subject share one set; an equal certificate passed twice
            // is kept once.
            Set set = (Set) linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet(1);
                linkedHashMap.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
        this.certificatesBySubject = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality follows the map, so two indexes built from the same certificates in a different
        // order are equal.
        return (obj instanceof CertificateIssuerIndex) && ((CertificateIssuerIndex) obj).certificatesBySubject.equals(this.certificatesBySubject);
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Set set = (Set) this.certificatesBySubject.get(cert.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (X509Certificate x509Certificate : (Set<X509Certificate>) set) {
            try {
                // verify throws when the signature does not check out or cannot be processed; that
                // exception is swallowed and the next candidate is tried, and null is returned if
                // none succeeds.
                cert.verify(x509Certificate.getPublicKey());
                return x509Certificate;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
