package com.belderix.project352.utils.graphauth

import android.content.Context
import com.alicom.gtcaptcha4.AlicomCaptcha4Client

/**
 * Builds the graphic captcha client shown before an SMS code is sent. Callers add their listeners,
 * call init(captchaId) and then verifyWithCaptcha(); they destroy it with their screen.
 */
object CaptchaUtils {

    fun newAlicomCaptcha4Client(context: Context): AlicomCaptcha4Client {
        return AlicomCaptcha4Client(context)
    }
}
