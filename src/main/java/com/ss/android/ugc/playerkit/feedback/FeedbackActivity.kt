/*
 * Hosts the feedback form for one issue group: start() puts the group in the intent, onCreate
 * inflates the layout and adds a PlayIssuesFragment to the container, and onActivityResult routes
 * picked histories and image URIs back into that fragment. The fragment is reached through a lazy
 * property that prefers the instance the fragment manager restored, so results delivered after
 * recreation reach the live fragment. onStop goes through a companion helper that calls the
 * framework onStop and then dispatches a pre-draw pass. onDestroy clears the shared video
 * selection and releases the feedback controller. MethodCollector.i/o calls with matching numbers
 * wrap the method bodies.
 */
package com.ss.android.ugc.playerkit.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class FeedbackActivity : AppCompatActivity() {

    companion object {
        init {
            MethodCollector.i(38176)
            MethodCollector.o(38176)
        }

        // Stops the activity, then forces a pre-draw pass on the decor view
        @JvmStatic
        fun stopAndDispatchPreDraw(activity: FeedbackActivity) {
            MethodCollector.i(38180)
            // A companion function cannot call super.onStop() on the activity, so the public
            // callSuperOnStop() wrapper does it. This must run first because onStop() delegates
            // here instead of calling super itself.
            activity.callSuperOnStop()
            // The pre-draw pass is forced only when EnterTransitionCrashOptimizer has a context
            // and the device runs Lollipop (API 21) or later. Any Throwable it raises is dropped,
            // so stopping never fails because of it.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            MethodCollector.o(38180)
        }

        fun start(context: Context, issueGroup: IssueGroup) {
            MethodCollector.i(37912)
            val intent = Intent()
            intent.setClass(context, FeedbackActivity::class.java)
            // IssueGroup goes in under the "issue_group" key, so it must be Parcelable or
            // Serializable for this putExtra overload to accept it.
            intent.putExtra("issue_group", issueGroup)
            context.startActivity(intent)
            MethodCollector.o(37912)
        }
    }

    /**
     * Together with the init block below, this brackets the initializer of playIssuesLazy, since
     * init blocks and property initializers run in declaration order. Only the Lazy wrapper is
     * built then, not the fragment.
     */
    init {
        MethodCollector.i(38090)
    }

    /**
     * Resolved once per activity instance, on first access, which is normally in onCreate; a
     * fragment restored into the container is reused, otherwise a new one is created.
     */
    private val playIssuesLazy: Lazy<PlayIssuesFragment> = lazy {
        MethodCollector.i(37919)
        val fragment = supportFragmentManager.findFragmentById(R.id.id_fl_container) as? PlayIssuesFragment
                ?: PlayIssuesFragment.newInstance()
        MethodCollector.o(37919)
        fragment
    }

    init {
        MethodCollector.o(38090)
    }

    /**
     * Every read goes through playIssuesLazy, so the first read creates or finds the fragment and
     * later reads return that same instance.
     */
    private val playIssuesFragment: PlayIssuesFragment
        get() {
            MethodCollector.i(37848)
            val value = this@FeedbackActivity.playIssuesLazy.value
            MethodCollector.o(37848)
            return value
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodCollector.i(37918)
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and request codes other than 10 and 11, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    // Request 10 carries a String array under "select_history_result". A null
                    // Intent or missing extra skips the update; otherwise the array is copied into
                    // a mutable list for updateHistories.
                    data?.getStringArrayExtra("select_history_result")?.let {
                        playIssuesFragment.updateHistories(it.toMutableList())
                    }
                }
                11 -> {
                    // Request 11 carries its result as the Intent's data Uri, which is handed to
                    // the fragment as a new image.
                    data?.data?.let {
                        //add image
                        playIssuesFragment.addImage(it)
                    }
                }
            }
        }
        MethodCollector.o(37918)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(37914)
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        FeedbackUiHelper.makeStatusBarTransparent(window)
        setContentView(R.layout.activity_feed_back)
        // The !! throws if activity_feed_back has no iv_back. The toolbar button takes the same
        // path as the system back key.
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { view ->
            MethodCollector.i(37854)
            ClickAgent.onClick(view)
            onBackPressed()
            MethodCollector.o(37854)
        }
        // On recreation the fragment manager restores the fragment into id_fl_container by itself,
        // so adding only on a fresh start avoids a second copy. The lazy lookup then finds the
        // restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.id_fl_container, playIssuesFragment)
                    .commit()
        }
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onCreate", false)
        MethodCollector.o(37914)
    }

    fun setTitleText(title: String) {
        MethodCollector.i(37994)
        // Must be called after setContentView, or findViewById returns null and the !! throws.
        findViewById<TextView>(R.id.tv_title)!!.text = title
        MethodCollector.o(37994)
    }

    override fun onDestroy() {
        MethodCollector.i(37997)
        super.onDestroy()
        // The selection is held by SelectVideoFragment rather than by this activity, so it would
        // otherwise outlive it. The controller is released only if SimApiCommon returns one.
        SelectVideoFragment.getSelectedIds().clear()
        SimApiCommon.feedbackController()?.release()
        MethodCollector.o(37997)
    }

    override fun onResume() {
        MethodCollector.i(38341)
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onResume", false)
        MethodCollector.o(38341)
    }

    override fun onStart() {
        MethodCollector.i(38337)
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onStart", false)
        MethodCollector.o(38337)
    }

    fun callSuperOnStop() {
        MethodCollector.i(38270)
        super.onStop()
        MethodCollector.o(38270)
    }

    override fun onStop() {
        MethodCollector.i(38268)
        // super.onStop() is reached only through stopAndDispatchPreDraw, which calls
        // callSuperOnStop() first.
        stopAndDispatchPreDraw(this)
        MethodCollector.o(38268)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        MethodCollector.i(38410)
        ActivityAgent.onTrace("com.ss.android.ugc.playerkit.feedback.FeedbackActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
        MethodCollector.o(38410)
    }
}
