/*
 * Holds the home screen's digital-avatar state for the whole process and shares it with observers
 * through LiveData. A cached HomeV2Response is shown first, then replaced by network results.
 * fetchDigitalAvatar reads the per-user preference cache when nothing is held, calls homeV2Sync on
 * the IO dispatcher, and on status code 0 posts the response, adjusts polling and re-caches it.
 * updatePolling drives a SimplePoll that calls fetchDigitalAvatar again while an avatar is being
 * created or reset or still has pending work. Login and gender changes stop polling and refetch,
 * and an accepted retry triggers a forced refetch.
 */
package com.fenleza.business.home.creation.ai_self_show

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.TaskStatus
import butterfly.api.aigc.home.kotlin.HomeV2Request
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.fenleza.middleware.account.AccountManager
import com.bytedance.edu.common.clock.GsonHelper
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.utils.SimplePoll
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object AISelfShowModel {

    private const val TAG = "AISelfShowModel"
    /**
     * Holds only the latest fetch; each new fetch cancels it before launching its replacement.
     */
    private var fetchJob: Job? = null
    private val modelScope: CoroutineScope by lazy {
        object : CoroutineScope {
            override val coroutineContext: CoroutineContext
                get() = SupervisorJob() + Dispatchers.Main
        }
    }

    /**
     * Set when a fetch starts and cleared when its job ends normally or with an error; while it is
     * set, non-forced calls such as the poller's are dropped.
     */
    @Volatile
    private var isFetching = false

    @Volatile
    private var isRetrying = false

    private val responseLiveData: MutableLiveData<HomeV2Response> = MutableLiveData()

    /**
     * Each tick calls fetchDigitalAvatar() without force, so a tick is skipped while a fetch is
     * still running. The 60000 ms interval is changed only by updatePolling.
     */
    private val poller = SimplePoll("AISelfShowModel", { fetchDigitalAvatar() }, 60000L)
    /**
     * Budget of fast 1000 ms polls used by getPollInterval.
     */
    private val pollCounter = AtomicInteger(10)

    /**
     * Runs on first access to the object, so the cached response is published before any listener
     * can start a fetch.
     */
    init {
        responseLiveData.setValueSafely(loadCachedResponse())
        registerAccountListener()
        registerSettingsListener()
    }

    /**
     * A null owner or observer is ignored. LiveData hands a newly active observer the current
     * value, which may be the cached response.
     */
    fun observe(lifecycleOwner: LifecycleOwner?, observer: Observer<HomeV2Response>?) {
        if (lifecycleOwner == null) return
        if (observer == null) return
        responseLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Registers without a lifecycle, and nothing in this object removes it.
     */
    fun observeForever(observer: Observer<HomeV2Response>?) {
        if (observer == null) return
        responseLiveData.observeForever(observer)
    }

    fun getResponse(): HomeV2Response? {
        return responseLiveData.value
    }

    /**
     * force 为 true 时不理会进行中的请求，取消旧任务后重新拉取
     */
    fun fetchDigitalAvatar(force: Boolean = false, digitalAvatarId: Long? = null) {
        if (isFetching && !force) return
        isFetching = true
        ALog.d(TAG, "fetchDigitalAvatar: $force")
        // Cancelling the old job keeps a slower earlier request from posting over a newer one. The
        // ensureActive calls below check for that cancellation before each post.
        fetchJob?.cancel()
        fetchJob = modelScope.launchSafely(Dispatchers.IO) {
            try {
                // The cache is read only while nothing is held, so after a login change the new
                // user's entry is usually not read here.
                if (responseLiveData.value == null) {
                    val response = loadCachedResponse()
                    ALog.d(TAG, "fetchDigitalAvatar cache: ${response != null}")
                    if (response != null) {
                        ensureActive()
                        postResponse(response)
                    }
                }
                ensureActive()
                val request = HomeV2Request(GenderManager.getGender(), digitalAvatarId)
                val response = AigcApiService.homeV2Sync(request)
                ALog.d(TAG, "fetchDigitalAvatar success: ${response.avatarStatus}")
                // A non-zero status code leaves the held response, the polling state and the cache
                // as they were.
                if (response.statusInfo.statusCode == 0) {
                    ensureActive()
                    postResponse(response)
                    // Runs on the IO dispatcher, so postValue is used to hand the value to the
                    // main thread.
                    updatePolling(response)
                    saveCachedResponse(response)
                }
                isFetching = false
            } catch (e: CancellationException) {
                // ignore
            } catch (e: Throwable) {
                ALog.d(TAG, "fetchDigitalAvatar failed: $e")
                isFetching = false
            }
        }
    }

    /**
     * 相同数据避免重复post给发UI部分
     */
    private fun postResponse(response: HomeV2Response?) {
        if (!isSameResponse(responseLiveData.value, response)) {
            responseLiveData.postValue(response)
        }
    }

    /**
     * Two responses count as the same only when the status, the remaining time, and the record and
     * artwork ids all match. Any difference makes postResponse publish.
     */
    private fun isSameResponse(old: HomeV2Response?, new: HomeV2Response?): Boolean {
        if (old?.avatarStatus != new?.avatarStatus) return false
        if (old?.creatingAvatar?.timeRemaining != new?.creatingAvatar?.timeRemaining) return false
        if (!areRecordsEqual(old?.records, new?.records)) return false
        if (!areArtworksEqual(old?.artworks, new?.artworks)) return false
        return true
    }

    private fun areRecordsEqual(records: List<CreationRecord>?, records1: List<CreationRecord>?): Boolean {
        // A null first list returns false, so a response whose records are null is never treated
        // as unchanged. Lists that are not equal by equals also return false before the id loop
        // runs.
        if (records == null || records != records1) return false
        if (records.size != records1.size) return false
        for (i in records.indices) {
            if (records[i].recordId != records1[i].recordId) return false
        }
        return true
    }

    private fun areArtworksEqual(artworks: List<Artwork>?, artworks1: List<Artwork>?): Boolean {
        if (artworks == null || artworks != artworks1) return false
        if (artworks.size != artworks1.size) return false
        for (i in artworks.indices) {
            if (artworks[i].baseInfo.artworkId != artworks1[i].baseInfo.artworkId) return false
        }
        return true
    }

    fun hasCreationImages(): Boolean {
        // True when at least one record has a non-null first creation image. No response or no
        // records gives false.
        return getResponse()?.records?.mapNotNull { it.creationImgs.firstOrNull() }.isNullOrEmpty().not()
    }

    fun getAvatarStatusKey(): String {
        // A null response, before any cache or network data exists, falls to the else branch.
        return when (getResponse()?.avatarStatus) {
            DigitalAvatarUserStatus.Unknown -> "empty" // 没创建头像数字人
            DigitalAvatarUserStatus.Failed -> "failed" // 创建/重置头像数字人失败
            DigitalAvatarUserStatus.Creating -> "creating" // 正在创建头像数字人
            DigitalAvatarUserStatus.Resetting -> "reset" // 正在重置头像数字人
            DigitalAvatarUserStatus.Success,
            DigitalAvatarUserStatus.Standby -> "normal" // 创建/重置头像数字人成功

            else -> "not_acquired" // 还未获取到头像数字人
        }
    }

    /**
     * 根据 avatarStatus 和 taskStatus 启动或停止轮询
     */
    private fun updatePolling(response: HomeV2Response?) {
        val statusInfo = response?.statusInfo
        if (response == null || statusInfo == null || statusInfo.statusCode != 0) {
            return
        }
        when (response.avatarStatus) {
            // Creating and Resetting set a fresh interval each time and return early. The
            // fast-poll counter is therefore not reset and keeps counting down across consecutive
            // responses.
            DigitalAvatarUserStatus.Creating -> {
                val interval = getPollInterval(response)
                ALog.d(TAG, "start poll: avatarStatus > ${response.avatarStatus}, pollInterval > $interval")
                poller.setPollTimeMillis(interval)
                poller.start()
                return
            }

            DigitalAvatarUserStatus.Resetting -> {
                val interval = getPollInterval(response)
                ALog.d(TAG, "start poll: avatarStatus > ${response.avatarStatus}, pollInterval > $interval")
                poller.setPollTimeMillis(interval)
                poller.start()
                return
            }

            DigitalAvatarUserStatus.Unknown,
            DigitalAvatarUserStatus.Failed -> {
                ALog.d(TAG, "stop poll: avatarStatus > ${response.avatarStatus}")
                poller.stop()
            }

            // Success keeps polling at whatever interval was last set while the avatar task is
            // waiting or running or another avatar is being created. Otherwise polling stops.
            DigitalAvatarUserStatus.Success -> {
                val taskStatus = response.avatar?.taskStatus
                if (taskStatus == TaskStatus.Waiting || taskStatus == TaskStatus.Running) {
                    ALog.d(TAG, "start poll: taskStatus > $taskStatus")
                    poller.start()
                } else if (response.creatingAvatar != null) {
                    ALog.d(TAG, "start poll: taskStatus > $taskStatus， creatingAvatar: ${response.creatingAvatar}")
                    poller.start()
                } else {
                    ALog.d(TAG, "stop poll: taskStatus > $taskStatus")
                    poller.stop()
                    resetPollCounter()
                    return
                }
            }

            else -> return
        }
        // Reached from Unknown, Failed and a polling Success. It restores the full fast-poll
        // budget for the next Creating or Resetting phase.
        resetPollCounter()
    }

    private fun resetPollCounter() {
        pollCounter.set(10)
    }

    private fun getPollInterval(response: HomeV2Response?): Long {
        if (response?.avatarStatus == DigitalAvatarUserStatus.Creating ||
            response?.avatarStatus == DigitalAvatarUserStatus.Resetting
        ) {
            ALog.d(TAG, "getPoolInterval: count > ${pollCounter.get()}")
            // Example: with timeRemaining 0 or missing and the counter at 10, the next ten calls
            // return 1000 ms as the counter drops to 0. The eleventh call reads 0, returns 60000
            // ms and leaves the counter at -1. A positive timeRemaining short-circuits before the
            // counter and gives 60000 ms.
            if ((response?.creatingAvatar?.timeRemaining
                    ?: 0L) <= 0L && pollCounter.getAndDecrement() > 0
            ) {
                return 1000L
            }
        }
        return 60000L
    }

    /**
     * A null response or a serialization failure stores an empty string in place of JSON.
     * Preference errors are reported to APM and otherwise ignored.
     */
    private fun saveCachedResponse(response: HomeV2Response?) {
        try {
            KevaPreferencesCache
                .getPreferences(ProcessContext.application(), cacheKey())
                .edit()
                .putString(SP_KEY, (response?.let {
                    try {
                        GsonHelper.toJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: ""))
                .apply()
        } catch (e: Exception) {
            ApmErrorReporter.report(e)
        }
    }

    /**
     * Reads the current user's entry. Any read or parse failure is reported and yields null.
     */
    private fun loadCachedResponse(): HomeV2Response? {
        try {
            return KevaPreferencesCache
                .getPreferences(ProcessContext.application(), cacheKey())
                .getString(SP_KEY, "")
                .let {
                    Gson().fromJson(it, HomeV2Response::class.java)
                }
        } catch (e: Throwable) {
            ApmErrorReporter.report(e)
            return null
        }
    }

    /**
     * Keyed with AccountManager.getUserId(), so each distinct value reads and writes its own
     * entry.
     */
    private fun cacheKey() = SP_KEY + "_" + AccountManager.getUserId()

    private fun registerAccountListener() {
        AccountManager.addListener(object : LoginStateMonitor() {
            // Both overloads stop polling and then run a non-forced fetch, which does nothing if a
            // fetch is already in flight.
            override fun onLoginChanged() {
                super.onLoginChanged()
                poller.stop()
                fetchDigitalAvatar()
            }

            override fun onLoginChanged(how: String?) {
                super.onLoginChanged(how)
                poller.stop()
                fetchDigitalAvatar()
            }
        })
    }

    private fun registerSettingsListener() {
        // Each gender change stops polling and refetches through onSettingsChanged.
        GenderManager.observeGenderForever() { onSettingsChanged(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSettingsChanged(gender: String) {
        // The gender value is not used, because the fetch reads it from GenderManager when
        // building the request.
        poller.stop()
        fetchDigitalAvatar()
    }

    /**
     * 重试创建/重置头像数字人
     */
    fun retryCreateDigitalAvatar(
        scope: LifecycleCoroutineScope?,
        callback: (digitalAvatarId: Long, error: String?) -> Unit,
        digitalAvatarId: Long? = null
    ) {
        // Guards against overlapping retries; cleared when the job completes, however it ends.
        if (isRetrying || scope == null) return
        isRetrying = true
        ALog.d(TAG, "retryCreateDigitalAvatar")
        scope.launchSafely(Dispatchers.IO) {
            // Uses the given id, else the held avatar's id, else 0.
            val id = digitalAvatarId ?: responseLiveData.value?.avatar?.digitalAvatarId ?: 0L
            try {
                val response = AigcApiService.retryDigitalAvatarSync(RetryDigitalAvatarRequest(id))
                ALog.d(TAG, "retryDigitalAvatar success: ${response.statusInfo.statusCode}")
                // A non-zero status code and any exception both pass the retry_failed string to
                // the callback on the main thread.
                if (response.statusInfo.statusCode != 0) {
                    withContext(Dispatchers.Main) {
                        callback(id, application().getString(HomeResources.StringIds.retry_failed))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback(id, null)
                    }
                    // After an accepted retry the callback runs first. After 200 ms, a forced
                    // fetch replaces any fetch in progress so the new status is loaded.
                    delay(200)
                    fetchDigitalAvatar(force = true)
                }
            } catch (t: Throwable) {
                ALog.d(TAG, "retryDigitalAvatar failed: $t")
                withContext(Dispatchers.Main) {
                    callback(id, application().getString(HomeResources.StringIds.retry_failed))
                }
            }
        }.invokeOnCompletion { isRetrying = false }
    }

    /**
     * Used both as the prefix of the per-user preference name in cacheKey and as the key of the
     * JSON string inside it.
     */
    private const val SP_KEY = "KEY_HOME_FOR_HEAD_AVATAR"
}
