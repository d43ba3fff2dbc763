/*
 * Tracks the server-side progress of the user's current creation record and publishes it through
 * two LiveData streams. Fetches come from a 5-second poll, from login changes and from outside
 * callers. Each successful response first decides whether polling continues, then goes through
 * notifyDataChanged. That method posts only when the record id, status or progress changed, unless
 * the post is forced. Finished results from the result message bus can end a record early, and the
 * creation-tab stream can hold a finished result until resetCreationTab clears it.
 */
package com.fenleza.business.home.creation.tab.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.frontier.kotlin.CreationResultMsg
import butterfly.api.aigc.home.kotlin.HomeCreationProgressRequest
import butterfly.api.aigc.home.kotlin.HomeCreationProgressResponse
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.SimplePoll
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import java.util.HashMap

class CreationProgressViewModel : ViewModel() {

    companion object {
        private const val TAG = "CreationProgressViewModel"
    }

    /**
     * Stops overlapping fetches: it is set before the job launches and cleared in the job's
     * finally block.
     */
    private var fetching = false
    private var fetchJob: Job? = null

    /**
     * Set only by resetCreationTab and cleared by any normal creation-tab post. It is volatile
     * because postToCreationTab runs both on the IO fetch coroutine and from the bus observer.
     */
    @Volatile private var sticky = false

    private val progressLiveData = MutableLiveData<HomeCreationProgressResponse>()
    /**
     * Receives the same responses as progressLiveData, except that a finished result may be held
     * back when Unknown arrives.
     */
    private val creationLiveData = MutableLiveData<HomeCreationProgressResponse>()

    /**
     * Each tick calls fetchCreationProgress without forcing, so a tick that lands during a running
     * fetch is dropped.
     */
    private val pollTimer = SimplePoll(
        "CreationProgressViewModel_progress",
        { fetchCreationProgress() },
        5000L
    )

    private val loginListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            // 登录后，立即查询
            pollTimer.stop()
            // Stopping first means polling resumes only if the fresh response shows a record still
            // in progress, through controlPolling.
            fetchCreationProgress()
        }

        override fun onLoginChanged(uid: String?) {
            super.onLoginChanged(uid)
            // 退出登录后，结束轮询，并 post 一次 Unknown 状态
            Log.d(TAG, "onLogout")
            pollTimer.stop()
            // The post is forced, so observers get Unknown even when the current value already
            // compares equal.
            postUnknownStatus()
        }
    }

    private val resultObserver = Observer<CreationResultMsg> { msg ->
        val sameRecord = msg?.recordId == progressLiveData.value?.recordId
        val finished = msg?.recordStatus == RecordStatus.Succeed || msg?.recordStatus == RecordStatus.Failed
        val progressFinished = progressLiveData.value?.recordStatus == RecordStatus.Succeed ||
            progressLiveData.value?.recordStatus == RecordStatus.Failed
        // For example, if record A shows Generating at 40 and a Succeed message for A arrives, a
        // Succeed response with null progress is posted. A message for record B, or one arriving
        // after A is already finished, is ignored.
        if (sameRecord && finished && !progressFinished) {
            notifyDataChanged(
                HomeCreationProgressResponse(
                    recordStatus = msg?.recordStatus ?: RecordStatus.Unknown,
                    recordId = msg?.recordId,
                    progress = null,
                    msg?.pushIcon,
                    statusInfo = StatusInfo(
                        0,
                        ",",
                        "",
                        "",
                        0L,
                        HashMap()
                    )
                )
            )
        }
    }

    init {
        registerLoginListener()
        // Both registrations are undone in onCleared.
        observeResults()
    }

    private fun registerLoginListener() {
        AccountManager.addListener(loginListener)
    }

    private fun unregisterLoginListener() {
        AccountManager.removeListener(loginListener)
    }

    private fun observeResults() {
        LiveDataBus.getInstance()
            .with(CreationResultMsg::class.java)
            .observeForever(resultObserver)
    }

    private fun stopObservingResults() {
        LiveDataBus.getInstance()
            .with(CreationResultMsg::class.java)
            .removeObserver(resultObserver)
    }

    /**
     * 强制 post 一次 Unknown 状态
     */
    private fun postUnknownStatus() {
        notifyDataChanged(
            HomeCreationProgressResponse(
                RecordStatus.Unknown,
                statusInfo = StatusInfo(
                    0,
                    ",",
                    "",
                    "",
                    0L,
                    HashMap()
                )
            ),
            postBeforeFetched = true
        )
    }

    /**
     * 对外提供的消息源
     */
    fun getProgressLiveData(): MutableLiveData<HomeCreationProgressResponse> {
        return progressLiveData
    }

    /**
     * 对外提供的方法，可重入
     *
     * @param postBeforeFetched 是否在拉取中也取消上次的 Job 重新拉取，并且数据未变化时也 post
     */
    fun fetchCreationProgress(postBeforeFetched: Boolean = false) {
        // With no login, no request is made; the login listener's fetch restarts the cycle.
        if (!AccountManager.isLogin()) {
            Log.d(TAG, "no login, stop poll")
            pollTimer.stop()
            return
        }
        Log.d(TAG, "fetchCreationProgress: $fetching, $postBeforeFetched")
        // A forced call does not wait; it cancels the running job and starts a new one.
        if (fetching && !postBeforeFetched) {
            return
        }
        fetching = true

        fetchJob?.cancel()
        fetchJob = viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                val response = AigcApiService.homeCreationProgressSync(
                    HomeCreationProgressRequest()
                )
                // Responses with a non-zero status code are dropped without changing polling or
                // posting anything.
                if (response.statusInfo.statusCode == 0) {
                    // Progress below 10, including null, is raised to 10: null becomes 10, 3
                    // becomes 10, and 55 stays 55.
                    if ((response.progress ?: 0) < 10) {
                        response.progress = 10
                    }
                    // If a newer fetch cancelled this job, this throws. The catch below then
                    // swallows it, so a stale response neither changes polling nor posts.
                    ensureActive()
                    controlPolling(response)
                    notifyDataChanged(response, postBeforeFetched)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                fetching = false
            }
        }
    }

    private fun notifyDataChanged(progress: HomeCreationProgressResponse?, postBeforeFetched: Boolean = false) {
        // 新进度和旧进度不同或强制 post 时，更新LiveData，通知UI更新
        if (!isSameProgress(progressLiveData.value, progress) || postBeforeFetched) {
            Log.d(TAG, "notifyDataChanged: post")
            postToCreationTab(progress)
            MainThreadUtils.setValueSafely(progressLiveData, progress)
        } else {
            Log.d(TAG, "notifyDataChanged: same")
        }
    }

    private fun isSameProgress(
        old: HomeCreationProgressResponse?,
        new: HomeCreationProgressResponse?
    ): Boolean {
        // Only id, status and progress count, so responses differing just in push icon or status
        // info are treated as the same.
        if (old?.recordId != new?.recordId) {
            return false
        }
        if (old?.recordStatus != new?.recordStatus) {
            return false
        }
        if (old?.progress != new?.progress) {
            return false
        }
        return true
    }

    /**
     * 发送给创作TAB页面
     */
    private fun postToCreationTab(response: HomeCreationProgressResponse?) {
        // 上次结果为成功/失败时，登录态下收到 Unknown 会保留上次结果，除非已被主动重置
        if ((creationLiveData.value?.recordStatus == RecordStatus.Succeed ||
                creationLiveData.value?.recordStatus == RecordStatus.Failed) &&
            response?.recordStatus == RecordStatus.Unknown &&
            AccountManager.isLogin()
        ) {
            Log.d(TAG, "post sticky: creation tab")
            // If sticky is set, the Unknown passes through; otherwise the previous Succeed or
            // Failed value is set again. For example, Succeed followed by a polled Unknown keeps
            // Succeed on the tab.
            MainThreadUtils.setValueSafely(
                creationLiveData,
                if (sticky) response else creationLiveData.value
            )
        } else {
            Log.d(TAG, "post normal: creation tab")
            // Any non-held post ends a pending reset.
            sticky = false
            MainThreadUtils.setValueSafely(creationLiveData, response)
        }
    }

    fun getCreationLiveData(): MutableLiveData<HomeCreationProgressResponse> {
        return creationLiveData
    }

    /**
     * 将上一个结果消除
     */
    fun resetCreationTab() {
        // 只有以前是发布成功/失败的状态，才需要重置
        if (creationLiveData.value?.recordStatus == RecordStatus.Succeed ||
            creationLiveData.value?.recordStatus == RecordStatus.Failed
        ) {
            // Sticky must be set before the forced Unknown post so postToCreationTab lets it
            // replace the finished result.
            sticky = true
            postUnknownStatus()
        }
    }

    fun startPolling() {
        pollTimer.start(true)
    }

    fun stopPolling() {
        pollTimer.stop()
    }

    private fun controlPolling(response: HomeCreationProgressResponse?) {
        // Terminal states end polling and in-progress states keep it running. Other values leave
        // the timer as it is.
        when (response?.recordStatus) {
            RecordStatus.Unknown, RecordStatus.Succeed, RecordStatus.Failed -> {
                // 结束 polling
                Log.d(TAG, "stop poll")
                pollTimer.stop()
            }
            RecordStatus.InQueue, RecordStatus.Generating, RecordStatus.Pending -> {
                // 开始 polling
                Log.d(TAG, "start poll")
                pollTimer.start()
            }
            else -> {
                // 不处理
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the listener and bus observer registered in init, since neither is tied to a
        // lifecycle owner.
        unregisterLoginListener()
        stopObservingResults()
        pollTimer.stop()
    }


}
