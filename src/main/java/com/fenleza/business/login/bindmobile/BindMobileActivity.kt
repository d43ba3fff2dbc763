/*
 * Shows the bind-mobile layout in a plain activity whose onStop, after the standard stop,
 * dispatches one pre-draw pass when the transition-crash optimizer has a context, swallowing any
 * error.
 */
package com.fenleza.business.login.bindmobile

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenleza.business.login.R
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer

class BindMobileActivity : AppCompatActivity() {
    /**
     * callSuperOnStop wraps super.onStop, so the standard stop always runs before the optional
     * dispatch.
     */
    override fun onStop() {
        callSuperOnStop()
        // 优化器生效时，在 onStop 之后手动派发一次 PreDraw
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
    
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_mobile_layout)
    }
}
