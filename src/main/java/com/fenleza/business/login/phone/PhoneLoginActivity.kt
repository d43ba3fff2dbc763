/*
 * Hosts the phone login flow in one fragment container, starting with PhoneLoginFragment and
 * pushing a country picker or verification-code screen onto the back stack. onCreate reads an
 * optional scheme model from the intent extras, turns its tea params string into a map, and
 * replaceFragment merges that map into each placed fragment's stay-time params. The phone
 * fragment's callbacks open the other screens, whose close callbacks pop the stack. initData
 * starts the country fetch on the shared view model that the picker later observes.
 */
package com.fenleza.business.login.phone

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.login.AccountViewModel
import com.fenleza.business.login.LoginResources
import com.fenleza.fly.roma.PhoneLoginPageSchemeModel
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.TuxThemeActivity
import org.json.JSONException

class PhoneLoginActivity: TuxThemeActivity() {

    private var accountViewModel: AccountViewModel? = null

    private var teaParams: Map<String, Any>? = null

    // Parses a "{key=value,...}" string; values that are integers are stored as Int.
    private fun parseTeaParams(teaParams: String?): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        try {
            teaParams?.replace("\\s".toRegex(), "")?.takeIf { it.length >= 2 }?.let { it.substring(1, it.length - 1) }
                ?.split(",")?.forEach {
                    it.split("=").let { splitValues ->
                        if (splitValues.size == 2) {
                            splitValues[1].toIntOrNull()?.let { intValue ->
                                result[splitValues[0]] = intValue
                            } ?: run {
                                result[splitValues[0]] = splitValues[1]
                            }
                        }
                    }
                }
        } catch (e: JSONException) {
            ApmErrorReporter.report(e)
        }
        return result
    }

    private fun replaceFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        try {
            // The same params go into the common params of every fragment placed here, which its
            // enter, stay and exit events carry.
            teaParams?.let {
                fragment.getStayTimeParams().basicParams.putAll(it)
            }
            // commitAllowingStateLoss lets a callback that fires after state is saved still swap
            // screens instead of throwing.
            supportFragmentManager.beginTransaction().replace(
                LoginResources.ViewIds.fragmentContainer, fragment
            ).apply {
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        accountViewModel?.fetchCountries()
    }

    override fun getLayoutId(): Int? = LoginResources.LayoutIds.activityPhoneLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read at most once; the same lazy instance is read again later for the dialog
        // flag.
        val model = lazy {
            intent?.extras?.getSerializable("param_schema_model") as? PhoneLoginPageSchemeModel
        }
        val model1 = model.value
        if (model1 != null) {
            if (model1.teaParams != null) {
                teaParams = parseTeaParams(model1.teaParams)
            }
        }
        val phoneLoginFragment = PhoneLoginFragment()
        // Every intent extra is forwarded as the fragment's arguments.
        phoneLoginFragment.arguments = Bundle().apply {
            this@PhoneLoginActivity.intent?.extras?.let { putAll(it) }
        }
        phoneLoginFragment.onLayoutClick = {
            replaceFragment(CountryPickerFragment().apply {
                onRegionSelected = {
                    popBackStack()
                }
                setEnterFrom("login_phone_input")
            }, true)
        }
        phoneLoginFragment.navBackAction = {
            phoneLoginFragment?.activity?.finish()
        }
        phoneLoginFragment.onSendCodeSuccess = {
            replaceFragment(VerificationCodeFragment().apply {
                closeCallback = {
                    popBackStack()
                }
                extraParams = teaParams
                dialogMode = model.value?.isDialog ?: false
                setEnterFrom("login_phone_input")
            }, true)
        }
        // Callbacks are plain properties and are not restored with fragments, so all restored
        // entries are popped (null with INCLUSIVE clears the whole stack). The flow then restarts
        // from a freshly wired phone fragment.
        if (savedInstanceState != null) {
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Placed without a back stack entry, so popping only ever removes the picker or code
        // screen above it.
        replaceFragment(phoneLoginFragment , false)
    }
}
