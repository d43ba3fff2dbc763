/*
 * Login screen offering phone and Google sign-in beneath a terms and privacy checkbox. The
 * activity-scoped AccountViewModel holds the checkbox state in its loading value, which initViews
 * copies into the checkbox, and its login result and failure values drive navigation and close the
 * progress dialog. Each button tap first records a click event with extraParams merged in, then
 * passes through runIfAgreed, which runs the action at once or after the consent dialog is
 * accepted. Phone login is handed to loginAction, while Google login runs here and ends in
 * viewModel.loginCheck. After a result arrives, the user goes to age verification, the host dialog
 * closes, or the home page opens, depending on region, age gate status and fromDialog.
 */
package com.fenleza.business.login.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import com.fenleza.business.login.AccountViewModel
import com.fenleza.business.login.LoginType
import com.fenleza.business.login.R
import com.fenleza.business.login.widget.UrlSpanTextView
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.LoginVerifyAgeSchemeModel
import com.fenleza.middleware.account.LogoutCallback
import com.fenleza.middleware.account.login.GoogleLoginPlatform
import com.fenleza.resource.ResourceStrings
import com.bytedance.edu.common.roma.util.SchemeOpener
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.router.RouterUtils
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

// 登录页主Fragment
class LoginFragment : BaseFragment() {

    // 回调
    var loginAction: (() -> Unit)? = null
    /**
     * When true, initViews skips the bottom margins, and a successful login closes the login
     * dialog through ILoginDialogService instead of finishing the activity.
     */
    var fromDialog = false
    /**
     * Created afresh on each Google tap that passes the agreement check; closed by the result,
     * failure and error paths and by onDestroyView.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Merged under the fixed keys of every tracked event; on a duplicate key the fixed value wins,
     * because Kotlin map plus lets the right-hand map override.
     */
    var extraParams: Map<String, Any>? = null

    /**
     * Passed to loginTypeListener in initData, so both must be set before the fragment reaches
     * initData.
     */
    var loginType: LoginType = LoginType.NormalLogin
    var loginTypeListener: ((LoginType) -> Unit)? = null

    // 获取当前页面ViewModel
    private val viewModel by lazy {
        // Scoped to the activity, so every fragment in the same activity shares one instance;
        // requireActivity throws if this is first read before the fragment is attached.
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    // 构建协议文本（带可点击链接）
    private fun buildAgreementText(baseText: String): SpannableString {
        val termText = ResourceStrings.getString(R.string.launch_login_ToSTitle) ?: ""
        val privacyText = ResourceStrings.getString(R.string.launch_login_PPTitle) ?: ""
        // baseText must hold two placeholders, filled with the terms title first and the privacy
        // title second.
        val fullText = String.format(baseText, termText, privacyText)
        val spannableText = SpannableString(fullText)
        // Only the first match is linked. For "Agree to %s and %s" filled with "Terms" and
        // "Privacy", termStart is 9 and termEnd is 14. If the title is absent, indexOf gives -1
        // and setSpan rejects the range.
        val termStart = fullText.indexOf(termText)
        val termEnd = termStart + termText.length
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openTermsOfService()
            }
            // Drops the default link underline and applies a fixed colour; the privacy span below
            // is styled the same way.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#5A7A00")
            }
        }, termStart, termEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart = fullText.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#5A7A00")
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableText
    }
    // 执行操作前校验协议勾选
    private fun runIfAgreed(action: () -> Unit) {
        // The checkbox is read from the live view at each call, so what counts is its state at
        // that moment, after any earlier toggles.
        val agreementCheckBox = requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)!!
        if (agreementCheckBox.isChecked) {
            action()
            return
        }
        // With no context, nothing is shown and the action does not run.
        context?.let { ctx ->
            DialogBuilder2(ctx)
                .setTitle(ResourceStrings.getString(R.string.launch_login_PromptDialogTitle))
                .setMessage(buildAgreementText(ResourceStrings.getString(R.string.launch_login_PromptDialogDesc) ?: ""))
                .withButtonGroup {
                    addButton(
                        ResourceStrings.getString(R.string.launch_login_PromptDialogDisagreeButton) ?: "",
                        BFDialogActionType.SECONDARY
                    )
                    // Agreeing sets the loading value to true, which the observer in initViews
                    // turns into a checked box, and only then runs the pending action.
                    addButton(
                        ResourceStrings.getString(R.string.launch_login_PromptDialogAgreeButton),
                        BFDialogActionType.PRIMARY
                    ) {
                        viewModel.setLoading(true)
                        action()
                    }
                }
                .build()
                .show()
        }
    }


    // 打开服务条款
    private fun openTermsOfService() {
        // Both policy pages are opened through RouterUtils with the host activity; a detached
        // fragment does nothing.
        activity?.let {
            val tosUrl = "sslocal://webview?url=https%3A%2F%2Fwww.product-site.example%2Fprotocol%2Fterms-of-service&should_full_screen=0&hide_nav_bar=1"
            RouterUtils.open(it, tosUrl).navigate()
        }
    }

    // 打开隐私政策
    private fun openPrivacyPolicy() {
        activity?.let {
            val ppUrl = "sslocal://webview?url=https%3A%2F%2Fwww.product-site.example%2Fprotocol%2Fprivacy-policy&should_full_screen=0&hide_nav_bar=1"
            RouterUtils.open(it, ppUrl).navigate()
        }
    }
    // 协议链接处理
    private fun setupAgreementLinks() {
        // 点击过协议链接后，点击文本不再切换勾选状态
        var agreementCliable = true
        val baseText = ResourceStrings.getString(R.string.launch_login_LoginAgreement) ?: ""
        val finalText = String.format(baseText, ResourceStrings.getString(R.string.launch_login_ToSTitle), ResourceStrings.getString(R.string.launch_login_PPTitle))
        val agreementBottom = requireView().findViewById<UrlSpanTextView>(R.id.agreementBottom)
        // The local flag above is captured by both listeners. Tapping the text toggles the
        // checkbox until any policy link has been tapped; after that, text taps stop toggling for
        // as long as this view exists.
        agreementBottom?.setThrottledClickListener(100) {
            if (agreementCliable) {
                viewModel.setLoading(!requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)!!.isChecked)
            }
        }
        // Marking and detecting the link regions is handled by UrlSpanTextView; this fragment only
        // reacts to the "tos" and "pp" ids, and any other id is ignored.
        requireView().findViewById<UrlSpanTextView>(R.id.agreementBottom)?.setUrlSpannedText(finalText)
        requireView().findViewById<UrlSpanTextView>(R.id.agreementBottom)
            ?.setOnClickListener(object : UrlSpanTextView.OnUrlClickListener {
                override fun onUrlClick(url: String) {
                    if (url == "tos") {
                        agreementCliable = false
                        openTermsOfService()
                    } else if (url == "pp") {
                        agreementCliable = false
                        openPrivacyPolicy()
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.launch_login_fragment_main
    }

    override fun initViews() {
        // Starts every new view unchecked. postValue delivers later on the main thread, so the
        // observer set up below still receives it.
        viewModel.getLoading().postValue(false)
        // This is the only place that writes the checkbox from the view model, which is why the
        // toggle handlers call setLoading rather than changing the checkbox directly.
        viewModel.getLoading().observe(viewLifecycleOwner) {
            requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)
                ?.setChecked(it)
        }
        // Outside the dialog, the bottom block gets a 60dp top margin and a 12dp bottom margin.
        if (fromDialog != true) {
            val spaceview = requireView().findViewById<LinearLayout>(R.id.bottom)!!
            spaceview.setMargins(0, DimensionUtils.dpToPx(60), 0, DimensionUtils.dpToPx(12))
        }

        // Brand-coloured rounded background with a 14dp corner radius; if the theme attribute
        // cannot be resolved, no fill colour is set.
        requireView().findViewById<FrameLayout>(R.id.phone_button_login)!!.apply {
            background = GradientDrawable().apply {
                this@LoginFragment.context?.resolveColor(R.attr.launchLoginColorBgBrand)?.let { color -> setColor(color) }
                cornerRadius = DimensionUtils.dpToPxFloat(14)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.phone_button_login)!!
            .setDebouncedClickListener {
                val baseParams = extraParams ?: emptyMap()
                // The value is read before runIfAgreed, so an event recorded before the consent
                // dialog shows "0".
                val agreementChecked = requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)?.isChecked == true
                val extendedParams = baseParams + mapOf(
                    "button_type" to "phone_login",
                    "agreement_checked" to if (agreementChecked) "1" else "0",
                    "login_frame_type" to "normal"
                )
                CommonEventTracker.trackWithContext("click_login_button", JSONObject(extendedParams), context = context)

                // Phone login itself is left to the host through loginAction; with no callback
                // set, an agreed tap does nothing more.
                runIfAgreed {
                    loginAction?.invoke()
                }
            }

        requireView().findViewById<FrameLayout>(R.id.google_button_login)!!
            .apply {
                background = GradientDrawable().apply {
                    this@LoginFragment.context?.resolveColor(R.attr.bg_color_surface)?.let { color -> setColor(color) }
                    cornerRadius = DimensionUtils.dpToPxFloat(14)
                }
            }.setDebouncedClickListener {
                val baseParams = extraParams ?: emptyMap()
                val agreementChecked = requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)?.isChecked == true
                val extendedParams = baseParams + mapOf(
                    "button_type" to "google_login",
                    "agreement_checked" to if (agreementChecked) "1" else "0",
                    "login_frame_type" to "normal"
                )
                CommonEventTracker.trackWithContext("click_login_button", JSONObject(extendedParams), context = context)

                runIfAgreed {
                    // The dialog can be cancelled, so the user can dismiss it while Google sign-in
                    // is still pending.
                    progressDialog = context?.let { LoadingDialog(it) }
                    progressDialog?.setCancelEnabled(true)
                    progressDialog?.show()
                    // Without Google services, the user gets a toast and the dialog closes
                    // straight away.
                    if (!GoogleLoginPlatform.isAvailable()) {
                        ToastBuilder2(this@LoginFragment)
                            .setText(ResourceStrings.getString(R.string.launch_login_Errot_UnableToFindGoogleService))
                            .show()
                        progressDialog?.dismiss()
                    } else {
                        activity?.let {
                            GoogleLoginPlatform.login(it, object : LogoutCallback {
                                // Success only starts loginCheck; the outcome comes back through
                                // the getLoginResult and getLoginFailure observers, which close
                                // the dialog.
                                override fun onSuccess() {
                                    viewModel.loginCheck()
                                }

                                // Every error is tracked with its code and message, even when the
                                // fragment is no longer showing.
                                override fun onError(code: Int, errorMsg: String?) {
                                    val baseParams = extraParams ?: emptyMap()
                                    val extendedParams = baseParams + mapOf(
                                        "login_type" to "google_login",
                                        "status_code" to code,
                                        "errorMsg" to (errorMsg ?: ""),
                                        "login_frame_type" to "normal"
                                    )
                                    CommonEventTracker.trackWithContext("login_finish", JSONObject(extendedParams), context = context)

                                    // The toast and dismiss run only while the fragment is
                                    // attached and not being removed; otherwise onDestroyView
                                    // closes the dialog. Code -1004 selects a separate message
                                    // resource.
                                    if (isAdded && !isRemoving) {
                                        val messageResId = if (code == -1004) {
                                            ResourceStrings.getString(R.string.launch_login_QueryOldAccount_FindInviteCode)
                                        } else {
                                            ResourceStrings.getString(R.string.launch_login_Global_LoginFailed)
                                        }
                                        ToastBuilder2(this@LoginFragment)
                                            .setText(messageResId)
                                            .show()
                                            progressDialog?.dismiss()
                                        }
                                }
                            })
                        }
                    }
                }
            }

        // The wider touch area flips the stored checkbox state, just as tapping the agreement text
        // does.
        requireView().findViewById<View>(R.id.login_check_box_touchable)!!.setThrottledClickListener(100) {
            viewModel.setLoading(!requireView().findViewById<com.bytedance.tux.input.TuxCheckBox>(R.id.agreementCheckbox)!!.isChecked)
        }

        setupAgreementLinks()
        // A null result is ignored. A non-null one is tracked as a finished login with status 0,
        // then routed.
        viewModel.getLoginResult().observe(viewLifecycleOwner) {
            if (it != null) {
                val baseParams = extraParams ?: emptyMap()
                val extendedParams = baseParams + mapOf(
                    "login_type" to "google_login",
                    "status_code" to 0,
                    "login_frame_type" to "normal"
                )
                CommonEventTracker.trackWithContext("login_finish", JSONObject(extendedParams), context = context)

                val appInfoService = ServiceLocator.getService(AppInfoService::class)
                // A missing AppInfoService counts as not overseas. Only the Reject and Unset age
                // gate states trigger age verification.
                if (appInfoService?.isOversea == true && (it.ageGateStatus == AgeGateStatus.Reject || it.ageGateStatus == AgeGateStatus.Unset)) {
                    // The timestamp is multiplied by 1000 before it is passed on, and the second
                    // argument is true only outside the dialog. For example, a domestic user
                    // outside the dialog instead opens home and the activity finishes.
                    SchemeOpener.open(LoginVerifyAgeSchemeModel(it.timestamp * 1000, !fromDialog), activity)
                    if (fromDialog != true) {
                        activity?.finish()
                    }
                } else if (fromDialog) {
                    ServiceLocator.getService(ILoginDialogService::class)?.dismissDialog()
                }else{
                    SchemeOpener.open(HomeSchemaModel(), context)
                    activity?.finish()
                }
                // Runs on every routing branch, including after finish() or after the dialog has
                // been dismissed.
                progressDialog?.dismiss()
            }
        }

        // Only a value of true shows the failure toast and closes the dialog; false or null does
        // nothing.
        viewModel.getLoginFailure().observe(viewLifecycleOwner) {
            if (it == true) {
                ToastBuilder2(this)
                    .setText(getString(R.string.launch_login_Global_LoginFailed))
                    .show()
                progressDialog?.dismiss()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Reports the current loginType to the host once each time initData runs.
        loginTypeListener?.invoke(loginType)
    }

    override fun onDestroyView() {
        // Clearing the reference means any later callback's dismiss call does nothing, instead of
        // touching a dialog from a destroyed view.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

}
