package com.bytedance.android.infra.bddigit.api

import com.bytedance.android.infra.bddigit.api.obj.BDNumberFormatOptions
import com.bytedance.android.infra.bddigit.api.obj.FormatRequest
import com.bytedance.android.infra.bddigit.c.LocaleResolver
import com.bytedance.android.infra.bddigit.format.BDNumberFormatter

/*
*
*  How Locale impacts query:
*
*  If @param( locale: String ) is set, it will be applied.
*  If @param( locale: String ) is not set, the locale from the configured query will be applied, by default 'en'.
*  */
object NumberFormatter {

    @JvmStatic
    fun <T : Number> format(
        number: T,
        options: BDNumberFormatOptions? = null,
        locale: String? = null,
        index: Int = -1
    ): CharSequence {
        // An explicit locale wins; otherwise the SDK query supplies one. Any Number is widened to
        // Double first, so Long values beyond 2^53 lose precision.
        return BDNumberFormatter.format2(number.toDouble(), FormatRequest(LocaleResolver.resolveFormat(locale
                ?: BDDigitSdk.getLocale()
        ), options ?: BDNumberFormatOptions(), index))
    }

}
