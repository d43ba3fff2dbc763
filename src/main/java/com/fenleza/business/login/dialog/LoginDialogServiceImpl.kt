/*
 * Implements the login dialog service. showDialog finds a FragmentActivity, creates a LoginDialog
 * and stores it together with the success callback. dismissDialog later closes that dialog and
 * runs the callback if the account is logged in. Overseas builds show the normal login form at
 * once; otherwise a loading dialog covers an auth lookup whose result picks the one-key or normal
 * form. Only the latest callback is kept, and dismissDialog runs it at most once.
 */
package com.fenleza.business.login.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenleza.business.login.LoginType
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.login.LoginCallbackHelper
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.sdk.account.platform.base.AuthCallback
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse
import java.lang.ref.WeakReference

class LoginDialogServiceImpl : ILoginDialogService {
    /**
     * Weak, so the service does not keep a dismissed dialog alive; get() may return null once the
     * dialog is collected.
     */
    private var currentDialog: WeakReference<LoginDialog>? = null
    private var loginThroughDialogSuccessCallback: (() -> Unit)? = null

    override fun dismissDialog() {
        // Exceptions from dismissing are swallowed, so the callback step below still runs.
        runCatching {
            currentDialog?.get()?.dismissAllowingStateLoss()
        }

        // The callback fires only when the account is logged in, and it is cleared either way, so
        // a second dismissDialog call does nothing further.
        if (AccountManager.isLogin()) {
            loginThroughDialogSuccessCallback?.invoke()
        }
        loginThroughDialogSuccessCallback = null
    }

    override fun showDialog(
        context: Context,
        extra: Map<String, Any>,
        loginThroughDialogSuccessCallback: () -> Unit,
    ) {
        // Cleared first, so an early return below leaves no stale callback from an earlier call.
        this.loginThroughDialogSuccessCallback = null

        // A non-null fragmentManager means the previous dialog is still attached, so it is closed
        // before a new one is made.
        if (currentDialog?.get()?.fragmentManager != null) {
            currentDialog?.get()?.dismissAllowingStateLoss()
        }

        val activity =
            (context as? FragmentActivity ?: context.findFragmentActivity())
                ?: return

        // If a LoginDialog fragment is still present in the activity, nothing new is shown and no
        // callback is stored.
        if (activity.supportFragmentManager.fragments.any { it is LoginDialog }) {
            return
        }

        val loginDialog = LoginDialog()
        currentDialog = WeakReference(loginDialog)
        this.loginThroughDialogSuccessCallback =
            loginThroughDialogSuccessCallback

        val bundle =
            Bundle().apply {
                // from_page is null when the context is not a BaseActivity.
                putString("from_page", (context as? BaseActivity)?.getPageName())
            }
        loginDialog.arguments = bundle
        loginDialog.extraParams = extra

        // A missing AppInfoService counts as not overseas.
        val isOversea =
            ServiceLocator.get(AppInfoService::class)
                ?.isOversea == true
        if (isOversea) {
            loginDialog.loginType = LoginType.NormalLogin
            loginDialog.show(activity.supportFragmentManager, "LoginDialog")
        } else {
            // The loading dialog stays up until one of the callbacks below fires; each branch
            // dismisses it before showing the login dialog.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.setShowLoading(true)
            loadingDialog.show()

            LoginCallbackHelper().bindCallback(
                object : AuthCallback {
                    override fun onSuccess(args: Bundle) {
                        loginDialog.loginType = LoginType.OneKeyLogin
                        // The phone value is prefixed: security_phone "X" becomes source "+86 X".
                        loginDialog.source = "+86 ${args.getString("security_phone")}"

                        loadingDialog.dismiss()
                        loginDialog.show(activity.supportFragmentManager, "LoginDialog")
                    }

                    override fun onResponse(response: PlatformAuthResponse) {
                        // This path shows the normal form and sets no source.
                        loginDialog.loginType = LoginType.NormalLogin
                        loadingDialog.dismiss()
                        loginDialog.show(activity.supportFragmentManager, "LoginDialog")
                    }
                },
            )
        }
    }
}
