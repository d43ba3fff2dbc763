/*
 * Builds the configuration the share SDK needs and hands it to ShareResultDispatcher when the init
 * task runs. run() assembles one ShareConfigSource from six anonymous adapters. Each adapter
 * bridges an SDK interface to an app service: app and device ids, logging and analytics, Fresco
 * image loading on the top activity, runtime permissions, share keys, and APK downloads through
 * DownloadTaskStore. The two download adapters share downloadingMap: startDownload records each
 * task id by save path, and cancelDownload later looks it up to cancel the task.
 */
package com.valrorel.butterfly.startup.initializers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bytedance.apm.ApmReporter
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.InitTask
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.ug.sdk.share.ShareResultDispatcher
import com.bytedance.ug.sdk.share.api.callback.DownloadCallback
import com.bytedance.ug.sdk.share.api.callback.ShareImageCallback
import com.bytedance.ug.sdk.share.api.callback.SharePermissionCallback
import com.bytedance.ug.sdk.share.api.config.ShareConfigSource
import com.bytedance.ug.sdk.share.api.config.ShareDelegate
import com.bytedance.ug.sdk.share.api.config.ShareEventLogger
import com.bytedance.ug.sdk.share.api.config.ShareImageProvider
import com.bytedance.ug.sdk.share.api.config.ShareKeysProvider
import com.bytedance.ug.sdk.share.api.config.ShareReporter
import com.bytedance.ug.sdk.share.api.config.ShareTokenConfig
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.entity.ShareTrackInfo
import com.ss.android.agilelogger.ALog
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.deviceregister.prefs.DeviceRegisterPrefs
import com.ss.android.socialbase.downloader.downloader.DownloadTaskStore
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.listener.DownloadListenerAdapter
import com.ss.android.socialbase.downloader.model.DownloadInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ShareSDKtInitializer : InitTask() {

    /**
     * Maps a download's save path to the id DownloadTaskStore returned. A null path is stored
     * under the empty string, and a second download to the same path replaces the earlier id.
     * Entries are never removed here, even after a cancel or a completion.
     */
    private val downloadingMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    /**
     * AppInfoService is looked up once, when the config is built, so if it is absent then, appInfo
     * stays null for every later call.
     */
    private fun getAppConfig(): ShareTokenConfig {
        val appInfo =
            ServiceLocator.getService(AppInfoService::class)
        return object : ShareTokenConfig {
            override fun getAppId(): String {
                // Falls back to an empty string when the service is missing or has no aid.
                return appInfo?.aid ?: ""
            }

            override fun getDeviceId(): String {
                var deviceId = appInfo?.deviceId
                ALog.e(TAG, "appInfo:$deviceId")
                // When the service yields no id, the value stored under "device_id" in the
                // device-register preferences is used; if that is also missing, the result is an
                // empty string.
                if (deviceId.isNullOrEmpty()) {
                    val sp = ProcessContext.application.getSharedPreferences(DeviceRegisterPrefs.getSpName(), Context.MODE_PRIVATE)
                    ALog.e(TAG, "sp:" + sp.getString("device_id", ""))
                    deviceId = sp.getString("device_id", "")
                }
                return deviceId ?: ""
            }

            // Each call returns a fresh, empty JSON object, and setup below ignores its arguments.
            override fun getExtras(): JSONObject {
                return JSONObject()
            }

            override fun setup(context: Context?, appId: String?) {

            }

        }
    }

    private fun getEventConfig(): ShareEventLogger {
        return object : ShareEventLogger {
            override fun logMessage(level: Int, tag: String?, msg: String?) {
                ALog.i(TAG, "tag:${tag} msg:$msg")
            }

            override fun reportShare(
                context: Context?,
                scene: String?,
                extras: JSONObject?,
                logHandlerSet: MutableList<String>?,
                blackList: MutableList<String>?
            ) {

            }

            /**
             * The event is reported only when the tag argument and trackInfo are both present; the
             * name sent to ApmReporter comes from trackInfo.shareTag, not from the argument.
             */
            override fun trackEvent(shareTag: String?, trackInfo: ShareTrackInfo?) {
                if (!shareTag.isNullOrEmpty() && trackInfo != null) {
                    ApmReporter.monitorEvent(
                        trackInfo.shareTag.toString(),
                        trackInfo.payload,
                        trackInfo.headers,
                        trackInfo.meta
                    )
                }
            }

            /**
             * Events with an empty name or null params are dropped instead of being forwarded to
             * AppLog.
             */
            override fun onEvent(eventName: String?, eventParams: JSONObject?) {
                if (!eventName.isNullOrEmpty() && eventParams != null) {
                    AppLogNewUtils.onEventV3(eventName, eventParams)
                }
            }

        }
    }

    private fun getShareDownloadConfig(): ShareReporter {
        return object : ShareReporter {
            override fun cancelDownload(
                shareContent: ShareContent?,
                packageName: String?,
                apkDownloadUrl: String?,
                fileSavePath: String?
            ) {
                // Does nothing when no id was recorded for this path; a null path looks up the
                // same empty-string key that startDownload used.
                downloadingMap[fileSavePath ?: ""]?.apply {
                    DownloadTaskStore.getInstance(ProcessContext.application as Context).cancel(this)
                }
            }

            /**
             * The returned download id must be stored below, or a later cancelDownload for this
             * path finds nothing to cancel.
             */
            override fun startDownload(
                shareContent: ShareContent?,
                packageName: String?,
                apkDownloadUrl: String?,
                fileSavePath: String?,
                callback: DownloadCallback?
            ) {

                // 注册下载监听
                val downloadId = DownloadTaskStore
                    .with(ProcessContext.application as Context)
                    .savePath(fileSavePath)
                    .name(packageName)
                    .url(apkDownloadUrl)
                    .mainThreadListener(wrapShareSdkDownloadListener(callback))
                    .download()
                downloadingMap.put(fileSavePath ?: "", downloadId)
            }

        }
    }

    /**
     * Forwards each download event to the matching SDK DownloadCallback method after the adapter's
     * own handling runs; with a null callback, every forward does nothing.
     */
    private fun wrapShareSdkDownloadListener(callback: DownloadCallback?): DownloadListenerAdapter {
        return object : DownloadListenerAdapter() {
            override fun onStart(info: DownloadInfo?) {
                super.onStart(info)
                callback?.onStart()
            }

            override fun onFailed(info: DownloadInfo?, e: BaseException?) {
                super.onFailed(info, e)
                // The downloader's exception, which may be null, goes straight to the SDK as the
                // error.
                callback?.onError(e)
            }

            override fun onPause(info: DownloadInfo?) {
                super.onPause(info)
                callback?.onPause()
            }

            override fun onSuccess(info: DownloadInfo?) {
                super.onSuccess(info)
                callback?.onSuccess()
            }

            override fun onProgress(info: DownloadInfo?) {
                super.onProgress(info)
                // byte ratio scaled to 0..10000
                val progress =
                    if (info == null) 0f else 100 * (info.curBytes.toFloat() / info.totalBytes)
                // For example, 512 of 2048 bytes gives 25f and reports 2500. If totalBytes is 0,
                // the division yields NaN or infinity, and toInt turns these into 0 or
                // Int.MAX_VALUE.
                callback?.onProgress((progress * 100).toInt())
            }
        }
    }

    private fun getShareImageConfig(): ShareImageProvider {
        // The image load runs in the lifecycle scope of the topmost valid activity, so it is tied
        // to that activity.
        return ShareImageProvider { imagePath: String, callback: ShareImageCallback ->
            val topActivity = ActivityStack.getValidTopActivity()
            ALog.i(TAG, "getShareImageConfig: topActivity ${topActivity?.javaClass?.simpleName}")
            // With no activity to host the work, the SDK is told of failure at once.
            if (topActivity == null) {
                callback.onFailure()
                return@ShareImageProvider
            }
            // Any exception thrown while loading is logged and turned into onFailure posted to the
            // UI thread, so the SDK hears back on the main thread either way.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                ALog.i(TAG, "getShareImageConfig: exceptionHandler ${Unit}")
                topActivity.runOnUiThread { callback.onFailure() }
            }

            // If no lifecycle owner is found, nothing is launched and the callback is never
            // called. If the scope is cancelled, the load stops without reaching the handler,
            // because coroutine cancellation is not passed to a CoroutineExceptionHandler.
            topActivity.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO + exceptionHandler) {
                val loadBitmap = FrescoUtils.loadBitmapAwait(imagePath)
                // Results are delivered on the main thread, and a null bitmap counts as a failure.
                withContext(Dispatchers.Main) {
                    if (loadBitmap == null) callback.onFailure() else callback.onSuccess(
                        loadBitmap
                    )
                }
            }
        }
    }

    private fun getShareKeyConfig(): ShareKeysProvider {
        return ShareKeysProvider {
            JSONObject().apply {
                put("tiktok", "YOUR_TIKTOK_CLIENT_KEY")
            }
        }
    }

    private fun getSharePermissionConfig(): ShareDelegate {
        return object : ShareDelegate {
            override fun requestPermission(
                activity: Activity?,
                permission: Array<out String>?,
                shareContent: ShareContent?,
                callback: SharePermissionCallback?
            ) {
                // Returns without calling back when any argument is missing, so in that case the
                // SDK receives neither a grant nor a denial.
                if (activity == null || permission.isNullOrEmpty() || callback == null) {
                    return
                }
                // The two denial messages come from app string resources and are passed along with
                // a copy of the permission array.
                PermissionRequester.requestPermissions(
                    activity,
                    arrayOf(*permission), ProcessContext.application.getString(R.string.butterfly_permission_save_photo_denied),
                    ProcessContext.application.getString(R.string.butterfly_permission_save_photo_denied_attention), object : PermissionCallback {
                        override fun onDenied(denies: Array<String>) {
                            // Denied permissions reach the SDK as one string joined with ", ", so
                            // denials A and B arrive as "A, B".
                            callback.onDenied(denies.joinToString())
                        }

                        override fun onGranted() {
                            callback.onGranted()
                        }
                    })
            }

            override fun checkPermission(context: Context?, permission: String?): Boolean {
                // A null context or an empty permission is reported as granted; otherwise the
                // result is whether the platform check returns PERMISSION_GRANTED.
                return if (permission.isNullOrEmpty() || context == null) {
                    true
                } else {
                    ContextCompat.checkSelfPermission(context, permission) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }

        }
    }

    companion object {
        const val TAG = "ShareSDKInitializer"
    }

    /**
     * preInit receives the application first; then the builder collects all six adapters, and init
     * receives the finished config.
     */
    override fun run() {
        ShareResultDispatcher.preInit(ProcessContext.application)

        val shareConfig = ShareConfigSource.Builder()
            .setAppConfig(getAppConfig())
            .setImageConfig(getShareImageConfig())
            .setPermissionConfig(getSharePermissionConfig())
            .setEventConfig(getEventConfig())
            .setDownloadConfig(getShareDownloadConfig())
            .setKeyConfig(getShareKeyConfig())
            .setDebug(true)
            .build()
        ShareResultDispatcher.init(ProcessContext.application, shareConfig)
    }
}
