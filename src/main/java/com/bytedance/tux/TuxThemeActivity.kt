/*
 * Base activity that brackets lifecycle callbacks with ActivityAgent trace begin and end calls and
 * logs start, resume and stop. It also passes window focus changes to ToastFocusGuard and relays
 * activity results to child fragments. Focus is kept in windowFocused, so ToastFocusGuard hears
 * only real transitions and not repeated reports of the same state. Each fragment that is an
 * ActivityListenerFragment receives the result.
 */
package com.bytedance.tux

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fenleza.middleware.account.fragment.ActivityListenerFragment
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.tux.toast.ToastFocusGuard

abstract class TuxThemeActivity : BaseActivity() {

    /**
     * Last focus state that was passed on; it starts false, so the first gain is forwarded and an
     * initial loss is not.
     */
    private var windowFocused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The true and false trace calls bracket the super call, so the traced span covers the
        // framework's own work.
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onCreate", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onStart", true)
        super.onStart()
        Log.d("TuxThemeActivity", "onStart: $this")
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onStart", false)
    }

    override fun onStop() {
        super.onStop()
        Log.d("TuxThemeActivity", "onStop: $this")
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onResume", true)
        super.onResume()
        Log.d("TuxThemeActivity", "onResume: $this")
        ActivityAgent.onTrace("com.bytedance.tux.TuxThemeActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace(
            "com.bytedance.tux.TuxThemeActivity",
            "onWindowFocusChanged",
            true
        )
        super.onWindowFocusChanged(hasFocus)
        if (windowFocused != hasFocus) {
            if (hasFocus) {
                ToastFocusGuard.onFocusGained(this)
            } else {
                ToastFocusGuard.onFocusLost()
            }
            windowFocused = hasFocus
        }
        ActivityAgent.onTrace(
            "com.bytedance.tux.TuxThemeActivity",
            "onWindowFocusChanged",
            false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any Throwable raised while forwarding results is caught and printed, so one failing
        // fragment ends delivery without propagating.
        try {
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is ActivityListenerFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
