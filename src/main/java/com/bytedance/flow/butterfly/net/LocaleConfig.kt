package com.bytedance.flow.butterfly.net

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import com.bytedance.flow.butterfly.util2.ProcessContext
import java.util.Locale

/**
 * The app's locale settings: the system's locale, the one the app runs in and the SIM's region.
 */
object LocaleConfig {
    fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    fun currentLocale(): Locale = Locale.getDefault()

    /** The locale the app runs in: its language and country. */
    fun getLocaleInfo(): Locale = currentLocale()

    fun isChineseLocale(): Boolean = currentLocale().language == "zh"

    /** Whether the locale's own type scale applies (Chinese text: smaller sizes, taller lines). */
    fun isEnabled(): Boolean = isChineseLocale()

    /** Whether the main tabs keep their classic text-only style in the tab experiment: outside the Chinese locale. */
    fun isClassicTabStyle(): Boolean = !isChineseLocale()

    /** Whether text is set for the Chinese locale (BFTextView: Chinese anchors keep their size, English ones adjust). */
    fun isLessThanSea(): Boolean = isChineseLocale()

    /** Whether the app's language is one set in the large type (the CJK languages the app speaks: zh, ja). */
    fun isLanguageWithLargeFont(): Boolean = currentLocale().language in LARGE_FONT_LANGUAGES

    /** Whether the SIM's (else the locale's) region is one where the large type is the norm. */
    fun isRegionWithLargeFont(): Boolean =
        (carrierRegion() ?: currentLocale().country.uppercase(Locale.ROOT)) in LARGE_FONT_REGIONS

    private val LARGE_FONT_LANGUAGES = setOf("zh", "ja")

    /** Whether the app runs in its first language after English (Chinese), whose own artwork it carries. */
    fun isPrimaryLocale(): Boolean = isChineseLocale()

    /** Whether the app runs in its second such language (Japanese). */
    fun isSecondaryLocale(): Boolean = currentLocale().language == "ja"

    /** Whether display text takes the CJK display face (MiSans) rather than the Latin one: the large-type languages. */
    fun isSeaStyleFont(): Boolean = isLanguageWithLargeFont()

    /** Whether text is punctuated with full-width marks (the CJK languages the app speaks). */
    fun useFullWidthPunctuation(): Boolean = isLanguageWithLargeFont()

    private val LARGE_FONT_REGIONS = setOf("CN", "TW", "HK", "MO", "JP")

    /** Whether the SIM's (else the locale's) region is Taiwan. */
    fun isTaiwan(): Boolean = (carrierRegion() ?: currentLocale().country.uppercase(Locale.ROOT)) == "TW"

    /** Whether the SIM's (else the locale's) region is the US. */
    fun isUS(): Boolean = (carrierRegion() ?: currentLocale().country.uppercase(Locale.ROOT)) == "US"

    /**
     * Whether face data needs the user's explicit yes or no (a reject button, no dismissing): the regions under the
     * EU's data protection rules (EEA, UK, Switzerland), by the SIM's country, else the locale's.
     */
    fun requiresConsent(): Boolean =
        (carrierRegion() ?: currentLocale().country.uppercase(Locale.ROOT)) in CONSENT_REGIONS

    private val CONSENT_REGIONS = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU",
        "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"
    )

    /** The SIM card's country, upper case, or null without one. */
    fun carrierRegion(): String? {
        val telephony = ProcessContext.getApplication()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
    }
}
