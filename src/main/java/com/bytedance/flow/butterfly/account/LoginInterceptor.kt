/*
 * Decides whether an action may go ahead based on login state: a logged-in user passes with false,
 * and otherwise a login dialog is requested and true tells the caller to stop. When launchJobs is
 * set, a successful dialog login queries the digital avatar status on the IO dispatcher in the
 * context's lifecycle scope. If that query succeeds with an Unknown status, the face scan screen
 * opens. A second coroutine cancels the query after one second, and loginJob is the shared handle
 * between the two.
 */
package com.bytedance.flow.butterfly.account

import android.content.Context
import androidx.lifecycle.lifecycleScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarRequest
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

object LoginInterceptor {
    /**
     * Each call to launchLoginJobs overwrites this, and the timer cancels whatever job is stored
     * when it fires.
     */
    private var loginJob: Job? = null

    /**
     * @param context 上下文，用于获取 LifecycleOwner；为 null 时不弹窗
     * @param extras 额外参数
     * @param launchJobs 是否在登录弹窗中添加额外任务，默认 false
     * @return true, 登录中断，false，登录流程不受影响
     */
    fun showLoginDialog(
        context: Context?,
        extras: Map<String, Any?>? = null,
        launchJobs: Boolean = false
    ): Boolean {
        if (AccountManager.isLogin()) return false
        // With no context no dialog can be shown, but the action is still blocked.
        context ?: return true
        // Entries with null values are dropped, so {"a" to 1, "b" to null} reaches the dialog as
        // {"a" to 1}; if the service is absent nothing is shown.
        ServiceLocator.getService(ILoginDialogService::class)?.showDialog(
            context, extras.orEmpty().mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), loginThroughDialogSuccessCallback = if (launchJobs) {
                { -> launchLoginJobs(context, extras) }
            } else {
                {}
            },
        )
        // Returns true whatever the login outcome; follow-up work runs only through the success
        // callback.
        return true
    }

    private fun launchLoginJobs(
        context: Context,
        extras: Map<String, Any?>?
    ) {
        // If the context has no lifecycle owner, no query runs and loginJob becomes null.
        loginJob = context.findLifecycleOwner()
            ?.lifecycleScope?.safeLaunch(Dispatchers.IO) {
                val response = AigcApiService.queryDigitalAvatarSync(QueryDigitalAvatarRequest())
                // Checked after the blocking call returns, so a query cancelled by the timer does
                // not go on to open the scan screen.
                coroutineContext.ensureActive()
                if (response.statusInfo.statusCode == 0 && response.avatarStatus == DigitalAvatarUserStatus.Unknown) {
                    ServiceLocator.getService(IScanFaceService::class)?.jumpScan(
                        context,
                        HashMap<String, String>().apply {
                            // Values are stringified with toString, so a null value becomes
                            // "null"; with null extras the scan gets an empty map and no
                            // source_action.
                            if (extras != null) {
                                putAll(extras.map {
                                    it.key to it.value.toString()
                                })
                                put("source_action", "login")
                            }
                        },
                    )
                }
            }

        // Give up on the avatar check if it has not finished within a second
        context.findLifecycleOwner()
            ?.lifecycleScope?.safeLaunch(Dispatchers.IO) {
                delay(TimeUnit.SECONDS.toMillis(1))
                // If the query already finished, cancel has no effect.
                loginJob?.cancel()
                loginJob = null
            }
    }
}
