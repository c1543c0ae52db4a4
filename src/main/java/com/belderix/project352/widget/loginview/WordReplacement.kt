/*
 * Masks password characters, adding nothing to PasswordTransformationMethod.
 */
package com.belderix.project352.widget.loginview

import android.text.method.PasswordTransformationMethod

class WordReplacement : PasswordTransformationMethod()
