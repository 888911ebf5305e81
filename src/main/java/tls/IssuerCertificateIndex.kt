/*
 * Indexes CA certificates by subject name so that the issuer of a given certificate can be found.
 * The constructor files each certificate in an insertion-ordered set under its subject, so
 * duplicate certificates collapse into one entry. findByIssuerAndSignature looks up the set keyed
 * by the certificate's issuer name and returns the first member whose public key verifies the
 * certificate's signature.
 */
package tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/**
 * A [TrustAnchorFinder] implementation that is backed by a collection of trusted certificates.
 */
class IssuerCertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val certificatesBySubject: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = LinkedHashMap()

    init {
        for (cert in caCerts) {
            put(cert)
        }
    }

    private fun put(caCert: X509Certificate) {
        val subject = caCert.subjectX500Principal
        var subjectCerts = this.certificatesBySubject[subject]
        if (subjectCerts == null) {
            subjectCerts = LinkedHashSet<X509Certificate>()
            this.certificatesBySubject[subject] = subjectCerts
        }
        subjectCerts.add(caCert)
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.issuerX500Principal
        // If no certificate has a subject equal to the issuer name, null is returned without
        // trying any verification.
        val subjectCerts = this.certificatesBySubject[issuer] ?: return null
        var result: X509Certificate? = null
        for (subjectCert in subjectCerts) {
            // Any exception from verify, such as a signature mismatch, moves on to the next
            // candidate. The first success breaks out of the loop, so null means no candidate
            // verified.
            result = try {
                certificate.verify(subjectCert.publicKey)
                subjectCert
            } catch (_: Exception) {
                continue
            }
            break
        }
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is IssuerCertificateIndex && certificatesBySubject.equals(other.certificatesBySubject) ||
                other === this

    override fun hashCode(): Int =
        certificatesBySubject.hashCode()
}
