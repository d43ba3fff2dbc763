/*
 * Drives Google sign-in through a service built once, when the object is first accessed, from the
 * first GoogleConfig among AccountContext's platform configs. The first login overload reports to
 * a LoginResultCallback and returns an ActivityResultListener; the caller must feed its own
 * onActivityResult data into that listener. The second overload attaches an
 * ActivityListenerFragment to the activity, routes results through it, and reports to a
 * LogoutCallback.
 */
package com.fenleza.middleware.account.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.fenleza.middleware.account.fragment.ActivityListenerFragment
import com.fenleza.middleware.account.fragment.ActivityResultListener
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.sdk.account.model.callback.CallbackResult
import com.bytedance.sdk.account.platform.a.d_2
import com.bytedance.sdk.account.platform.api.e
import com.bytedance.sdk.account.platform.b.b_2
import com.bytedance.sdk.account.platform.m
import com.bytedance.sdk.account.platform.base.AuthCallback
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse
import com.ss.android.agilelogger.ALog

object GoogleLoginPlatform {

    private const val TAG = "GoogleLoginPlatform"

    /**
     * Null when the AccountContext service is absent or no entry is a GoogleConfig.
     */
    private val config: GoogleConfig? =
        KtServiceManager.getService(AccountContext::class)?.getPlatformConfig()
            ?.find { it is GoogleConfig } as? GoogleConfig

    /**
     * Declared after config so config is already set here. A missing config passes an empty appid
     * instead of failing.
     */
    private val googleService: e = run {
        d_2.a(
            ProcessContext.getAppContext(),
            b_2(config?.appid.orEmpty())
        )
        d_2.a(e::class.java)
    }

    fun getTag(): String {
        return TAG
    }

    internal fun getConfig(): GoogleConfig? {
        return config
    }

    fun isAvailable(): Boolean {
        return googleService.a()
    }

    private fun getListenerFragment(activity: Activity): ActivityListenerFragment? {
        activity as FragmentActivity
        val fragment =
            activity.supportFragmentManager.findFragmentByTag(ActivityListenerFragment.logTag)
        var listenerFragment = fragment as? ActivityListenerFragment

        // Reuses a fragment already registered under logTag, so repeated logins share one
        // fragment. Otherwise it adds one without a container and commits at once, so it is
        // attached before a listener is set, even after state was saved.
        if (listenerFragment == null) {
            listenerFragment = ActivityListenerFragment()
            activity.supportFragmentManager.beginTransaction()
                .add(listenerFragment, ActivityListenerFragment.logTag).commitNowAllowingStateLoss()
        }
        return listenerFragment
    }

    /**
     *  登录
     */
    fun login(
        activity: Activity,
        authCodeCallback: LoginResultCallback
    ): ActivityResultListener {
        val authCallback = object : AuthCallback {
            override fun onResponse(response: PlatformAuthResponse) {
                authCodeCallback.onFailure(response.code.toString(), response.message)
            }

            override fun onSuccess(bundle: Bundle) {
                val result = bundle.getString("idToken")
                // A missing or empty idToken is reported as failure "-1" rather than passing an
                // empty token on.
                if (result.isNullOrEmpty()) {
                    authCodeCallback.onFailure("-1", "invalid code")
                } else {
                    authCodeCallback.onSuccess(result, config?.platformAppid.orEmpty())
                }
            }
        }
        // Nothing registers this handler here, so results reach it only through the listener
        // returned below.
        val resultHandler = googleService.a(activity, 0, authCallback)
        return object : ActivityResultListener {
            override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                return resultHandler.a(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * 登录
     */
    fun login(activity: Activity, callback: LogoutCallback) {
        // Without a GoogleConfig, the callback gets -1 before any fragment is added or the service
        // is called.
        val googleConfig = config ?: run {
            callback.onError(-1, "config err")
            return
        }
        val listenerFragment = getListenerFragment(activity)
        val resultHandler = googleService
            .a(activity, 0, object : m(activity, googleConfig.platformAppid, "google") {
                // notifyLogout runs before the caller's onSuccess. The listener is then cleared so
                // later results no longer reach this finished request.
                override fun a(response: CallbackResult?) {
                    AccountManager.notifyLogout()
                    callback.onSuccess()
                    ALog.i(TAG, "login success")
                    listenerFragment?.clearListener()
                }

                override fun b(response: CallbackResult?) {
                    // A null response gives code -1 and a null message.
                    callback.onError(response?.errorCode ?: -1, response?.errorMessage)
                    ALog.i(TAG, "login fail ${response?.errorCode}_${response?.errorMessage}")
                    listenerFragment?.clearListener()
                }
            })
        // Set after the service call because it needs resultHandler. The fragment forwards each
        // result here until one of the callbacks above clears it.
        listenerFragment?.setListener(object : ActivityResultListener {
            override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                return resultHandler.a(requestCode, resultCode, intent)
            }
        })
    }

}
