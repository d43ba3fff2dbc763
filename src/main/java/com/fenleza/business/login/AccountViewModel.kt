/*
 * Holds login-screen state as LiveData: the selected phone code, the typed phone number, the
 * country list, a loading flag and the outcome of a login check. The default phone code is chosen
 * once at construction from the app info service. fetchCountries builds the country list only
 * while none is held. It sorts the list for the current locale and inserts a letter header
 * wherever the first letter changes. loginCheck calls the verify-login API and reports through
 * loginResult and loginFailure. The UI reads through the getters and writes through the setters.
 */
package com.fenleza.business.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.VerifyUserLoginRequest
import butterfly.api.aigc.user.kotlin.VerifyUserLoginResponse
import com.fenleza.business.login.phone.country.CountryCodeBinder
import com.fenleza.business.login.phone.country.CountryItem
import com.fenleza.business.login.phone.country.CountryNameBinder
import com.fenleza.business.login.phone.country.CountryUtils
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.d.a.a.b_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.text.Normalizer
import java.util.Locale

class AccountViewModel() : ViewModel() {
    /**
     * Falls back to "86" when no AppInfoService is registered. An oversea app with no SIM calling
     * code gets "1".
     */
    private val defaultPhoneCode = ServiceLocator.getService(AppInfoService::class)?.let {
        // 如果是海外应用，尝试取本地默认国别号码
        if (it.isOversea) {
            CountryUtils.getSimCallingCode(ProcessContext.context()) ?: "1"
        } else {
            "86"
        }
    } ?: "86"

    private val phoneCode = MutableLiveData(defaultPhoneCode)

    private val phoneNumber = MutableLiveData("")

    /**
     * Stays null until fetchCountries posts a built list.
     */
    private val countries = MutableLiveData<ArrayList<CountryItem>>(null)

    private val loading = MutableLiveData(false)

    private val loginResult: AtomicMutableLiveData<VerifyUserLoginResponse> =
        AtomicMutableLiveData()

    /**
     * Starts as null, so observers can tell "not checked yet" from success (false) and failure
     * (true).
     */
    private val loginFailure = MutableLiveData<Boolean?>()

    private fun buildCountryList(): ArrayList<CountryItem> {
        val countryList = ArrayList<CountryItem>()

        // 获取本地语言排序的国家列表
        val country = CountryUtils.getCountryList(Locale.getDefault())
        // A space acts as the "no header yet" mark, so the first country whose leading character
        // differs from it opens a header.
        var first = ' '
        val locale = CountryUtils.resolveLocale(Locale.getDefault())
        // Header grouping below relies on this order. A header is added only when the leading
        // letter differs from the previous country's, so countries sharing a letter must sit next
        // to each other.
        val ignoreOther = if (locale.language == Locale.CHINA.language) {
            sortByPinyin(country)
        } else {
            CountryUtils.sortByCountryName(country)
        }
        for (idx in 0 until ignoreOther.length()) {
            val countryInfo = ignoreOther.getJSONObject(idx)
            val countryName = countryInfo.getString("country_name")
            val countryCode = countryInfo.getString("country_code")
            val phoneCode = countryInfo.getString("phone_code")

            if (locale.language == Locale.CHINA.language) {
                // If b_2.a returns an empty string, no header is considered and the country is
                // still added under the previous header.
                val pinyin: String = b_2.a(countryName, "")
                if (pinyin.isNotEmpty()) {
                    val mFirstChar = pinyin[0]
                    if (mFirstChar.uppercaseChar() != first) {
                        first = mFirstChar.uppercaseChar()
                        countryList.add(CountryNameBinder.CountryNameItem(first.toString(), "", ""))
                    }
                }
            } else {
                if (countryName.isNotEmpty()) {
                    // The letter without its accent, as the collator sorts it ("Åland Islands" under A).
                    val mFirstChar = Normalizer.normalize(countryName, Normalizer.Form.NFD)[0]
                    // Unlike the Chinese branch, this comparison does not uppercase the character.
                    if (mFirstChar != first) {
                        first = mFirstChar
                        countryList.add(CountryNameBinder.CountryNameItem(first.toString(), "", ""))
                    }
                }
            }

            // Every country is added after any header it triggered. For example, Albania, Algeria
            // and Belgium give the rows A, Albania, Algeria, B, Belgium.
            countryList.add(CountryCodeBinder.CountryCodeItem(countryName, countryCode, phoneCode))
        }
        return countryList
    }

    /**
     * 对 JSON Array 进行拼音排序
     *
     * @param array 需要排序的 JSONArray
     * @return 排序后的 JSONArray
     */
    private fun sortByPinyin(array: JSONArray): JSONArray {
        val list = ArrayList<JSONObject>()
        for (i in 0 until array.length()) {
            list.add(array.getJSONObject(i))
        }
        // A pair whose country_name cannot be read compares as equal (0) instead of aborting the
        // sort.
        Collections.sort(list) { o1: JSONObject, o2: JSONObject ->
            try {
                val s1: String = b_2.a(o1.getString("country_name"), "")
                val s2: String = b_2.a(o2.getString("country_name"), "")
                return@sort s1.compareTo(s2)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            0
        }
        // Returns a new JSONArray holding the same objects in sorted order, and the input array's
        // order is left as it was.
        val array = JSONArray()
        for (obj in list) {
            array.put(obj)
        }
        return array
    }

    fun fetchCountries() {
        // Builds only while the list is null or empty, so later calls after a non-empty list is
        // posted do nothing.
        if (countries.value.isNullOrEmpty()) {
            viewModelApiCall {
                this.apiCall = {
                    countries.postValue(
                        buildCountryList()
                    )
                }
            }
        }
    }

    /**
     * 检查是否已经登录
     */
    fun loginCheck() {
        viewModelApiCall {
            this.apiCall = {
                val response =
                    AigcApiService.verifyUserLoginSync(VerifyUserLoginRequest())
                if (response.statusInfo.statusCode == 0) {
                    // loginFailure is posted before loginResult, so observers of either see the
                    // check as succeeded.
                    loginFailure.postValue(false)
                    loginResult.postValue(response)
                } else {
                    // Any status other than 0 throws with the server's statusMsg instead of
                    // posting, so loginResult is not updated.
                    throw Throwable(response.statusInfo.statusMsg)
                }
            }
            this.failureCallback = {
                loginFailure.postValue(true)
            }
        }
    }

    /**
     * Returns the mutable holder itself, so callers can also write the list.
     */
    fun getCountries(): MutableLiveData<ArrayList<CountryItem>> {
        return countries
    }

    /**
     * setValue must be called on the main thread, unlike setLoading, which posts and may be called
     * from any thread.
     */
    fun setPhoneCode(data: String) {
        phoneCode.value = data
    }

    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun setPhoneNumber(data: String) {
        phoneNumber.value = data
    }

    fun getLoginResult(): AtomicMutableLiveData<VerifyUserLoginResponse> {
        return loginResult
    }

    fun getLoginFailure(): MutableLiveData<Boolean?> {
        return loginFailure
    }

    /**
     * Exposed read-only, so changes to the phone code go through setPhoneCode.
     */
    fun getPhoneCode(): LiveData<String> {
        return phoneCode
    }

    fun getPhoneNumber(): LiveData<String> {
        return phoneNumber
    }
}
