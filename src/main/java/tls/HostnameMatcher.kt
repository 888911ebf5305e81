package tls

import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

/**
 * A HostnameVerifier that matches the host against the subject alternative names of the peer certificate.
 */
object HostnameMatcher : HostnameVerifier {

    /**
     * Lower-cases [string] with [Locale.US] when it is pure ASCII, else returns it unchanged.
     */
    private fun asciiToLowercase(string: String): String =
        if (string.length == string.encodeToByteArray().size) string.lowercase(Locale.US) else string

    /**
     * A certificate without a subject-alternative-name extension, or one that fails to parse,
     * gives an empty list, so matching fails rather than throwing. Entries shorter than two or
     * with a null value are skipped.
     */
    fun subjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        /*
         * Keep the names of the given type that carry a value.
         */
        return try {
            val altNames = certificate.subjectAlternativeNames ?: return emptyList()
            val result = ArrayList<String>()
            for (altName in altNames) {
                if (altName == null || altName.size < 2) continue
                if (altName[0] != type) continue
                result.add(altName[1] as String? ?: continue)
            }
            result
        } catch (_: CertificateParsingException) {
            emptyList()
        }
    }

    override fun verify(host: String, session: SSLSession): Boolean {
        // A UTF-8 byte count differing from the char count means some character is outside ASCII,
        // for example "é" is 1 char but 2 bytes. Such hosts never match.
        if (host.length != host.encodeToByteArray().size) {
            return false
        }

        try {
            // Only the first (leaf) certificate is matched. An SSLException, which includes an
            // unverified peer, yields false instead of propagating.
            val certificate = session.peerCertificates[0] as X509Certificate
            return matchesHost(host, certificate)
        } catch (e: SSLException) {
            return false
        }
    }

    fun matchesHost(host: String, certificate: X509Certificate): Boolean {
        // IP literals are checked only against IP-address names, after both sides pass through
        // Hostnames.canonicalHost.
        return if (host.canParseAsIpAddress()) {
            val canonicalHost = host.toCanonicalHost()
            subjectAltNames(certificate, ALT_IPA_NAME).any { canonicalHost == it.toCanonicalHost() }
        } else {
            // Only ASCII hosts are lower-cased; any other host is kept as given.
            val host = if (host.length != host.encodeToByteArray().size) host else asciiToLowercase(host)
            subjectAltNames(certificate, ALT_DNS_NAME).any { verifyHostname(host, it) }
        }
    }

    private fun verifyHostname(hostname: String, pattern: String?): Boolean {
        var hostname = hostname
        var pattern = pattern

        // Basic sanity checks
        if (pattern == null || pattern.isEmpty() || pattern.startsWith(".")
            || pattern.endsWith("..")
        ) {
            // Invalid domain name
            return false
        }
        if (hostname.isEmpty() || hostname.startsWith(".")
            || hostname.endsWith("..")
        ) {
            // Invalid host name
            return false
        }

        // Make both names absolute so that a trailing dot does not change the result.
        if (!hostname.endsWith(".")) {
            hostname += "."
        }
        if (!pattern.endsWith(".")) {
            pattern += "."
        }

        // Domain names are case-insensitive; the host name has already been lower-cased by the caller.
        pattern = asciiToLowercase(pattern)

        return if (!pattern.contains("*")) {
            // Not a wildcard pattern, so use exact match
            hostname == pattern
        } else if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // Only a single leading "*." wildcard is supported.
            false
        } else if (hostname.length < pattern.length) {
            // Wildcard pattern must match at least one domain segment
            false
        } else if ("*." == pattern) {
            // A bare wildcard matches nothing.
            false
        } else {
            val suffixPattern = pattern.substring(1)
            if (!hostname.endsWith(suffixPattern)) {
                false
            } else {
                // The span of the wildcard must have no dots in it.
                val suffixStartIndex = hostname.length - suffixPattern.length
                suffixStartIndex <= 0 || hostname.lastIndexOf('.', suffixStartIndex - 1) == -1
            }
        }
    }

    /**
     * Tag values of the X.509 GeneralName choice, as given in the first element of each
     * subjectAlternativeNames entry: 2 is dNSName and 7 is iPAddress.
     */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7
}
