/*
 * Shows a seven-day check-in strip made of WatermarkCheckInItem children and fills it from
 * incentive tasks. The first init inflates the layout, and items is declared next so that it
 * exists before the second init looks up the seven day children and adds them in day order.
 * bindTasks keeps only the download-count rewards, in task order, and takes the check-in stage
 * from the tasks. It then pairs each reward with the item at the same position and calls bindItem,
 * which sets that item's enabled state, title and count.
 */
package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import butterfly.api.common.incentive_task.kotlin.IncentiveTask
import butterfly.api.common.incentive_task.kotlin.RewardStatus
import butterfly.api.common.incentive_task.kotlin.RewardType
import butterfly.api.common.incentive_task.kotlin.TaskRewardStruct
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.benefit.IncentiveCheckInManager

class WatermarkCheckInLayout(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    private val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(ProfileResources.Layout.watermark_check_in, this, true)
        orientation = VERTICAL
    }


    private val items = mutableListOf<WatermarkCheckInItem>()

    init {
        // The casts are non-null, so init throws if any of the seven day ids is missing from the
        // inflated layout or is not a WatermarkCheckInItem.
        getChildView(ProfileResources.Id.day1_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day2_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day3_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day4_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day5_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day6_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
        getChildView(ProfileResources.Id.day7_item)
            .let { it as WatermarkCheckInItem }
            .let { items.add(it) }
    }

    // The day before the current stage gets the current label, the stage day
    // itself the "tomorrow" label, every other day a numbered title.
    private fun bindItem(
        reward: TaskRewardStruct,
        item: WatermarkCheckInItem,
        index: Int,
        checkInTime: Long
    ) {
        // An item is enabled only when its reward status is Received. Any other status disables
        // it.
        item.setEnabledState(reward.rewardStatus == RewardStatus.Received)
        // Example: with checkInTime 3, index 2 (day 3) gets the current label, index 3 gets the
        // tomorrow label, and index 0 is titled with "1".
        if (index == checkInTime.toInt() - 1) {
            item.setTitle(context.getString(ProfileResources.ProfileStringIds.check_in_current_label))
            // The flag is read and then set right after scheduling, so later binds skip
            // scheduleEntrance while the manager still reports the list as loaded.
            if (!IncentiveCheckInManager.isTaskListLoaded) {
                item.scheduleEntrance()
                IncentiveCheckInManager.markTaskListLoaded()
            }
        } else {
            val content = if (index == checkInTime.toInt()) {
                context.getString(ProfileResources.ProfileStringIds.check_in_tomorrow_label)
            } else {
                val tpl = context.getString(ProfileResources.ProfileStringIds.check_in_day_title)
                String.format(tpl, (index + 1).toString())
            }
            item.setTitle(content)
        }
        item.setCount(reward.rewardNum)
    }

    // Collects the download-count rewards and binds them to the day items in order.
    fun bindTasks(tasks: List<IncentiveTask>) {
        val rewards = mutableListOf<TaskRewardStruct>()
        // The stage is overwritten for each kept reward, so it ends as the current stage of the
        // last task that contributed one. It is 0 when no reward qualifies or that task has no
        // progress.
        var checkInTime = 0L
        tasks.forEach { task ->
            val rewardList = task.taskShowInfo?.showRewardList ?: return@forEach
            rewardList.forEach { reward ->
                if (reward.rewardStatus == null) return@forEach
                if (reward.rewardType != RewardType.DownloadTimes) return@forEach
                checkInTime = task.taskProgress?.currentStage ?: 0L
                rewards.add(reward)
            }
        }
        // getOrNull drops any reward past the seventh. Items left without a reward keep whatever
        // they showed before.
        rewards.forEachIndexed { index, reward ->
            items.getOrNull(index)?.let {
                bindItem(reward, it, index, checkInTime)
            }
        }
    }

    fun getChildView(id: Int): View? {
        // The caching and null handling here are the same as in ProfileActionLayout.getChildView.
        return viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }
    }
}
