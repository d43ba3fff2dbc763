/*
 * Decides when the recommended-user panel may be shown, using timestamps and a daily counter kept
 * in ThrottleStore. checkFollow and checkProfile pass when their own interval in days has elapsed
 * and the shared daily count is below the experiment's global cap. markFollow and markProfile
 * record the matching timestamp and raise that shared count. A caller checks first and marks after
 * showing. In local builds with the jump flag on, both checks always pass. getRecUserView builds a
 * RecUserView under a parent Assem.
 */
package com.fenleza.business.profile.recuser

import com.bytedance.assem.arch.core.Assem
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.experiment.RelationRecommendExperiment
import com.bytedance.flow.butterfly.profile.ProfileScrollListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.service.IRecUserService
import com.bytedance.flow.butterfly.utils.ThrottleStore
import com.bytedance.news.common.service.manager.ext.ServiceLocator

class RecUserServiceImpl : IRecUserService {
    companion object {

        private const val KEY_ENTER_MY_TAB = "key_enter_my_tab"
        /**
         * This key holds the daily counter that follow and profile share. The two keys below hold
         * their separate timestamps.
         */
        private const val KEY_SHOW_REC_USER = "key_show_rec_user"
        private const val KEY_SHOW_REC_USER_FOLLOW = "key_show_rec_user_follow"
        private const val KEY_SHOW_REC_USER_PROFILE = "key_show_rec_user_profile"

    }

    /**
     * Both flags must be true. A missing service gives false, so the normal limits apply.
     */
    private fun jumpCheck(): Boolean {
        return ServiceLocator.getService(SpProjectService::class)?.isLocal() == true &&
            ServiceLocator.getService(SpProjectService::class)?.isEnableJumpRecUserCheck() == true
    }

    override fun isFirstEnterMyTabAndMark(): Boolean {
        // The result is what isDue reported before this call's timestamp is recorded. A second
        // call made right away sees the new timestamp.
        return ThrottleStore.isDue(KEY_ENTER_MY_TAB).also {
            ThrottleStore.recordTimestamp(KEY_ENTER_MY_TAB)
        }
    }

    override fun checkFollow(): Boolean {
        if (jumpCheck()) return true
        // Example: with a cap of 3 and a count of 3, this returns false even when the follow
        // interval has elapsed.
        return ThrottleStore.isIntervalElapsed(
            KEY_SHOW_REC_USER_FOLLOW,
            RelationRecommendExperiment.loadConfig.followIntervalDays
        ) &&
            ThrottleStore.getDailyCount(KEY_SHOW_REC_USER) < RelationRecommendExperiment.loadConfig.maxGlobalDailyQueryingCount
    }

    override fun checkProfile(): Boolean {
        if (jumpCheck()) return true
        return ThrottleStore.isIntervalElapsed(
            KEY_SHOW_REC_USER_PROFILE,
            RelationRecommendExperiment.loadConfig.profileIntervalDays
        ) &&
            ThrottleStore.getDailyCount(KEY_SHOW_REC_USER) < RelationRecommendExperiment.loadConfig.maxGlobalDailyQueryingCount
    }

    override fun markProfile() {
        ThrottleStore.recordTimestamp(KEY_SHOW_REC_USER_PROFILE)
        // Both mark methods raise the same counter. Two follow shows and one profile show
        // therefore reach a cap of 3.
        ThrottleStore.incrementDailyCount(KEY_SHOW_REC_USER)
    }

    override fun markFollow() {
        ThrottleStore.recordTimestamp(KEY_SHOW_REC_USER_FOLLOW)
        ThrottleStore.incrementDailyCount(KEY_SHOW_REC_USER)
    }

    override fun getRecUserView(parentAssem: Assem, config: RecUserConfig): ProfileScrollListener {
        return RecUserView(
            parentAssem = parentAssem,
            recUserConfig = config
        )
    }
}
