/*
 * Tests PopLayerQueue and the PopTask path on Robolectric activities. A queue shows one layer at a
 * time, picking the highest priority next and breaking ties by arrival. A layer whose open returns
 * false is skipped and reported as pop_show_failed. Dismissing a dialog layer moves the queue on.
 * PopupTaskTest submits tasks whose condition answer decides whether they show at all.
 */
package com.bytedance.poplayer

import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.poplayer.b.ConditionConfig
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.core.MetricParser
import com.bytedance.poplayer.core.close
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopLayerQueueTest {
    private val shown = mutableListOf<String>()
    private val events = mutableListOf<Pair<String, Map<String, String>>>()
    private lateinit var activity: FragmentActivity
    private lateinit var host: HostContext
    /**
     * Scene shared by the queue and every layer in this class; it reports itself enabled and
     * returns no host.
     */
    private val scene = object : ConditionConfig {
        override fun getHost(): HostContext? = null
        override fun isEnabled() = true
    }

    /**
     * Layer whose open records its label and returns canShow, so a false value exercises the
     * failed-show path without building any view.
     */
    inner class Layer(private val label: String, private val priority: Int, private val canShow: Boolean = true) : PopLayer(scene) {
        override fun getPriority() = priority
        override fun open(context: HostContext): Boolean {
            if (canShow) shown += label
            return canShow
        }
        override fun dismiss() {}
    }

    /**
     * Dialog-backed layer: create records the label and returns an AlertDialog, and dismissing
     * that dialog advances the queue.
     */
    inner class DialogLayer(private val label: String, private val priority: Int) : PopLayerBase(scene) {
        override fun getPriority() = priority
        override fun create(context: HostContext): Dialog {
            shown += label
            return AlertDialog.Builder(context.activity).setMessage(label).create()
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = HostContext.create(activity, activity)
        // Metric work runs inline and every reported event is kept, so a failure report can be
        // checked right after the call that caused it.
        MetricParser.setConfig(MetricParser.Config(executor = { it.run() }, eventReporter = { name, params -> events += name to params }))
    }

    @Test
    fun popupsShowOneAtATime_highestPriorityFirst_tiesInArrivalOrder() {
        val queue = PopLayerQueue.of(scene, host)
        val first = Layer("gender", 0)
        // The first layer shows at once despite its priority of 0, because the queue is empty; the
        // rest wait.
        queue.add(first)
        queue.add(Layer("share_a", 3))
        queue.add(Layer("push", 9))
        queue.add(Layer("share_b", 3))
        assertEquals(listOf("gender"), shown)

        first.close()
        // Closing gender brings up push at priority 9, then share_a and share_b at 3 in the order
        // they were added.
        assertEquals(listOf("gender", "push"), shown)
        queue.current!!.popup().close()
        queue.current!!.popup().close()
        queue.current!!.popup().close()

        assertEquals(listOf("gender", "push", "share_a", "share_b"), shown)
        assertNull(queue.current)
    }

    @Test
    fun aPopupThatCannotShowIsReportedAndSkipped() {
        val queue = PopLayerQueue.of(scene, host)
        queue.add(Layer("blocker", 5))
        // broken outranks next, so it is tried first; its open returns false and the queue goes
        // straight on to next.
        queue.add(Layer("broken", 4, canShow = false))
        queue.add(Layer("next", 1))

        queue.current!!.popup().close()

        assertEquals(listOf("blocker", "next"), shown)
        val failed = events.single { it.first == "pop_show_failed" }.second
        assertEquals("1001", failed["fail_code"])
        assertEquals(queue.scene.getName(), failed["scene_id"])
        queue.current!!.popup().close()
    }

    @Test
    fun dismissingADialogPopupShowsTheNext() {
        val queue = PopLayerQueue.of(scene, host)
        val dialogLayer = DialogLayer("rate_us", 2)
        queue.add(dialogLayer)
        queue.add(DialogLayer("follow", 1))

        // The latest dialog is rate_us, the only one shown so far; idling the main looper lets its
        // dismissal reach the queue before the check.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("rate_us", "follow"), shown)
        queue.current!!.popup().release()
        assertNull(queue.current)
    }
}

/**
 * Activity that doubles as the ConditionConfig handed to each task as its scene.
 */
class SceneActivity : FragmentActivity(), ConditionConfig {
    override fun getHost(): HostContext? = null
    override fun isEnabled() = true
}

@RunWith(RobolectricTestRunner::class)
class PopupTaskTest {
    private val shown = mutableListOf<String>()

    inner class Gate(scene: SceneActivity, private val label: String, private val priority: Int, private val answer: Boolean) : BasePopupTask(scene) {
        override fun getPriority() = priority
        // run answers the condition at once with the fixed answer; show is called only for tasks
        // whose answer is true.
        override fun run(context: HostContext) = PopupCondition.notifyResult(this, answer)
        override fun show(context: HostContext): Any? {
            shown += label
            return AlertDialog.Builder(context.activity).setMessage(label).create().apply { show() }
        }
    }

    @Test
    fun tasksShowInPriorityOrder_onlyWhenTheirConditionSaysYes_eachAfterTheLastIsDismissed() {
        val activity = Robolectric.buildActivity(SceneActivity::class.java).setup().get()

        // rate_us is submitted first while nothing is showing, so it shows at once despite the
        // lowest priority. gender at 9 then comes before not_now at 5.
        com.bytedance.poplayer.core.PopTask.submit(Gate(activity, "rate_us", 1, true))
        com.bytedance.poplayer.core.PopTask.submit(Gate(activity, "gender", 9, true))
        com.bytedance.poplayer.core.PopTask.submit(Gate(activity, "not_now", 5, false))
        assertEquals(listOf("rate_us"), shown)

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("rate_us", "gender"), shown)

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // not_now's condition said no, so after gender is dismissed nothing else shows and the
        // activity's queue is empty.
        assertEquals(listOf("rate_us", "gender"), shown)
        assertNull(PopLayerQueue.find(activity)!!.current)
    }
}
