/*
 * Hooks Lottie optimisations into startup. run registers the companion's callback with Lottie and,
 * for local builds, logs how long that took. The callback builds a config from the isLocal flag
 * and the bit flags in LottieOptSettings, and it registers a listener that reports Lottie
 * exceptions to APM. All companion values are computed once, when the companion is first
 * initialized.
 */
package com.valrorel.butterfly.startup.initializers

import android.os.SystemClock
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.f.d_2
import com.airbnb.lottie.i_2
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.settings.LottieOptSettings
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.news.common.settings.e
import com.ss.android.agilelogger.ALog

class LottieOptInitializer : f() {

    override fun run() {
        val lottieStart = SystemClock.uptimeMillis()
        com.airbnb.lottie.f.e.a(callback)
        val isApkDebuggable = KtServiceManager.getService(AppInfoService::class)?.isLocal == true
        if (isApkDebuggable) {
            ALog.i("LottieOptInitializer", "run end cost: ${SystemClock.uptimeMillis() - lottieStart}")
        }
    }

    companion object {
        const val LOW_DEVICE_SCORE = 7f

        /**
         * The lambda reads optSwitch, the other flags and eventCallback when it runs, not when it
         * is created, so those fields can be declared after it.
         */
        private val callback = com.airbnb.lottie.f.e.a_2 {
            val start = SystemClock.uptimeMillis()
            val isApkDebuggable = KtServiceManager.getService(AppInfoService::class)?.isLocal == true
            val builder = d_2.b_2()
            builder.a(isApkDebuggable)
            val listenerBuilder = i_2.b_2()
            listenerBuilder.a(isApkDebuggable)
            listenerBuilder.a(eventCallback)
            i_2.a.a().a(listenerBuilder)
            // Without bit 0x1 the builder only carries the isLocal flag, and every other opt flag
            // is ignored.
            if (optSwitch) {
                builder.b(true)
                builder.c(optInit)
                builder.d(optFrameRate)
                builder.e(optAsyncDraw)
                builder.f(optAutoRenderMode)
                builder.g(optSafeMode)
                builder.h(optMemory)
                builder.i(optMemoryInLowDevice)
                builder.j(optBitmapDrawFlagInLowDevice)
                builder.k(optClearCache)
                builder.l(optInvisibleLeak)
                // Only with both 0x1 and 0x40 set is LottieTask.EXECUTOR replaced, and it is
                // replaced globally.
                if (optMemory) {
                    LottieTask.EXECUTOR = com.bytedance.common.utility.a.a_2.d()
                }
            }
            d_2.a(builder)
            // optBugFix is assigned whenever any bit is set, even without 0x1. For example, 0x400
            // sets it to true without applying the other options.
            if (opt2Value != 0) {
                d_2.a_2.k = optBugFix
            }
            if (isApkDebuggable) {
                ALog.i(
                    "LottieOptInitializer",
                    "callback cost: ${SystemClock.uptimeMillis() - start} optSwitch: $optSwitch" +
                            " optValue:$opt2Value builder: $builder"
                )
            }
        }

        // bit flags taken from the Lottie opt settings
        @JvmStatic
        val opt2Value = e.a(LottieOptSettings::class.java).config?.optSwitchValue ?: 0
        /**
         * Each flag tests one bit of opt2Value, and missing settings give 0, so every flag is
         * false. For example, 0x41 (65) turns on only optSwitch and optMemory.
         */
        @JvmStatic
        val optSwitch = (opt2Value and 0x1) != 0
        @JvmStatic
        val optInit = (opt2Value and 0x2) != 0
        @JvmStatic
        val optFrameRate = (opt2Value and 0x4) != 0
        @JvmStatic
        val optAsyncDraw = (opt2Value and 0x8) != 0
        @JvmStatic
        val optAutoRenderMode = (opt2Value and 0x10) != 0
        @JvmStatic
        val optSafeMode = (opt2Value and 0x20) != 0
        @JvmStatic
        val optMemory = (opt2Value and 0x40) != 0
        @JvmStatic
        val optMemoryInLowDevice = (opt2Value and 0x80) != 0
        /**
         * 0x200 maps to this flag and 0x100 maps to optClearCache, so the bits are not declared in
         * numeric order.
         */
        @JvmStatic
        val optBitmapDrawFlagInLowDevice = (opt2Value and 0x200) != 0
        @JvmStatic
        val optClearCache = (opt2Value and 0x100) != 0
        @JvmStatic
        val optBugFix = (opt2Value and 0x400) != 0
        @JvmStatic
        val optInvisibleLeak = (opt2Value and 0x800) != 0

        /**
         * One listener instance is shared by every run of the callback.
         */
        private val eventCallback = LottieEventCallback()
    }

    /**
     * Logs every event for local builds but reports to APM only when an exception is present,
     * tagging the report with the url.
     */
    private class LottieEventCallback : i_2.c_2 {

        override fun a(e: Exception?, url: String?) {
            val isApkDebuggable = KtServiceManager.getService(AppInfoService::class)?.isLocal == true
            if (isApkDebuggable) {
                ALog.i("LottieOptInitializer", "LottieEventCallback onEvent resId:$url, e: ${e?.message}")
            }
            if (e != null) {
                com.bytedance.services.apm.api.a_2.a(e, "Lottie error: $url")
            }
        }
    }
}
