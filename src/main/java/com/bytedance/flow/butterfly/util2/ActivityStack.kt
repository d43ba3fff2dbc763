/*
 * Keeps an ordered list of live activities and a foreground state by listening to the
 * application's activity lifecycle once register has been called. Creating an activity appends it
 * to the tail and destroying it removes it, so the tail is always the newest entry, and the lookup
 * methods read from the tail downward. A count of started activities drives the background and
 * foreground transitions, which are pushed to the registered listeners. The list, the count and
 * the listeners are touched only under this object's monitor, so the lifecycle callbacks and the
 * public methods never interleave.
 */
package com.bytedance.flow.butterfly.util2

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.bytedance.flow.butterfly.m.ButterflyLogger
import java.util.LinkedList

//====== 栈管理 =======
object ActivityStack {

    private const val TAG_ACTIVITY_STACK = "ActivityStack"

    // 活动栈
    private val activityStack = LinkedList<Activity>()
    // 为 true 表示进程处于后台
    @Volatile
    private var isAppForeground = true
    // 首个 Activity 启动前为 true
    @Volatile
    private var isAppVisible = true
    // 监听列表
    private val activityStatusListeners = LinkedList<ActivityStatusListener>()
    /**
     * The single callback instance that register installs; it owns the started count and adds and
     * removes list entries on create and destroy.
     */
    private val activityLifecycleCallbacks = ActivityLifecycleTracker()

    /**
     * Scans from the tail toward the head, matching by identity; after passing the given activity
     * it returns the first entry below it that is not finishing. It returns null when the activity
     * is null, is not in the list, or has nothing usable below it. Example: list [A, B, C] with B
     * finishing and C passed in gives A.
     */
    @Synchronized
    fun getShowingActivity(activity: Activity?): Activity? {
        // 找到其下方下一个未结束的Activity
        var nextAvailableActivity: Activity? = null
        var find = false
        for (i in activityStack.indices.reversed()) {
            if (find && !activityStack[i].isFinishing) {
                nextAvailableActivity = activityStack[i]
                break
            }
            if (activityStack[i] === activity) {
                find = true
            }
        }
        return nextAvailableActivity
    }

    /**
     * Not synchronized; the volatile field makes the write visible to other threads.
     */
    fun setAppVisible(isVisible: Boolean) {
        isAppVisible = isVisible
    }

    fun isAppVisible(): Boolean {
        return isAppVisible
    }

    /**
     * Returns the negation of the field: false at startup, true once the started count goes from
     * zero to one, and false again when it falls back to zero.
     */
    fun isAppForeground(): Boolean {
        return !isAppForeground
    }

    @Synchronized
    fun getTopActivity(): Activity? {
        return if (activityStack.isEmpty()) null else activityStack.last
    }

    fun addStatusListener(listener: ActivityStatusListener) {
        // Locks the same object that the @Synchronized methods lock, and ignores a listener that
        // is already registered.
        synchronized(ActivityStack) {
            if (!activityStatusListeners.contains(listener)) {
                activityStatusListeners.add(listener)
            }
        }
    }

    fun removeStatusListener(listener: ActivityStatusListener) {
        synchronized(ActivityStack) {
            activityStatusListeners.remove(listener)
        }
    }

    @Synchronized
    fun getActivitiesArray(): Array<Activity> {
        // Returns a copy, so callers can iterate it without holding the lock.
        return activityStack.toTypedArray()
    }

    @Synchronized
    fun getActivityList(): List<Activity> {
        return activityStack.toList()
    }

    @Synchronized
    fun getValidTopActivity(): Activity? {
        // Drops finishing or destroyed activities from the tail one at a time and recurses,
        // re-entering the monitor it already holds, until it finds a usable top or the list is
        // empty. Example: [A, B, C] with C destroyed and B finishing removes C and then B, and
        // returns A.
        var validTopActivity = getTopActivity()
        if (validTopActivity != null) {
            if (validTopActivity.isFinishing || validTopActivity.isDestroyed) {
                activityStack.removeLast()
                validTopActivity = getValidTopActivity()
                return validTopActivity
            } else {
                return validTopActivity
            }
        } else {
            return null
        }
    }

    /**
     * 返回栈顶有效 Activity 之下第一个未结束的 Activity。
     */
    @Synchronized
    fun getTopVisibleActivity(): Activity? {
        // Calling this can prune the list through getValidTopActivity; the elvis return skips the
        // scan when the list yields no valid top.
        return getShowingActivity(getValidTopActivity() ?: return null)
    }

    @Synchronized
    fun finishAllActivities() {
        // Only requests finish; each entry stays in the list until onActivityDestroyed removes it.
        activityStack.forEach { it.finish() }
    }

    fun register(application: Application) {
        // Must run before the first activity is created, or earlier activities are missing from
        // the list and from the started count.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

        /**
         * Number of activities between start and stop; the app counts as foreground while this is
         * above zero.
         */
        private var activityStartedCount = 0
        /**
         * Makes only the first foreground notification pass isFirstForeground as true.
         */
        private var isFirstStart = true

        override fun onActivityPaused(activity: Activity) {
            ButterflyLogger.info(
                TAG_ACTIVITY_STACK,
                "onActivityPaused:" + activity::class.java.getSimpleName()
            );
        }

        override fun onActivityResumed(activity: Activity) {
            ButterflyLogger.info(
                TAG_ACTIVITY_STACK,
                "onActivityResumed:" + activity::class.java.getSimpleName()
            );
        }

        override fun onActivityStarted(activity: Activity) {
            synchronized(ActivityStack) {
                // Only the step from 0 to 1 while the flag still says background causes a
                // transition; going from 1 to 2 notifies nobody.
                activityStartedCount++
                if (activityStartedCount == 1 && ActivityStack.isAppForeground) {
                    // 进程恢复到前台
                    ActivityStack.isAppForeground = false
                    // Listeners run on the lifecycle callback thread while the monitor is held.
                    for (statusListener in ActivityStack.activityStatusListeners) {
                        statusListener.onForegroundChanged(activity, isFirstStart)
                    }
                    isFirstStart = false
                    // Clears the visible flag on every return to the foreground, not only the
                    // first one.
                    ActivityStack.setAppVisible(false)
                }
                ButterflyLogger.info(
                    TAG_ACTIVITY_STACK,
                    "onActivityStarted:" + activity::class.java.getSimpleName()
                );
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Below Android Q the stop is counted here; from Q on, onActivityPreStopped counts it
            // instead, so each stop decrements the count exactly once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                handleActivityStopped(activity)
            }
            ButterflyLogger.info(
                TAG_ACTIVITY_STACK,
                "onActivityStopped:" + activity::class.java.getSimpleName()
            );
        }

        override fun onActivityPreStopped(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                handleActivityStopped(activity)
            }
            ButterflyLogger.info(
                TAG_ACTIVITY_STACK,
                "onActivityPreStopped:" + activity::class.java.getSimpleName()
            );
        }

        private fun handleActivityStopped(activity: Activity) {
            synchronized(ActivityStack) {
                // If a listener throws, the error is logged and the remaining listeners are
                // skipped, but the count and the flag have already been updated.
                try {
                    activityStartedCount--
                    if (activityStartedCount == 0) {
                        // 进程恢复到后台
                        ActivityStack.isAppForeground = true
                        for (statusListener in ActivityStack.activityStatusListeners) {
                            statusListener.onBackground()
                        }
                    }
                } catch (e: Exception) {
                    ButterflyLogger.error(
                        TAG_ACTIVITY_STACK,
                        "activityStopped:" + activity::class.java.getSimpleName()
                    )
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(ActivityStack) {
                // Removing first keeps an activity from appearing twice and moves an existing
                // entry to the tail.
                ActivityStack.activityStack.remove(activity)
                ActivityStack.activityStack.add(activity)
                ButterflyLogger.info(
                    TAG_ACTIVITY_STACK,
                    "onActivityCreated:" + activity::class.java.getSimpleName()
                );
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(ActivityStack) {
                // Does nothing if getValidTopActivity has already dropped this activity.
                ActivityStack.activityStack.remove(activity)
                ButterflyLogger.info(
                    TAG_ACTIVITY_STACK,
                    "onActivityDestroyed:" + activity::class.java.getSimpleName()
                );
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            ButterflyLogger.info(
                TAG_ACTIVITY_STACK,
                "onActivitySaveInstanceState:" + activity::class.java.getSimpleName()
            );
        }
    }

    /**
     * Implementations are called while this object's monitor is held.
     */
    interface ActivityStatusListener {
        /**
         * firstActivity is the activity whose start caused the transition.
         */
        fun onForegroundChanged(firstActivity: Activity, isFirstForeground: Boolean)
        fun onBackground()
    }
}
