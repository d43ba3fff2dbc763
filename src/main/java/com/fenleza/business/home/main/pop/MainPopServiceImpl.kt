/*
 * Queues pop items and shows them one at a time on the main thread, and only while the main screen
 * is on top. The add, onResume and recall methods all move to the main looper before they touch
 * the queue. showNext is the single path that takes an item off the queue and hands it to
 * PopupManager, wrapped in ArtworkPushPopup.
 */
package com.fenleza.business.home.main.pop

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.home.pop.ArtworkPushPopup
import com.fenleza.business.home.splash.SplashActivity
import com.bytedance.flow.butterfly.home.pop.BasePopItem
import com.bytedance.flow.butterfly.home.pop.MainPopService
import com.bytedance.flow.butterfly.home.pop.PopType
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.poplayer.core.PopupManager
import com.ss.android.agilelogger.ALog
import java.util.PriorityQueue

class MainPopServiceImpl : MainPopService {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Items are ordered by defaultPriority.value from highest to lowest, then by the arrival index
     * stored in priority from lowest to highest, so items of equal rank come out first-in
     * first-out. For example, with values 5 and 2 the 5 comes out first, and two items with value
     * 3 and indexes 4 and 7 come out with index 4 first.
     */
    private var popQueue = PriorityQueue<BasePopItem>(3, Comparator { a, b ->
        val p = b.defaultPriority.value - a.defaultPriority.value
        if (p == 0) {
            a.priority - b.priority
        } else {
            p
        }
    })
    /**
     * Arrival counter that add stamps into each item's priority for the comparator's tie-break.
     */
    private var index = 0

    /**
     * Set by skipOnce and consumed by the next onResume, which then skips its showNext call once.
     */
    private var skipOnce = false
    private var curPop: BasePopItem? = null

    /**
     * Runs block inline when already on the main looper and otherwise posts it, so callers cannot
     * assume it has finished when this returns.
     */
    private fun runMainThread(block: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post(Runnable { block() })
        }
    }

    private fun showNext(activity: Activity? = null) {
        kotlin.runCatching {
            ALog.i("ArtworkPushPopTask", "showNext ${curPop?.canShow() != true}, activity: $activity")
            // Goes on only when there is no current item or its canShow does not return true, so a
            // pop still on screen holds back the next one.
            if (curPop?.canShow() != true) {
                val act = if (activity != null) activity else {
                    ActivityStack.getValidTopActivity()
                }
                ALog.i("ArtworkPushPopTask", "realAct: $act, ActivityStack: ${ActivityStack.getActivitiesArray()}")
                when (act) {
                    is SplashActivity -> {
                        // While the splash screen is on top, this retries every 150 ms with no
                        // activity, so the top activity is looked up afresh on each try.
                        handler.postDelayed({
                            showNext()
                        }, 150)
                    }
                    is MainActivity -> {
                        // An empty queue ends the attempt, and any other activity type leaves the
                        // queue untouched until the next add or onResume.
                        val pop = popQueue.poll() ?: return@runCatching
                        curPop = pop
                        ALog.i("ArtworkPushPopTask", "PopupManager.triggerShowTask")
                        PopupManager.showPop(ArtworkPushPopup(act, curPop))
                    }
                }
            }

        }
    }

    override fun add(pop: BasePopItem) {
        runMainThread {
            if (index >= Int.MAX_VALUE) {
                index = 0
            }
            // The index is stamped before offer because the heap places the item using this value.
            pop.priority = index++
            popQueue.offer(pop)
            showNext()
            ALog.i("ArtworkPushPopTask", "block invoke")
        }
    }

    override fun onResume(activity: Activity) {
        if (skipOnce) {
            skipOnce = false
        } else {
            runMainThread {
                showNext(activity)
            }
        }
    }

    override fun onPause() {
    }

    /**
     * Removes only items that are still queued; an item already taken into curPop is not affected.
     */
    override fun recall(pop: BasePopItem) {
        runMainThread {
            if (popQueue.contains(pop)) {
                popQueue.remove(pop)
            }
        }
    }

    override fun recall(popType: PopType) {
        runMainThread {
            popQueue.removeAll(popQueue.filter {
                it.popType == popType
            })
        }
    }

    override fun skipOnce() {
        skipOnce = true
    }

}
