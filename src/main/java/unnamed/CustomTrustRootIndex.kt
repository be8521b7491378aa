/*
 * Looks up the trusted root certificate for a certificate by calling a method, supplied via
 * reflection, on an X509TrustManager; that method must return a TrustAnchor. Equality, hashing and
 * toString are all based on the pair of trust manager and method, so two indexes built from the
 * same pair compare equal.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

/**
 * A [TrustRootIndex] that finds the trusted root certificate by reflectively
 * invoking [findByIssuerAndSignatureMethod] on [trustManager].
 *
 * @param trustManager The [X509TrustManager] to lookup trusted certificates.
 * @param findByIssuerAndSignatureMethod The lookup method invoked on the trust manager.
 */
class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    /**
     * Calls the method with the trust manager as receiver and cert as its only argument, then
     * returns the anchor's certificate. An InvocationTargetException, meaning the lookup itself
     * threw, is read as "no trusted root" and gives null; an access failure becomes an
     * AssertionError.
     */
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(
                    trustManager, cert) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            null
        }
    }

    override fun equals(other: Any?): Boolean =
            (this === other) ||
            ((other is CustomTrustRootIndex) &&
            (trustManager == other.trustManager) &&
            (findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod))

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal indexes hash alike.
        return trustManager.hashCode() * 31 + findByIssuerAndSignatureMethod.hashCode()
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=" + trustManager +
                ", findByIssuerAndSignatureMethod=" + findByIssuerAndSignatureMethod + ")"
    }

}
