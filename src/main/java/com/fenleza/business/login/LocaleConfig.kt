/*
 * Fixed locale settings: English is the default locale and zh, en and ja are the supported
 * language codes.
 */
package com.fenleza.business.login

import java.util.Locale

object LocaleConfig {
    private val supportedLanguages: List<String> = listOf("zh", "en", "ja")

    fun getDefaultLocale() : Locale{
        return Locale.ENGLISH
    }

    fun getSupportedLanguages(): List<String> {
        return supportedLanguages
    }

}
