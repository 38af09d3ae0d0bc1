/*
 * Builds the privacy and terms URLs by putting the default locale's language code in place of
 * {locale} in each template. insertPrivacyAndTerms then replaces the {terms} and {privacy}
 * placeholders in a text with those URLs. Locale.getDefault() is read on every property access, so
 * a locale change shows up on the next call.
 */
package com.fenrenex.core.util

import java.util.Locale

/**
 * Resolves the URLs of the privacy policy and the terms and conditions pages for the current locale.
 */

@Suppress("unused")
class FenrenexUrlResolver {
    private val languageCode get() = Locale.getDefault().language

    val privacyPolicyUrl: String
        get() = PRIVACY_URL.replace(LOCALE_PLACEHOLDER, languageCode)

    val termsAndConditionsUrl: String
        get() = TERMS_URL.replace(LOCALE_PLACEHOLDER, languageCode)

    /**
     * Every occurrence of each placeholder is replaced. A text without placeholders comes back
     * unchanged.
     */
    fun insertPrivacyAndTerms(text: String): String =
        text
            .replace(TERMS_URL_PLACEHOLDER, termsAndConditionsUrl)
            .replace(PRIVACY_URL_PLACEHOLDER, privacyPolicyUrl)

    private companion object {
        const val LOCALE_PLACEHOLDER = "{locale}"
        const val PRIVACY_URL = "https://www.musicstream.example/privacy?ctc=inapp-webview&locale=$LOCALE_PLACEHOLDER"
        const val TERMS_URL = "https://www.musicstream.example/terms?ctc=inapp-webview&locale=$LOCALE_PLACEHOLDER"
        const val TERMS_URL_PLACEHOLDER = "{terms}"
        const val PRIVACY_URL_PLACEHOLDER = "{privacy}"
    }
}
