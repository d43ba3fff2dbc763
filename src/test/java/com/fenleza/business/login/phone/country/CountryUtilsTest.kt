/*
 * Tests call CountryUtils.getCountryList for a locale and index the returned JSON array by each
 * entry's country_code, then read phone_code and country_name.
 */
package com.fenleza.business.login.phone.country

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The phone sign-in's country list: names in a supported language, ISO3 codes and calling codes. */
@RunWith(RobolectricTestRunner::class)
class CountryUtilsTest {

    private fun byCode(locale: Locale): Map<String, JSONObject> {
        val list = CountryUtils.getCountryList(locale)
        // associateBy keeps the last entry when a country_code repeats.
        return (0 until list.length()).map { list.getJSONObject(it) }.associateBy { it.getString("country_code") }
    }

    @Test
    fun theListCarriesCallingCodesAndTheRegionNamesTheAppUses() {
        val countries = byCode(Locale.ENGLISH)

        assertEquals("1", countries["USA"]!!.getString("phone_code"))
        assertEquals("United States", countries["USA"]!!.getString("country_name"))
        assertEquals("86", countries["CHN"]!!.getString("phone_code"))
        assertEquals("China mainland", countries["CHN"]!!.getString("country_name"))
        assertEquals("Taiwan, China", countries["TWN"]!!.getString("country_name"))
    }

    @Test
    fun anUnsupportedLanguageFallsBackToEnglishNames() {
        val german = byCode(Locale.GERMAN)

        assertEquals("United States", german["USA"]!!.getString("country_name"))
        // resolveLocale hands Japanese back unchanged, so Japanese is kept as it is, while German
        // names come out in English.
        assertEquals(Locale.JAPANESE, CountryUtils.resolveLocale(Locale.JAPANESE))
        // Not every ISO3 code has an entry: a lookup for one missing from the list returns null.
        assertNull(byCode(Locale.ENGLISH)["ATA"])
    }
}
