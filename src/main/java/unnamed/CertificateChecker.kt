/*
 * Tells whether a certificate is held in the device's CA store as a user-installed entry.
 */
package unnamed

import android.net.http.SslCertificate
import java.security.KeyStore

object CertificateChecker {
    /** True for a certificate that the user installed: Android's CA store names those "user:…". */
    fun isUserCertificate(certificate: SslCertificate): Boolean {
        val store = KeyStore.getInstance("AndroidCAStore")
        // The store is loaded on every call; a certificate it does not hold has no alias, so the
        // result is false.
        store.load(null)
        return store.getCertificateAlias(certificate.x509Certificate)?.startsWith("user:") == true
    }
}
