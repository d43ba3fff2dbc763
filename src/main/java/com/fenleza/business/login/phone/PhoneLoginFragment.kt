/*
 * Shows a phone-number entry screen whose button requests a login verification code for the chosen
 * country code. A text watcher on the input enables or disables the send button, restyles it, and
 * pushes each edit into the activity-scoped AccountViewModel. The view model's phone-code LiveData
 * keeps countryCode and the prefix label current. On click, countryCode and the typed digits are
 * sent through PhoneVerifyCodeLogin behind a loading dialog, with tracking events around the
 * request. The host reacts through the navBackAction, onSendCodeSuccess and onLayoutClick
 * callbacks, and the keyboard is raised both after view creation and on resume.
 */
package com.fenleza.business.login.phone

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.login.AccountViewModel
import com.fenleza.business.login.LoginResources
import com.fenleza.resource.ResourceStrings
import com.fenleza.middleware.account.LogoutCallback
import com.fenleza.middleware.account.login.PhoneVerifyCodeLogin
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.runDelayed
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

/**
 * 手机号登录 Fragment
 * 包含标题栏、区号选择按钮、手机号输入框和获取验证码按钮。
 * 获取验证码按钮的可点状态和背景色随手机号输入内容变化。
 */
class PhoneLoginFragment : BaseFragment() {

    //当前区号
    private var countryCode = ""

    // 当前显示的 loading 弹窗
    private var sendCodeLoadingDialog: LoadingDialog? = null

    // 共享 ViewModel
    private val viewModel: AccountViewModel by lazy {
        // Scoped to the activity, so every fragment in the same activity gets this same instance
        // and shares the phone number and code stored in it.
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    override fun getLayoutId() = LoginResources.LayoutIds.fragmentPhoneLogin

    override fun getPageName() = "login_phone_input"

    // 外部可设置的回调
    var navBackAction: (() -> Unit)? = null
    /**
     * Invoked only when the code request succeeds while the fragment is still added and not being
     * removed.
     */
    var onSendCodeSuccess: (() -> Unit)? = null
    /**
     * Invoked after the country-code row is tapped, once any open keyboard has been hidden.
     */
    var onLayoutClick: (() -> Unit)? = null



    override fun initViews() {
        // 标题栏设置
        view?.findViewById<TuxNavBar>(LoginResources.ViewIds.navBar)?.setNavActions(
            TuxNavBar.NavBarBuilder()
                .setStartActions(
                    NavActionBuilder()
                        .icon(LoginResources.ActionIds.navBack)
                        .enabled(true)
                        .onClick {
                            // The host callback runs before the keyboard check; the isAdded guard
                            // keeps requireActivity from throwing if the callback detached the
                            // fragment.
                            navBackAction?.invoke()
                            if ((isAdded && (KeyboardUtil.isKeyboardShowing(requireActivity())))) {
                                KeyboardUtil.hideKeyboard(
                                    requireContext(),
                                    view?.findViewById(LoginResources.ViewIds.phoneInput)
                                )
                            }
                        }
                )
        )
    }

    override fun onDestroyView() {
        // The request callbacks skip their own dismiss once the fragment is leaving, so this
        // dismiss stops the dialog from outliving the view.
        sendCodeLoadingDialog?.dismiss()
        sendCodeLoadingDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The 300 ms delay runs the keyboard request again after a resume; when the keyboard is
        // already showing, nothing is done.
        view?.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.runDelayed(300) {
            if (isAdded && !KeyboardUtil.isKeyboardShowing(requireActivity()))
            {
                // A null window token means the input is no longer attached to a window, and
                // showing the keyboard is skipped.
                if (view?.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.windowToken != null) {
                    view?.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.requestFocus()
                    KeyboardUtil.showKeyboard(
                        requireContext(),
                        view?.findViewById(LoginResources.ViewIds.phoneInput)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 手机号输入框自动聚焦弹键盘
        view.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.post {
            // post defers the focus until the input has been laid out; isAdded guards
            // requireActivity if the fragment left in the meantime.
            if (isAdded && !KeyboardUtil.isKeyboardShowing(requireActivity())) {
                this@PhoneLoginFragment.view?.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.requestFocus()
                KeyboardUtil.showKeyboard(
                    requireContext(),
                    this@PhoneLoginFragment.view?.findViewById(LoginResources.ViewIds.phoneInput)
                )
            }
        }

        // 监听手机号输入，控制获取验证码按钮的状态和样式
        view.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // An empty input disables the send button and paints it the same grey used for its
                // initial background.
                if (editable.isEmpty()) {
                    //不可点
                    this@PhoneLoginFragment.view?.findViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton)
                        ?.disable()
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.parseColor("#F2F2F2"))
                    drawable.setCornerRadius(DimensionUtils.dpToPxFloat(14))
                    this@PhoneLoginFragment.view?.findViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton)
                        ?.background = drawable
                } else {
                    //可点, 添加背景色
                    this@PhoneLoginFragment.view?.findViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton)
                        ?.enable()

                    val drawable = GradientDrawable()
                    // The enabled colour comes from a theme attribute; if there is no context or
                    // the attribute does not resolve, the drawable keeps no fill colour.
                    context?.let {
                        it.resolveColor(LoginResources.AttrIds.sendCodeEnabledColor)
                            ?.let { it1 -> drawable.setColor(it1) }
                    }
                    drawable.setCornerRadius(DimensionUtils.dpToPxFloat(14))
                    this@PhoneLoginFragment.view?.findViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton)
                        ?.background = drawable
                }
                // Every change reaches the view model, including an empty string after the input
                // is cleared.
                viewModel.setPhoneNumber(editable.toString())
            }
        })

        // 区号按钮点击：收起键盘并回调
        view.findViewById<LinearLayout>(LoginResources.ViewIds.countryCodeLayout)?.setDebouncedClickListener {
            // Hides the keyboard before the host callback runs, so a country-code picker opened by
            // the host is not covered by it.
            if ((isAdded && (KeyboardUtil.isKeyboardShowing(requireActivity())))) {
                KeyboardUtil.hideKeyboard(
                    requireActivity(),
                    this@PhoneLoginFragment.view?.findViewById(LoginResources.ViewIds.phoneInput)
                )
            }
            onLayoutClick?.invoke()
        }

        // 获取验证码按钮样式和点击
        view.findViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton)?.let { sendBtn ->
            val drawable = GradientDrawable()
            // Starts grey to match the empty-input style; the click handler below checks for an
            // empty input itself.
            drawable.setColor(Color.parseColor("#F2F2F2"))
            drawable.setCornerRadius(DimensionUtils.dpToPxFloat(14))
            sendBtn.background = drawable

            sendBtn.setDebouncedClickListener {
                val s =
                    this@PhoneLoginFragment.view?.findViewById<EditText>(LoginResources.ViewIds.phoneInput)?.text ?: ""
                // s is the Editable, or an empty string if the view or input is gone; an empty
                // value sends no request and shows no dialog.
                if (s.isNotEmpty()) {

                    //loading UI
                    val loadingDialog = LoadingDialog(requireContext())
                    // The user can cancel the dialog, but the request keeps running and its
                    // callback still calls dismiss.
                    loadingDialog.setCancelEnabled(true)
                    loadingDialog.show()
                    // Kept in a field only so onDestroyView can dismiss it; the callbacks dismiss
                    // the local reference.
                    sendCodeLoadingDialog = loadingDialog
                    //统计参数：
                    val paramsMobileList = mapOf(
                        "mobile_region_code" to countryCode,
                        "is_resend" to 0
                    )

                    // Tracked before the request with is_resend 0; the matching send_code_finish
                    // event below carries the result code.
                    CommonEventTracker.track("click_send_code", JSONObject(paramsMobileList), context = context)

                    // countryCode holds the code without a plus sign, for example "44" with input
                    // "7700900123" gives "+447700900123"; before the LiveData emits, countryCode
                    // is empty and only "+" precedes the digits.
                    val newPhone = "+${countryCode}${s}"
                    //发送验证码
                    PhoneVerifyCodeLogin.sendVerifyCode(
                        newPhone,
                        object : LogoutCallback {
                            override fun onSuccess() {
                                // UI work runs only while the fragment is attached and not being
                                // removed; the finish event is tracked in every case, possibly
                                // with a null context.
                                if (isAdded && !isRemoving) {

                                    onSendCodeSuccess?.invoke()
                                    loadingDialog.dismiss()
                                }
                                // status_code 0 marks success, matching the error branch, which
                                // reports the real code.
                                CommonEventTracker.track(
                                    "send_code_finish",
                                    JSONObject(
                                        mapOf(
                                            "mobile_region_code" to countryCode,
                                            "status_code" to 0,
                                            "is_resend" to 0
                                        )
                                    ), context = context
                                )
                            }

                            override fun onError(code: Int, msg: String?) {
                                if (isAdded && !isRemoving) {
                                    // Only 1003 and 1206 have their own messages; every other
                                    // code, msg ignored, shows the default error string.
                                    when (code) {
                                        1003 -> {
                                            ToastBuilder(this@PhoneLoginFragment).setText(
                                                ResourceStrings.getString(LoginResources.ErrorStrings.sendCodeError1003)
                                            ).show()
                                        }

                                        1206 -> {
                                            ToastBuilder(this@PhoneLoginFragment).setText(
                                                ResourceStrings.getString(LoginResources.ErrorStrings.sendCodeError1206)
                                            ).show()
                                        }

                                        else -> {
                                            ToastBuilder(this@PhoneLoginFragment).setText(ResourceStrings.getString(LoginResources.ErrorStrings.sendCodeErrorDefault))
                                                .show()
                                        }
                                    }

                                    // Dismissed after the toast, so the error text appears as the
                                    // dialog closes.
                                    loadingDialog.dismiss()
                                }
                                CommonEventTracker.track(
                                    "send_code_finish",
                                    JSONObject(
                                        mapOf(
                                            "mobile_region_code" to countryCode,
                                            "status_code" to code,
                                            "is_resend" to 0
                                        )
                                    ), context = context
                                )
                            }
                        }
                    )
                }
            }
        }

        // 监听区号变化，更新区号显示
        viewModel.getPhoneCode().observe(this.viewLifecycleOwner) {
            // The observer is bound to the view lifecycle, so it stops with the view; the label
            // gets the plus sign while countryCode keeps the raw value used at send time.
            this@PhoneLoginFragment.view?.findViewById<TextView>(LoginResources.ViewIds.countryCodeText)?.text = "+$it"
            countryCode = it
        }
    }
}
