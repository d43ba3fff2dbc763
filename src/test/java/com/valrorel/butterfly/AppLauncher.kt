package com.valrorel.butterfly

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.io.File

/**
 * Starts the app the way its host does (README, "Start the app"): Robolectric creates the
 * Application from the manifest, then this opens the manifest's launcher activity or
 * -Dlaunch.activity (with -Dlaunch.extras=key=value,...), types -Dlaunch.type=id_name=text, taps
 * -Dlaunch.tap=id_name, and writes screen.png and views.txt to -Dlaunch.out (default out/).
 * Before the app, it starts the server replacement (stubs/server) on a free port, its data in
 * -Dbutterfly.server.data (default out/server/), and points butterfly.rpc.host and, unless set, the device
 * registration (butterfly.applog.host) at it, unless butterfly.rpc.host is set already.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun launch() {
        val out = outDir()
        out.mkdirs()
        val intent = (System.getProperty("launch.activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent().setClassName(app, Activity::class.java.name))
        System.getProperty("launch.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        println("application: ${app.javaClass.name}")
        println("activity: ${intent.component?.className}")

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        var activity = follow(Robolectric.buildActivity(type, intent).setup().also { opened += it }.get())
        System.getProperty("launch.type")?.takeIf { '=' in it }?.let {
            (view(activity, it.substringBefore('=')) as TextView).text = it.substringAfter('=')
            idle()
        }
        System.getProperty("launch.tap")?.takeIf { it.isNotBlank() }?.let {
            view(activity, it).performClick()
            idle()
            activity = follow(activity)
        }

        val root = activity.window.decorView
        if (root.width == 0) {
            val metrics = app.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "views.txt").writeText(StringBuilder().also { dump(root, 0, it) }.toString())
        println("wrote ${File(out, "screen.png")} and ${File(out, "views.txt")}")
    }

    companion object {
        private var server: AppServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!System.getProperty("butterfly.rpc.host").isNullOrBlank()) return
            val data = System.getProperty("butterfly.server.data")?.takeIf { it.isNotBlank() }?.let(::File)
                ?: File(outDir(), "server")
            server = AppServer.start(0, data).also { System.setProperty("butterfly.rpc.host", it.url) }
            if (System.getProperty("butterfly.applog.host") == null) System.setProperty("butterfly.applog.host", server!!.url)
            println("server: ${server!!.url}, data in ${data.absolutePath}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.let {
                if (System.getProperty("butterfly.applog.host") == it.url) System.clearProperty("butterfly.applog.host")
                it.stop()
                System.clearProperty("butterfly.rpc.host")
            }
            server = null
        }

        private fun outDir() = File(System.getProperty("launch.out")?.takeIf { it.isNotBlank() } ?: "out").absoluteFile
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Like the host, shows the activity that each one starts, in its place or over it (the splash
     * starts the main screen and finishes; the main screen opens the login page over itself when
     * no one is signed in), and returns the one on top.
     */
    private fun follow(started: Activity): Activity {
        var activity = started
        idle()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("activity: ${next.component?.className}")
            // A singleTask activity that is open already takes the intent itself (onNewIntent).
            val open = opened.lastOrNull { it.get().javaClass.name == next.component!!.className && !it.get().isFinishing }
            activity = if (open != null &&
                app.packageManager.getActivityInfo(next.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                open.newIntent(next).get()
            } else {
                @Suppress("UNCHECKED_CAST")
                val nextType = Class.forName(next.component!!.className) as Class<out Activity>
                Robolectric.buildActivity(nextType, next).setup().also { opened += it }.get()
            }
            idle()
        }
        return activity
    }

    private fun view(activity: Activity, idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(idName, "id", "android")
        return activity.findViewById(id) ?: error("no view with id $idName on screen")
    }

    private fun dump(view: View, depth: Int, text: StringBuilder) {
        text.append("  ".repeat(depth)).append(view.javaClass.name)
        if (view.id != View.NO_ID) {
            text.append(" id=").append(runCatching { app.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        }
        text.append(" [${view.left},${view.top} ${view.width}x${view.height}]")
        if (view.visibility != View.VISIBLE) text.append(if (view.visibility == View.GONE) " gone" else " invisible")
        if (view is TextView && !view.text.isNullOrEmpty()) text.append(" text=\"").append(view.text).append('"')
        text.append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, text)
        }
    }
}
