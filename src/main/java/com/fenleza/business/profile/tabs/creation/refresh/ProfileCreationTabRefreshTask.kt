/*
 * Refreshes the signed-in user's creation list in the background whenever an Activity comes to the
 * foreground, and preloads the result into ProfileCreationTabCache. The companion flags are shared
 * by all instances. disabled and taskRunning gate a new run, and needRefresh is set to true after
 * a non-empty fetch so other code can read it through isRefreshing.
 */
package com.fenleza.business.profile.tabs.creation.refresh

import android.app.Activity
import com.bytedance.flow.butterfly.home.activity.ActivityVisibilityListener
import com.bytedance.flow.butterfly.utils.launchSafely
import com.fenleza.business.profile.tabs.creation.model.ProfileCreationTabCache
import com.fenleza.business.profile.tabs.creation.model.ProfileCreationTabListRepo
import com.fenleza.middleware.account.AccountManager
import com.bytedance.ies.powerlist.page.PageResult
import kotlinx.coroutines.GlobalScope

/**
 * 触发：onResume
 * 调用：拉取作品列表并预置到Cache
 */
class ProfileCreationTabRefreshTask : ActivityVisibilityListener{
    companion object{
        //是否需要刷新
        @Volatile private var needRefresh = false

        fun setRefreshing(isRefreshing:Boolean){
            this.needRefresh = isRefreshing
        }

        fun isRefreshing() : Boolean{
            return needRefresh
        }

        /**
         * 任务是否运行中
         */
        @Volatile private var taskRunning = false

        //为true时不触发刷新
        @Volatile private var disabled = false
    }

    override fun onActivityShow(context: Activity) {
        //异步线程刷新
        if (!AccountManager.isLogin()){
            return
        }

        //进前台去检测
        if(disabled || taskRunning){
            return
        }
        // Set before launching so that a show event arriving while the fetch runs returns at the
        // check above; finally clears it whatever the outcome.
        taskRunning = true
        GlobalScope.launchSafely {
            try {
                // With no signed-in user id this returns early, and
                // finally still resets taskRunning.
                val userId = AccountManager.getUserId() ?: return@launchSafely
                val result = ProfileCreationTabListRepo.fetchArtworkList(userId, null)
                // A failure or an empty page leaves the cache and the flag untouched. When
                // feedModel is null the save is skipped, but needRefresh still becomes true.
                if (result is PageResult.Success && result.data.isNotEmpty()) {
                    ProfileCreationTabCache.feedModel?.saveCache(result.data)
                    //做好标记处理
                    setRefreshing(true)
                }
            } catch (t: Throwable) {
                //忽略异常
            } finally {
                //不管怎么样都需要置为false
                taskRunning = false
            }
        }
    }

    override fun onActivityHide(context: Activity) {
    }

    override fun onActivityDestroy(activity: Activity){}

    override fun onActivityVisibilityChanged(activity: Activity, show: Boolean) {
        //暂无，只关注主动拉取
    }
}
