/*
 * Shows a banner that asks the user to turn on notifications, inside a caller-supplied container.
 * show builds the banner content once: an icon, a title, an open button that goes to the system
 * notification settings, and a close icon. refresh decides visibility each time it is called. The
 * banner is hidden when notifications are enabled. Otherwise it is shown only when the experiment
 * check passes, the user has not closed it in this instance, and a full day has passed since the
 * stored close time. Closing records the time in preferences and slides the banner out.
 */
package com.fenleza.business.profile.pushtips

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.fenleza.business.profile.R
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.anim.ValueAnimatorScope
import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.EndIcon
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONObject

/**
 * The container may be null, so every use goes through safe calls and show returns early without
 * it.
 */
class PushTipsBanner(private val container: ViewGroup?) {

    companion object {}

    init {
        MethodCollector.i(6842)
    }

    /**
     * This store holds only the last close time, so the one-day wait carries across new instances.
     */
    private val prefs: SharedPreferences = KevaPreferencesCache.getPreferences(
        DisplayUtils.getAppContext(),
        "SP_PROFILE_PUSH_TIPS_CLOSE_TIME_NAME"
    )

    init {
        MethodCollector.o(6842)
    }

    // 用户主动点击过关闭后置为 true，之后不再展示提示条
    private var dismissed = false

    private var pushDialog: PushBuilder? = null

    private var slideUpAnimator: ValueAnimatorScope? = null
    private var fadeAnimator: ValueAnimatorScope? = null

    /**
     * Ensures the two exposure events fire once per visible stretch. It resets only where refresh
     * hides the banner, not on its early returns for the experiment or the dismissed flag.
     */
    private var exposed = false

    fun show() {
        MethodCollector.i(6859)
        // o is called before returning so the i/o pair stays balanced on the early exit.
        val itContainer = container ?: return MethodCollector.o(6859)
        // The builder starts in the Hidden state, and pushDialog stays null until show runs.
        pushDialog = PushBuilder(itContainer, PushState.Hidden)
            .setContent(PushContent.ResIdContent(R.drawable.profile_push_tips_icon))
            .setTitle(itContainer.context.getString(R.string.profile_push_tips_content))
            .setEndButton(
                EndButton(
                    btnText = itContainer.context.getString(R.string.profile_push_tips_open),
                    btnClickListener = View.OnClickListener {
                        openNotificationSettings(itContainer, it)
                    }
                )
            )
            .setEndIcon(EndIcon.EndIconVariantA(View.OnClickListener { v ->
                onCloseClicked(itContainer, v)
            }))
        MethodCollector.o(6859)
    }

    fun refresh() {
        MethodCollector.i(6900)
        if (NotificationPermissionUtils.areNotificationsEnabled(container?.context)) {
            container?.gone()
        } else {
            if (!PushGuideExperiment.isWeakRecordHistory()) {
                return MethodCollector.o(6900)
            }

            // 用户曾经主动点击了关闭
            if (dismissed) {
                return MethodCollector.o(6900)
            }

            // When the user has never closed the banner the default 0 makes the difference huge,
            // so the banner may show.
            val closeTime = prefs.getLong(
                "SP_PROFILE_PUSH_TIPS_CLOSE_TIME_KEY",
                0
            )
            val now = System.currentTimeMillis()
            // One day is 86,400,000 ms, which fits in Int before the Long comparison. A close at T
            // hides the banner until T+86,400,000, when it may show again.
            val isOneDayPassed = (now - closeTime >= 24 * 60 * 60 * 1000)
            // 距离上次点击关闭已过1天，则可以展示
            if (isOneDayPassed) {
                container?.visible()
                pushDialog?.hide()

                if (!exposed) {
                    exposed = true
                    CommonEventTracker.trackWithContext(
                        "expose_open_notification_bar",
                        context = container?.context
                    )
                    CommonEventTracker.trackWithContext(
                        "expose_noti_guide",
                        JSONObject().apply {
                            put("display_type", 2)
                            put("trigger_type", 3)
                            put("guide_type", 2)
                        },
                        context = container?.context
                    )
                }
                return MethodCollector.o(6900)
            }
            // Closed less than a day ago, so the banner is hidden and the code below resets the
            // exposure flag.
            container?.gone()
        }
        exposed = false
        MethodCollector.o(6900)
    }

    /**
     * 向上滑动并淡出隐藏
     */
    private fun hideTips() {
        MethodCollector.i(6943)
        // A null or not-yet-measured container gives height 0, so the slide then moves nothing.
        val containerHeight = container?.height?.toFloat() ?: 0f
        val toTranslationY = -containerHeight
        slideUpAnimator = ValueAnimatorScope().apply {
            duration = 250
            interpolator(DecelerateInterpolator())
            // The top margin runs from 0 down to minus the height. For a 120 px banner it ends at
            // -120, moving the banner up by its full height over 250 ms.
            floatValue(0f, toTranslationY)
            onFrameChanged { value ->
                val floatValue = value
                // Only margin layout params carry topMargin.
                val lp = container?.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.topMargin = floatValue.toInt()
                container?.layoutParams = lp
            }
            onEnd {
                // The container is set to gone when the slide ends. The 200 ms fade has already
                // finished by then.
                container?.gone()
            }
        }
        fadeAnimator = ValueAnimatorScope().apply {
            duration = 200
            floatValue(1f, 0f)
            onFrameChanged { container?.alpha = it }
        }
        // Both animators start together, so the fade and the slide overlap.
        slideUpAnimator?.start()
        fadeAnimator?.start()
        MethodCollector.o(6943)
    }

    private fun openNotificationSettings(
        group: ViewGroup,
        v: View
    ) {
        MethodCollector.i(6967)
        CommonEventTracker.trackWithContext("click_open_notification", context = group.context)
        // Sends the same display, trigger and guide values as the exposure event in refresh.
        CommonEventTracker.trackWithContext(
            "click_noti_guide_open",
            JSONObject().apply {
                put("display_type", 2)
                put("trigger_type", 3)
                put("guide_type", 2)
            },
            context = group.context
        )
        NotificationPermissionUtils.openNotificationSettings(group.context)
        MethodCollector.o(6967)
    }

    private fun onCloseClicked(group: ViewGroup, v: View) {
        MethodCollector.i(6999)
        // The flag lives only in this instance. New instances rely on the stored time and the
        // one-day check in refresh.
        dismissed = true
        CommonEventTracker.trackWithContext("click_close_open_notification_bar", context = group.context)
        // 记录用户主动点击关闭的时间
        prefs.edit()
            .putLong(
                "SP_PROFILE_PUSH_TIPS_CLOSE_TIME_KEY",
                System.currentTimeMillis()
            )
            .apply()
        hideTips() // 关闭Tips
        MethodCollector.o(6999)
    }
}
