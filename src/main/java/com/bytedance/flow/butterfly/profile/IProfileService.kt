/*
 * Declares the service contract of the profile feature. It supplies fragments for the profile and
 * notice tabs, a profile fragment for any uid, the history activity class and the edit-profile
 * dialog. User and relation info are nullable, so callers must handle their absence.
 * initProfileMyViewModel ties setup to a given LifecycleOwner.
 */
package com.bytedance.flow.butterfly.profile

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import com.bytedance.news.common.service.manager.IService

interface IProfileService : IService {
    /**
     * 主页tab列表
     * @return 返回的是Fragment类型
     */
    fun getProfileTabFragment(): Fragment

    /**
     * 消息tab列表
     * @return 返回的是Fragment类型
     */
    fun getNoticeTabFragment(): Fragment

    /**
     * 主页用户信息获取
     * @return 返回UserInfo
     */
    fun getUserInfoResponse(): UserInfo?

    /**
     * 主页关系链信息获取
     * @return 返回UserRelationSummary
     */
    fun getRelationInfoResponse(): UserRelationSummary?


    /**
     * 观看历史Activity
     */
    fun getHistoryActivityClazz(): Class<out Activity>

    /**
     * 展示编辑个人资料弹窗
     */
    fun showEditProfileDialog(manager: FragmentManager, onDismissCallback: () -> Unit)


    /**
     * 获取ProfileFragmentApi
     */
    fun getProfileFragmentByUid(uid: Long, sourceFrom: String? = null): ProfileFragmentApi

    /**
     * 初始化个人主页
     */
    fun initProfileMyViewModel(lifecycleOwner: LifecycleOwner)

    /**
     * Returns nothing and takes no callback, so callers cannot tell from this call when or whether
     * the prefetch finished.
     */
    fun prefetchOthersUserInfo(uid: Long)
}
