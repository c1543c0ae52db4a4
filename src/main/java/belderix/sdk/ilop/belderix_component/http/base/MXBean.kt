package belderix.sdk.ilop.belderix_component.http.base

/**
 * Base of the app server's answers as the H5 panel bridge reads them: a code and a message.
 */
open class MXBean {
    var code: Int = 0
    var message: String? = null
}
