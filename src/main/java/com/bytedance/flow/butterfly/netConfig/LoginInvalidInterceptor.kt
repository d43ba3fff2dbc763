/*
 * Watches RPC transport results and, when a response body carries certain status codes, logs the
 * account out and shows delayed feedback on the main thread. onResult passes each non-null body to
 * isLoginInvalid, and a true return makes it notify the AccountContext service through
 * withLoginInvalid. The session-expired, kicked-out and banned codes each schedule a toast 500 ms
 * later and log out right away. The frozen code, when a non-zero user id exists, logs out with a
 * callback that routes home and then schedules an appeal dialog. The reloginInProgress flag is
 * shared by that branch, the logout error callback and the dialog's dismiss callback, so a
 * repeated frozen response cannot start a second logout while one is pending.
 */
package com.bytedance.flow.butterfly.netConfig

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.fenleza.fly.roma.AppealAgainstTheBanSchemeModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.withFromLogout
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds.StringIds
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.rpc.transport.RpcResult
import com.bytedance.rpc.transport.TransportRequest
import com.bytedance.rpc.transport.TransportResultInterceptor
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class LoginInvalidInterceptor : TransportResultInterceptor {

    companion object LoginInvalidHelper {
        // Set while the logout for a banned account runs or its dialog is shown
        private var reloginInProgress = false
        private const val TAG = "LoginInvalidRpcInterceptor"
        /**
         * Each list is matched with `in` against a nullable Int, so a missing or non-Int status
         * code matches none of them and the method returns false.
         */
        private val sessionExpiredCodes = listOf(-12)
        private val kickedOutCodes = listOf(-31)
        private val bannedCodes = listOf(-4101)
        private val frozenCodes = listOf(
            -37
        )

        /**
         * Posting through the main looper runs the toast on the UI thread, whatever thread the
         * interceptor runs on, 500 ms after the call.
         */
        private fun showToastLater(@StringRes res: Int) {
            Handler(Looper.getMainLooper()).postDelayed({ showToast(res) }, 500L)
        }

        private fun showDialogLater(uid: Long) {
            Handler(Looper.getMainLooper()).postDelayed({ showAppealDialog(uid) }, 500L)
        }

        /**
         * Nothing is shown when there is no valid top activity, and any exception while showing is
         * swallowed.
         */
        private fun showToast(@StringRes res: Int) {
            try {
                ActivityStack.getValidTopActivity()?.let { activity ->
                    TuxToaster.show(activity.getString(res))
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * The dialog is not cancelable, so it closes only through its buttons or a dismissal, and
         * its dismiss callback is the only place the success path clears reloginInProgress.
         */
        private fun showAppealDialog(uid: Long) {
            try {
                ActivityStack.getValidTopActivity()?.let { activity ->
                    DialogBuilder2(activity)
                        .setMessageRes(StringIds.string_author_state_forbidden)
                        .setDismissCallback {
                            reloginInProgress = false
                        }
                        .setCancelable(false)
                        .withButtonGroup {
                            // Both buttons log a "click_appeal" event with the same uid and differ
                            // only in button_type, and only the primary one opens the appeal page.
                            addButton(
                                StringIds.common_abandon_uppercase,
                                BFDialogActionType.SECONDARY
                            ) {
                                CommonEventTracker.trackWithContext(
                                    "click_appeal",
                                    JSONObject().apply {
                                        put("button_type", "cancel")
                                        put("user_id", uid)
                                    },
                                    context = activity
                                )
                            }
                            setForceVertical(false)
                            addButton(
                                StringIds.common_go_appeal_uppercase,
                                BFDialogActionType.PRIMARY
                            ) {
                                CommonEventTracker.trackWithContext(
                                    "click_appeal",
                                    JSONObject().apply {
                                        put("button_type", "appeal")
                                        put("user_id", uid)
                                    },
                                    context = activity
                                )
                                // Uses the uid captured before logout, because the account no
                                // longer supplies it at this point.
                                AppealAgainstTheBanSchemeModel(uid).routeModel(activity)
                            }
                        }
                        .build()
                        .show()
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Returns true only when statusInfo.statusCode matches a list and a logout was started. A
         * body without those fields throws, which is logged and gives false.
         */
        fun isLoginInvalid(result: Any): Boolean {
            try {
                // The response type is not known here, so statusInfo.statusCode is read reflectively
                val statusInfoField = result.javaClass.getDeclaredField("statusInfo")
                statusInfoField.isAccessible = true
                val statusInfo = statusInfoField.get(result)
                // getDeclaredField sees only fields declared on that exact class, not on its
                // superclasses.
                val statusCodeField = statusInfo.javaClass.getDeclaredField("statusCode")
                statusCodeField.isAccessible = true
                val statusCode = statusCodeField.get(statusInfo) as? Int

                when {
                    // The branches are checked in order, and session-expired and kicked-out codes
                    // show the same toast text.
                    statusCode in sessionExpiredCodes -> {
                        showToastLater(StringIds.toast_session_expired)
                        AccountManager.logout()
                        return true
                    }

                    statusCode in kickedOutCodes -> {
                        showToastLater(StringIds.toast_session_expired)
                        AccountManager.logout()
                        return true
                    }

                    statusCode in bannedCodes -> {
                        showToastLater(StringIds.toast_account_banned)
                        AccountManager.logout()
                        return true
                    }

                    statusCode in frozenCodes -> {
                        // With no user id the uid is 0, so the branch neither logs out nor returns
                        // true, and the method returns false.
                        val uid = AccountManager.getUserId() ?: 0L
                        ALog.i(TAG, "uid = $uid")

                        if (uid != 0L) {
                            // Returning false here means onResult does not call withLoginInvalid
                            // again for a duplicate frozen response.
                            if (reloginInProgress) return false
                            reloginInProgress = true
                            AccountManager.logout(object : LogoutCallback {
                                override fun onSuccess() {
                                    // The dialog is posted 500 ms after this navigation, so it
                                    // attaches to whatever activity is on top by then.
                                    HomeSchemaModel().withFromLogout(true).routeModel(
                                        context = ProcessContext.getApplication()
                                    )
                                    showDialogLater(uid)
                                }

                                override fun onError(code: Int, message: String?) {
                                    // The flag is cleared on failure so the next frozen response
                                    // can try again. On success it stays set until the dialog is
                                    // dismissed.
                                    reloginInProgress = false
                                }
                            })
                            // Returns before the logout callback runs, so the caller's handling
                            // does not wait for logout to finish.
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                ALog.e("isLoginInvalid", e)
            }
            return false
        }
    }

    override fun onResult(
        result: RpcResult,
        request: TransportRequest
    ) {

        try {
            result.result?.let {
                if (isLoginInvalid(it)) {
                    // If the service lookup gives null, the logout still happened but no one is
                    // notified.
                    KtServiceManager.getService(AccountContext::class)?.withLoginInvalid()
                }
            }
        } catch (e: Throwable) {
            ALog.e("LoginInvalidInterceptor", e.message)
        }

    }
}
