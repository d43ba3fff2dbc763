/*
 * Hosts SelectVideoFragment in a screen that the caller's Activity starts for a result, with a
 * back button and a fixed title. Views are looked up through a small per-id cache. Leaving by
 * back, from either the toolbar or the system key, clears SelectVideoFragment's shared selection.
 * As in FeedbackActivity, onStop goes through a companion helper that runs the framework onStop
 * and then a guarded pre-draw dispatch.
 */
package com.ss.android.ugc.playerkit.feedback

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R

class SelectVideoActivity : AppCompatActivity() {

    private var cachedViews: HashMap<Int, View?>? = null

    companion object {
        // Stops the activity, then forces a pre-draw pass on the decor view
        @JvmStatic
        fun stopAndDispatchPreDraw(activity: SelectVideoActivity) {
            // Runs super.onStop() through callSuperOnStop() first, since a companion function
            // cannot call super. The pre-draw dispatch needs a non-null
            // EnterTransitionCrashOptimizer context and API 21 or later, and any Throwable it
            // throws is dropped.
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }

        fun start(context: Activity, requestCode: Int) {
            MethodCollector.i(37816)
            val intent = Intent()
            intent.setClass(context, SelectVideoActivity::class.java)
            // The result goes back to the caller's onActivityResult under the requestCode it
            // chose.
            context.startActivityForResult(intent, requestCode)
            MethodCollector.o(37816)
        }
    }

    /**
     * The map is created on first use. A found view is stored and returned on later calls without
     * a lookup. A null result is stored too, but because null counts as a miss, the next call for
     * that id searches again. For example, the first call for R.id.iv_back runs findViewById and
     * stores the view, and the second call returns it from the map.
     */
    fun findViewCached(id: Int): View? {
        val tempCachedViews = cachedViews ?: HashMap<Int, View?>().also {
            cachedViews = it
        }
        var view = tempCachedViews[id]
        if (view == null) {
            view = findViewById(id)
            tempCachedViews[id] = view
        }
        return view
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        MethodCollector.i(37871)
        // Clearing happens after super.onBackPressed() and does not depend on whether the press
        // finished the activity.
        super.onBackPressed()
        SelectVideoFragment.getSelectedIds().clear()
        MethodCollector.o(37871)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(37800)
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        FeedbackUiHelper.makeStatusBarTransparent(window)
        // The casts below throw if the layout lacks iv_back or tv_title, because findViewCached
        // then returns null.
        setContentView(R.layout.activity_select_video)
        (findViewCached(R.id.iv_back) as ImageView).setOnClickListener { view ->
            MethodCollector.i(37821)
            ClickAgent.onClick(view)
            // Routing through onBackPressed() means the toolbar button also clears the selected
            // ids.
            onBackPressed()
            MethodCollector.o(37821)
        }
        (findViewCached(R.id.tv_title) as TextView).text = resources.getText(R.string.playerkit_feedback_select_upload_videos)
        // Only a fresh start adds the fragment. After recreation, the fragment manager restores
        // the one already in id_fl_container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.id_fl_container, SelectVideoFragment.createFragment())
                    .commit()
        }
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onCreate", false)
        MethodCollector.o(37800)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onStart", false)
    }

    override fun onStop() {
        // super.onStop() runs inside the helper, not here.
        stopAndDispatchPreDraw(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.SelectVideoActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
