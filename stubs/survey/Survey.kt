// Stand-ins for the OkHttp certificate-pinning internals (not public API) that the copied
// certificate lambdas of LambdaTask name: the pinner with its chain cleaner, the peer's
// certificates and the target address. Nothing in the app calls LambdaTask.certificates().
package survey

import java.security.cert.Certificate

/**
 * Unlike OkHttp's chain cleaner, resolve never rebuilds the chain to a trusted root or throws
 * SSLPeerUnverifiedException.
 */
class SurveyParams {
    /** The chain as the peer sent it; no trust store is consulted here. */
    fun resolve(host: String, certificates: List<Certificate>): List<Certificate>? = certificates
}

class SurveyHolder(@JvmField val params: SurveyParams?)

class SurveyFetcher(private val peer: List<Certificate>) {
    fun certificates(): List<Certificate> = peer
}

class SurveyTarget(@JvmField val host: String)

class SurveyItem(@JvmField val target: SurveyTarget)
