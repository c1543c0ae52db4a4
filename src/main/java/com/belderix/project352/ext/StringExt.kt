/*
 * String checks: phone-number length by area code, and stripping Markdown links.
 */
package com.belderix.project352.ext

fun String.checkPhoneNum(areaCode: String): Boolean {
    // Only length is checked. Area code "86" needs exactly 11 characters, and any other code
    // accepts any non-empty string.
    return if (areaCode == "86") length > 0 && length == 11 else length > 0
}

@JvmName("checkPhoneNumOf")
fun checkPhoneNum(phone: String, areaCode: String): Boolean = phone.checkPhoneNum(areaCode)

fun String.removeMarkdownLinks(): String {
    // Removes the whole link, label included, when the target is an http or https URL. It then
    // collapses runs of two or more whitespace characters into a single space and trims the ends.
    return this.replace(Regex("\\[([^]]+)]\\(\\s*https?://\\S+\\s*\\)"), "")
        .replace(Regex("\\s{2,}"), " ")
        .trim()
}
