/*
 * Starts the Godzilla plugin framework during app startup. run passes the process Application to
 * initGodzilla, which registers twelve plugins in a fixed order, builds and initializes Godzilla,
 * and starts it. It then posts a second start with StartType.REGISTER_EXCEPTION to the main looper
 * 500 ms later, so exception registration happens after the initial start.
 */
package com.valrorel.butterfly.startup.initializers

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bytedance.flow.butterfly.crash.ButterflyGodzillaPlugin
import com.bytedance.flow.butterfly.crash.CrashCollectPlugin
import com.bytedance.flow.butterfly.crash.CrashReportCallback
import com.bytedance.flow.butterfly.crash.DeadSystemPlugin
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.platform.godzilla.b.c.c_2
import com.bytedance.platform.godzilla.b.c.d_2
import com.bytedance.platform.godzilla.b.c.CrashReportPlugin
import com.bytedance.platform.godzilla.plugin.StartType

class GodzillaInitializer : f() {

    /**
     * A null Application returns before anything is registered or started, so Godzilla stays
     * uninitialized.
     */
    private fun initGodzilla(context: Application?) {
        if (context == null) {
            return
        }

        ButterflyLogger.debug(TAG, "Godzilla init")
        // Plugins are added one by one, then the built config is passed to Godzilla.init and started
        // with start().
        val builder = com.bytedance.platform.godzilla.Godzilla.Builder(context)
        builder.addPlugin(com.bytedance.platform.godzilla.a.a_2())
        builder.addPlugin(com.bytedance.platform.godzilla.b.b_2())
        builder.addPlugin(com.bytedance.platform.godzilla.b.a_2())
        builder.addPlugin(com.bytedance.platform.godzilla.b.c.a_2())
        builder.addPlugin(com.bytedance.platform.godzilla.b.c.b_2())
        builder.addPlugin(c_2())
        builder.addPlugin(d_2())
        builder.addPlugin(ButterflyGodzillaPlugin())
        builder.addPlugin(com.bytedance.platform.godzilla.b.a.a_2())
        builder.addPlugin(DeadSystemPlugin())
        builder.addPlugin(CrashReportPlugin(CrashReportCallback(), context))
        builder.addPlugin(CrashCollectPlugin())
        com.bytedance.platform.godzilla.Godzilla.init(builder.build()).start()

        // The catch only covers posting the runnable. An exception thrown by the delayed start
        // itself happens later on the main thread and is not caught here.
        try {
            // register exception handling half a second later on the main thread
            Handler(Looper.getMainLooper()).postDelayed({
                com.bytedance.platform.godzilla.Godzilla.getInstance().start(StartType.REGISTER_EXCEPTION)
            }, 500L)
        } catch (e: Exception) {
            ButterflyLogger.error(TAG, "Godzilla.start:$e")
        }
    }

    override fun run() {
        initGodzilla(ProcessContext.application())
    }

    companion object {
        private const val TAG = "GodzillaWrapper"
    }

}
