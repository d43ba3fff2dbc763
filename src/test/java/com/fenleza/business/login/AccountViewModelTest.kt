/*
 * Each test sets the default locale, then builds the region list through
 * AccountViewModel.fetchCountries and polls its LiveData until it fills. It then pairs each
 * country code item with the nearest name item above it. The default locale is read once when the
 * test instance is built and put back in tearDown, so a locale set by one test never reaches the
 * next.
 */
package com.fenleza.business.login

import android.os.Looper
import com.fenleza.business.login.phone.country.CountryCodeBinder
import com.fenleza.business.login.phone.country.CountryItem
import com.fenleza.business.login.phone.country.CountryNameBinder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.Normalizer
import java.util.Locale

/**
 * The phone sign-in's region picker list: countries in order under a header for each first letter (without its accent),
 * which in Chinese is the first letter of the name's pinyin.
 */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    /**
     * The list arrives on its own time: the loop runs the main looper and sleeps 20 ms until the
     * value is non-empty or 10 s pass. After the time runs out, a null value fails on !!, and an
     * empty list is returned as it is.
     */
    private fun countries(): List<CountryItem> {
        val viewModel = AccountViewModel()
        viewModel.fetchCountries()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.getCountries().value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.getCountries().value!!
    }

    /** Each country with the header it stands under. */
    private fun headed(list: List<CountryItem>): Map<String, String> {
        // A code item listed before any name item would get the empty header; the first test rules
        // this out by checking that the list opens with a name item.
        var header = ""
        val result = mutableMapOf<String, String>()
        list.forEach {
            if (it is CountryNameBinder.CountryNameItem) header = it.countryName
            // A country code seen twice keeps the header of its last place in the list.
            if (it is CountryCodeBinder.CountryCodeItem) result[it.countryCode] = header
        }
        return result
    }

    @Test
    fun countriesStandUnderTheirFirstLetterInOrder() {
        Locale.setDefault(Locale.US)
        val list = countries()

        assertTrue(list.first() is CountryNameBinder.CountryNameItem)
        val headers = list.filterIsInstance<CountryNameBinder.CountryNameItem>().map { it.countryName }
        // Filtering keeps only these three headers, so equality means each shows exactly once and
        // in this order.
        assertEquals(listOf("B", "C", "D"), headers.filter { it in listOf("B", "C", "D") })
        val under = headed(list)
        assertEquals("U", under["USA"])
        assertEquals("C", under["CHN"])
        assertEquals("A", under["ALA"])
        list.filterIsInstance<CountryCodeBinder.CountryCodeItem>().forEach {
            // NFD splits an accented letter into its base letter and a combining mark, so first()
            // yields the bare letter, e.g. "Å" gives "A". The country's name is the failure
            // message.
            assertEquals(it.countryName, Normalizer.normalize(it.countryName, Normalizer.Form.NFD).first().toString(), under[it.countryCode])
        }
    }

    @Test
    fun inChineseTheHeadersAreThePinyinInitials() {
        Locale.setDefault(Locale.CHINA)
        // The same codes stand under other headers than in the US list, so grouping follows the
        // locale set before fetching.
        val under = headed(countries())

        assertEquals("Z", under["CHN"])
        assertEquals("M", under["USA"])
    }
}
