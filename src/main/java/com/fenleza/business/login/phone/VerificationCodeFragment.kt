/*
 * Collects a phone verification code, submits it for login, and routes the user according to the
 * activity-scoped AccountViewModel's login result. A RepeatTimer started in onCreate counts
 * countdownSeconds down from 60. Each tick posts a label refresh to mainHandler, and the resend
 * button acts only once the counter reaches zero. Region code and phone number arrive through
 * view-model LiveData and are cached, then joined as "+<region><number>" for both sending and
 * verifying. After loginWithCode succeeds, loginCheck drives the loginResult and loginFailure
 * observers, which show a blocked-account dialog, send overseas users to an age check, or dismiss
 * the login dialog or go home.
 */
package com.fenleza.business.login.phone

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.VerifyUserLoginResponse
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.login.AccountViewModel
import com.fenleza.business.login.LoginResources
import com.fenleza.business.login.widget.VerificationCodeInputLayout
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.LoginVerifyAgeSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.fenleza.middleware.account.login.PhoneVerifyCodeLogin
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.extensions.runDelayed
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.timer.RepeatTimer
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

class VerificationCodeFragment : BaseFragment() {
     /**
      * Invoked by the back nav action after the countdown is stopped.
      */
     var closeCallback: (() -> Unit)? = null
     /**
      * When true, a successful login dismisses the login dialog service instead of routing home,
      * and the age-check route gets fromLogin = false.
      */
     var dialogMode: Boolean = false
     /**
      * Merged into every login_finish event; because the fixed map is added second, its login_type
      * and status_code win over any same keys here.
      */
     var extraParams: Map<String, Any?>? = null

    private var resendView: TextView? = null
    private var countdownTimer: RepeatTimer? = null
    private var loadingDialog: LoadingDialog? = null
    private var phoneNumber = ""
    private var regionCode = ""
    /**
     * Remaining seconds before resend is allowed; the resend click checks for exactly 0.
     */
    private var countdownSeconds: Long = 60
    /**
     * Timer ticks post label updates here so they run on the main looper; onDestroyView clears
     * every pending post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the activity, so the phone data and login results come from the same instance
     * other fragments of that activity obtain.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    override fun getLayoutId() = LoginResources.LayoutIds.verificationCodeFragment

    override fun initViews() {
        val navBar = requireView().findViewById<TuxNavBar>(LoginResources.ViewIds.navBar)
        navBar?.setNavActions(
            TuxNavBar.NavBarBuilder()
                .setStartActions(
                    NavActionBuilder2()
                        .icon(LoginResources.ActionIds.back)
                        .enabled(true)
                        .onClick {
                            // Stop ticking before closing so no timer outlives the page.
                            cancelCountdown()
                            closeCallback?.invoke()
                            // isAdded is checked first because requireActivity throws when
                            // detached; the keyboard is hidden only if the input is still attached
                            // to a window.
                            if (isAdded && KeyboardUtil.isKeyboardShowing(requireActivity())) {
                                val codeInputLayout = view?.findViewById<VerificationCodeInputLayout>(LoginResources.ViewIds.codeInput)
                                if (codeInputLayout?.windowToken != null) {
                                    KeyboardUtil.hideSoftInput(requireContext())
                                }
                            }
                        }
                )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The countdown starts before any view exists; early ticks are harmless because label
        // updates use null-safe access to resendView.
        resetCountdown()
    }

    override fun onDestroyView() {
        cancelCountdown()
        // Detach the listener so a late code completion cannot start a login against a destroyed
        // view.
        view?.findViewById<VerificationCodeInputLayout>(LoginResources.ViewIds.codeInput)?.setOnInputListener(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is deferred 300 ms after view creation.
        requireView().findViewById<VerificationCodeInputLayout>(LoginResources.ViewIds.codeInput)?.runDelayed(300) {
            focusCodeInput()
        }
        requireView().findViewById<VerificationCodeInputLayout>(LoginResources.ViewIds.codeInput)?.setOnInputListener(
            object : VerificationCodeInputLayout.OnCodeCompleteListener {
                override fun onCodeComplete(code: String) {
                    if (isAdded && KeyboardUtil.isKeyboardShowing(requireActivity())) {
                        KeyboardUtil.hideSoftInput(requireContext())
                    }
                    if (isAdded) {
                        // The loading dialog is only created while attached, but the login request
                        // below is sent either way.
                        loadingDialog = LoadingDialog(requireContext())
                        loadingDialog?.setLoading(true)
                        loadingDialog?.show()
                    }
                    // Example: region "1" and number "5550100" give "+15550100", with no space,
                    // unlike the "+1 5550100" hint.
                    PhoneVerifyCodeLogin.loginWithCode("+$regionCode$phoneNumber", code.toString(),
                        object : LogoutCallback {
                            override fun onSuccess() {
                                // The loading dialog stays up here; the loginResult or
                                // loginFailure observer dismisses it.
                                accountViewModel.loginCheck()
                            }
                            override fun onError(errCode: Int, errMsg: String?) {
                                loadingDialog?.dismiss()
                                CommonEventTracker.track("login_finish",
                                    JSONObject((extraParams ?: mapOf()) + mapOf("login_type" to "phone_login", "status_code" to errCode)),
                                    context = context)
                                // Error 1202 gets its own message; every other code falls back to
                                // the generic failure text.
                                if (errCode == 1202) {
                                    ToastBuilder2(this@VerificationCodeFragment).setText(ResourceStrings.getString2(LoginResources.ErrorStrings.loginError1202)).show()
                                } else {
                                    ToastBuilder2(this@VerificationCodeFragment).setText(ResourceStrings.getString2(LoginResources.ErrorStrings.loginFailed)).show()
                                }
                            }
                        })
                }
            }
        )

        accountViewModel.getPhoneCode().observe(viewLifecycleOwner, Observer {
            // Each of the two observers rebuilds the hint from its new value plus the other part's
            // cached value; if the region code "1" arrives first, the hint reads "+1 " until the
            // number observer fills it in.
            val phone = "+$it $phoneNumber"
            requireView().findViewById<BFTextView>(LoginResources.ViewIds.phoneHint)?.text = String.format(ResourceStrings.getString2(LoginResources.ErrorStrings.codeSentTo) ?: "", phone)
            // The cache is updated after formatting, which is why the hint uses it directly.
            regionCode = it
        })

        accountViewModel.getPhoneNumber().observe(viewLifecycleOwner, Observer {
            val phone = "+$regionCode $it"
            requireView().findViewById<BFTextView>(LoginResources.ViewIds.phoneHint)?.text = String.format(ResourceStrings.getString2(LoginResources.ErrorStrings.codeSentTo) ?: "", phone)
            phoneNumber = it
        })

        val resend: TextView = requireView().findViewById<BFTextView>(LoginResources.ViewIds.resend)!!
        resend.setDebouncedClickListener {
            // Taps during the countdown are ignored.
            if (countdownSeconds == 0L) {
                sendCode()
            }
        }

        accountViewModel.getLoginFailure().observe(viewLifecycleOwner, Observer {
            // Null and false both skip the toast.
            if (it == true) {
                ToastBuilder2(this).setText(ResourceStrings.getString2(LoginResources.ErrorStrings.loginFailed)).show()
                loadingDialog?.dismiss()
            }
        })

        accountViewModel.getLoginResult().observe(viewLifecycleOwner, Observer<VerifyUserLoginResponse?> {
            // A null result is ignored.
            it ?: return@Observer
            when {
                it.isBlock -> {
                    // Blocked account: log out, report status -886, and show a non-cancelable
                    // dialog whose only button finishes the whole task with finishAffinity.
                    AccountManager.logout()
                    CommonEventTracker.track(
                        "login_finish",
                        JSONObject((extraParams ?: mapOf()) + mapOf(
                            "login_type" to "phone_login",
                            "status_code" to -886
                        )),
                        context = context
                    )

                    context?.let { ctx ->
                        // 使用 DialogBuilder2 创建对话框
                        DialogBuilder2(ctx)
                            .setTitle(ResourceStrings.getString2(LoginResources.ErrorStrings.accountBlocked))
                            .setCancelable(false)
                            .buttonGroup {
                                addButton(
                                    ResourceStrings.getString2(LoginResources.ErrorStrings.accountBlockedConfirm),
                                    BFDialogActionType.PRIMARY
                                ) { activity?.finishAffinity() }
                            }.build()
                            .show()
                    }
                }
                else -> {
                    CommonEventTracker.track("login_finish",
                        JSONObject((extraParams ?: mapOf()) + mapOf("login_type" to "phone_login", "status_code" to 0)),
                        context = context)
                    val appInfoService = ServiceLocator.get(AppInfoService::class)
                    // Only overseas installs whose age gate is Reject or Unset go to the age
                    // check; others complete login normally.
                    if (appInfoService?.isOversea == true &&
                            (it.ageGateStatus == AgeGateStatus.Reject ||
                                    it.ageGateStatus == AgeGateStatus.Unset)
                    ) {
                        // The response timestamp is scaled by 1000 before being passed as curTime,
                        // e.g. 1700000000 becomes 1700000000000.
                        LoginVerifyAgeSchemeModel(curTime = it.timestamp * 1000, fromLogin = !dialogMode).routeModel(
                            activity,
                        )
                        loadingDialog?.dismiss()
                    } else {
                        if (dialogMode && isAdded) {
                            try {
                                // A failure from the dialog service is printed and swallowed, so
                                // the loading dialog is still dismissed and the activity still
                                // finished.
                                ServiceLocator.get(ILoginDialogService::class)?.dismissDialog()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            HomeSchemaModel().routeModel(context)
                        }
                        loadingDialog?.dismiss()
                    }
                    // Runs for both the age-check and normal paths, but not for blocked accounts.
                    activity?.finish()
                }
            }
        })

        // Until this assignment, countdown label updates write to nothing.
        resendView = requireView().findViewById(LoginResources.ViewIds.resend)
    }

    private fun startCountdown() {
        // Each call builds a new timer; resetCountdown stops the previous one first so two timers
        // never decrement the same counter.
        countdownTimer = RepeatTimer(::tick, 1000.toLong(), 0L)
        countdownTimer?.start()
    }

    // Runs once per second on the timer; the label is refreshed on the main thread.
    private fun tick() {
        // Decrement comes first: starting at 60, the first tick shows 59, and the sixtieth tick
        // reaches 0 and stops the timer.
        --countdownSeconds
        if (countdownSeconds <= 0L) {
            cancelCountdown()
        }

        mainHandler.post(Runnable {
            updateCountdownText()
            return@Runnable
        })
    }

    private fun updateCountdownText() {
        runCatching {
            // Skips updates once detached or being removed; runCatching swallows any exception
            // from the lookup or view write.
            if (!isAdded || isRemoving) return@runCatching
            // While counting, the label reads "<resend text> Ns" in the themed color; at zero it
            // shows the plain resend text in a fixed green.
            if (countdownSeconds != 0L) {
                this.resendView?.text = "${ResourceStrings.getString2(LoginResources.ErrorStrings.resendCode)} ${countdownSeconds}s"
                this.context?.let {
                    it.resolveColor(LoginResources.AttrIds.countdownTextColor)?.let { color ->
                        this.resendView?.setTextColor(color)
                    }
                }
            } else {
                resendView?.text = ResourceStrings.getString2(LoginResources.ErrorStrings.resendCode)
                resendView?.setTextColor(Color.parseColor("#5A7A00"))
            }
        }
    }

    private fun cancelCountdown() {
        countdownTimer?.stop()
    }

    fun resetCountdown() {
        // Called from onCreate and after a successful resend, always restarting from 60.
        countdownSeconds = 60
        countdownTimer?.let { _ ->
            cancelCountdown()
        }
        startCountdown()
    }

    /**
     * Only reached from the resend button, so is_resend is always 1 in these events.
     */
    private fun sendCode() {
        CommonEventTracker.track(
            "click_send_code",
            JSONObject(mapOf("mobile_region_code" to regionCode, "is_resend" to 1)),
            context = context
        )
        PhoneVerifyCodeLogin.sendVerifyCode("+$regionCode$phoneNumber", object : LogoutCallback {
            override fun onSuccess() {
                CommonEventTracker.track(
                    "send_code_finish",
                    JSONObject(
                        mapOf(
                            "mobile_region_code" to regionCode,
                            "status_code" to 0,
                            "is_resend" to 1
                        )
                    ),
                    context = context
                )
                // The countdown restarts only on success; after an error it stays at 0 so the user
                // can retry at once.
                resetCountdown()
            }

            override fun onError(code: Int, msg: String?) {
                runCatching {
                    // The toast is skipped when detached, but the tracking event below is still
                    // sent.
                    if (!isAdded || isRemoving) return@runCatching
                    ToastBuilder2(this@VerificationCodeFragment).setText(
                        when (code) {
                            // Codes 1003 and 1206 get specific messages; any other code uses the
                            // generic send failure text.
                            1003 -> ResourceStrings.getString2(LoginResources.ErrorStrings.sendCodeError1003)
                            1206 -> ResourceStrings.getString2(LoginResources.ErrorStrings.sendCodeError1206)
                            else -> ResourceStrings.getString2(LoginResources.ErrorStrings.sendCodeFailed)
                        }
                    ).show()
                }
                CommonEventTracker.track(
                    "send_code_finish",
                    JSONObject(
                        mapOf(
                            "mobile_region_code" to regionCode,
                            "status_code" to code,
                            "is_resend" to 1
                        )
                    ),
                    context = context
                )
            }
        })
    }

    private fun focusCodeInput() {
        // Toggling only when the keyboard is hidden makes the toggle open it rather than close it.
        if (isAdded && !KeyboardUtil.isKeyboardShowing(requireActivity())) {
            requireView().findViewById<VerificationCodeInputLayout>(LoginResources.ViewIds.codeInput)?.requestFocus()
            KeyboardUtil.toggleKeyboard(requireContext())
        }
    }

    /**
     * Page name reported for this screen.
     */
    override fun getPageName() = "login_verify_code"
}
