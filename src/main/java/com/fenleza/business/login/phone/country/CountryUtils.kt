/*
 * Builds, orders and localises country data for a country picker, and guesses the user's dialing
 * code. getSimCallingCode maps the SIM's region, or else the default locale's country, to a
 * calling code through libphonenumber. getCountryList walks the ISO countries and emits objects
 * with country_name, country_code and phone_code, naming each country in a locale filtered through
 * resolveLocale. sortByCountryName reorders such an array by name.
 */
package com.fenleza.business.login.phone.country

import android.content.Context
import android.telephony.TelephonyManager
import com.fenleza.business.login.LocaleConfig
import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.Collator
import java.util.Locale

object CountryUtils {
    fun getSimCallingCode(context: Context): String? {
        val telephonyManager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //获取当前SIM 的手机卡 国家代码
        val countryId = telephonyManager.simCountryIso
        // The region is upper-cased to match libphonenumber region codes; for example "de" becomes
        // "DE", which resolves to "49".
        var countryCode: String = countryId.uppercase(Locale.ROOT)
        // Fall back to the default locale's country when no SIM country is available
        if (countryCode == "") {
            countryCode = Locale.getDefault().country
        }
        val phoneUtil = PhoneNumberUtil.getInstance()

        // Returns null when the region has no example mobile number, for example when both the SIM
        // country and the locale country are empty.
        return phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
            ?.countryCode?.toString()
    }

    fun getCountryList(locale: Locale): JSONArray {
        val _locale = resolveLocale(locale)
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countryCodes = Locale.getISOCountries()
        val dataArray = JSONArray()
        for (countryCode in countryCodes) {
            try {
                val phoneNumber = phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
                // Regions without an example mobile number are left out of the list.
                if (phoneNumber != null) {
                    val data = JSONObject()
                    var name = Locale(_locale.language, countryCode).getDisplayCountry(_locale)
                    // isO3Country throws MissingResourceException when no three-letter code
                    // exists, and the catch below then drops that country.
                    val code = Locale(_locale.language, countryCode).isO3Country
                    val phoneCode = phoneNumber.countryCode.toString()
                    // Replaces a fixed set of English and Chinese display names with other forms;
                    // any other name passes through unchanged.
                    name = when (name) {
                        "中国香港特别行政区" -> "中国香港"
                        "China" -> {
                            "China mainland"
                        }
                        "中国澳门特别行政区" -> "中国澳门"
                        "Taiwan" -> {
                            "Taiwan, China"
                        }
                        "Hong Kong" -> {
                            "Hongkong, China"
                        }
                        "Macao" -> {
                            "Macau, China"
                        }
                        "Macau" -> {
                            "Macau, China"
                        }
                        "台湾" -> {
                            "中国台湾"
                        }
                        "澳门" -> {
                            "中国澳门"
                        }
                        "香港" -> {
                            "中国香港"
                        }
                        else -> name

                    }
                    data.put("country_name", name)
                    data.put("country_code", code)
                    data.put("phone_code", phoneCode)
                    dataArray.put(data)
                }
            } catch (e: Exception) {
                // Skip regions that cannot be resolved
            }
        }
        // The order follows Locale.getISOCountries, not the names; sortByCountryName gives name
        // order.
        return dataArray
    }

    @Throws(JSONException::class)
    fun sortByCountryName(jsonArray: JSONArray): JSONArray {
        val objects: MutableList<JSONObject> = ArrayList<JSONObject>()
        val len = jsonArray.length()
        for (i in 0 until len) {
            val jsonObject = jsonArray.getJSONObject(i)
            objects.add(jsonObject)
        }
        // Uses the default locale's collator, whatever locale the names were built in. sortWith is
        // stable, so equal names keep their input order.
        val collator = Collator.getInstance(Locale.getDefault())
        objects.sortWith(CountryNameComparator(collator))
        val arr = JSONArray()
        for (`object` in objects) {
            arr.put(`object`)
        }
        return arr
    }

    fun resolveLocale(locale: Locale): Locale {
        // Only the language is checked. On a match, the passed locale is returned unchanged,
        // country included; otherwise LocaleConfig's default locale is returned.
        return if (!LocaleConfig.getSupportedLanguages().contains(locale.language)) {
            LocaleConfig.getDefaultLocale()
        } else {
            locale
        }
    }
}
