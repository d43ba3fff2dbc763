/*
 * Saves one image or a batch of images to the device gallery after asking for storage or media
 * permissions, then reports the result with toasts, listener callbacks or a dialog that leads to
 * the app settings. Both public entry points go through requestPermissionsThen, which only acts
 * when an activity can be reached and no save is flagged as running. It then hands off to
 * startDownload for a single path, or to SaveImageHelper.saveImages for a list. The isDownloading
 * flag is shared by all these paths and is cleared on completion, failure, denial or
 * clearListeners. Batch listeners are stored in a list and looked up by position, so clearing them
 * swaps entries for nulls instead of shrinking the list.
 */
package com.bytedance.flow.butterfly.download

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback2
import com.bytedance.flow.butterfly.imageviewer.download.ImageViewerDownloadCallback
import com.bytedance.flow.butterfly.imageviewer.download.SaveImageHelper
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.TuxDialogBuilder
import com.bytedance.tux.dialog.actions.actionGroup
import com.bytedance.tux.util.findActivity
import com.fenleza.resource.ResourceStrings
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineExceptionHandler
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * fromCreation chooses the dialog shown after a permanent denial: bfDialog when true, tuxDialog
 * otherwise.
 */
class DownloadHelper(context: Context?, private val fromCreation: Boolean = false) {

    /**
     * Held weakly so the helper does not keep an activity alive; every method that needs a context
     * returns early once it has been collected.
     */
    private val contextRef = WeakReference(context)

    /**
     * Set true when a granted save starts; while it is true, requestPermissionsThen ignores new
     * requests. It is written from coroutine, callback and main-thread code, hence volatile.
     */
    @Volatile
    private var isDownloading: Boolean = false
    /**
     * Stored by downloadImage and read only in the single-image success callback; returning true
     * hides the success toast.
     */
    private var skipCondition: (() -> Boolean)? = null
    /**
     * Read only in the single-image failure callback; returning true hides the failure toast.
     */
    private var failureCondition: (() -> Boolean)? = null
    /**
     * Holds only the latest batch saver; each downloadImages call replaces it.
     */
    private var downloader: SaveImageHelper? = null

    // Delay creation
    private val tuxDialog: TuxDialog? by lazy {
        // Built on first access; if the context is gone at that moment the cached value is null
        // from then on.
        getContext()?.run {
            createPermissionDialog(this)
        }
    }

    /**
     * Used instead of tuxDialog when fromCreation is true; it is not cancellable, so the user has
     * to pick one of its buttons.
     */
    private val bfDialog: BFDialog? by lazy {
        getContext()?.let { ctx ->
            DialogBuilder2(ctx).setTitle(ResourceStrings.getString2(ResourceIds.StringIds.permissionSettingsDialogTitle)).setCancelable(false).buttonGroup {
                addButton(ResourceStrings.getString2(ResourceIds.StringIds.goToSettings), BFDialogActionType.PRIMARY) {
                    PermissionRequester.openAppSettings(ctx)
                }
                addButton(ResourceStrings.getString2(ResourceIds.StringIds.cancel), BFDialogActionType.SECONDARY)

                setForceVertical(false)
            }.build()
        }
    }

    /**
     * Positions matter: each batch callback captures the index at which its listener was appended.
     */
    private var listeners = mutableListOf<ImageViewerDownloadCallback?>()

    /**
     * onStart and progress updates are posted here so listeners always run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        fun createPermissionDialog(context: Context): TuxDialog {
            val builder = TuxDialogBuilder(context)
            builder.title(ResourceStrings.getString2(ResourceIds.StringIds.permissionDialogTitle))
            builder.actionGroup {
                addSecondaryAction(ResourceStrings.getString2(ResourceIds.StringIds.permissionDialogCancel)) {
                    // do nothing
                }
                addPrimaryAction(ResourceStrings.getString2(ResourceIds.StringIds.permissionDialogSettings)) {
                    PermissionRequester.openAppSettings(context)
                }
            }
            return builder.build()
        }

        fun getPermissions(
            supportImage: Boolean = true,
            supportVideo: Boolean = false
        ): Array<String> {
            // Below Android 13 the legacy storage pair is returned whatever the flags; from 13 on
            // the flags decide, so passing false for both yields an empty array.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                val result = ArrayList<String>()
                if (supportImage) result.add(Manifest.permission.READ_MEDIA_IMAGES)
                if (supportVideo) result.add(Manifest.permission.READ_MEDIA_VIDEO)
                result.toTypedArray()
            }

        }
    }

    /**
     * Each listener is replaced by null while the size is kept, so pending batch callbacks find
     * null at their stored index and skip, and new listeners still get fresh indices. Example: two
     * listeners become [null, null] and the next one gets index 2.
     */
    fun clearListeners() {
        listeners = mutableListOf<ImageViewerDownloadCallback?>().apply {
            repeat(listeners.size) {
                this.add(null)
            }
        }
        isDownloading = false
    }

    fun downloadImage(
        path: String?,
        needWriteStorage: Boolean = true,
        failureCondition: (() -> Boolean)? = null,
        skipCondition: (() -> Boolean)? = null
    ) {
        // A null or blank path returns without asking for any permission.
        if (path.isNullOrBlank()) return
        requestPermissionsThen(grantedAction = {
            isDownloading = true
            this.failureCondition = failureCondition
            this.skipCondition = skipCondition
            startDownload(path, needWriteStorage)
        })
    }

    fun downloadImages(
        paths: List<String>?,
        needWriteStorage: Boolean,
        listener: ImageViewerDownloadCallback
    ) {
        if (paths == null) return
        if (paths.isEmpty()) return

        // The onStart post, the flag and the new listener are handled only after permission is
        // granted; on denial the listener gets onFailed and no onStart.
        requestPermissionsThen(
            grantedAction = {
                mainHandler.post { listener.onStart() }
                isDownloading = true
                val listenerIndex = listeners.size
                listeners.add(listener)
                downloader = SaveImageHelper()
                downloader?.saveImages(
                    urls = paths,
                    watermark = needWriteStorage,
                    callback = object : ImageViewerDownloadCallback {
                        override fun onProgress(
                            success: Int,
                            fail: Int,
                            total: Int,
                            successFileList: List<File>
                        ) {
                            // Marks the end of the batch, e.g. 3 successes plus 1 failure against
                            // a total of 4. The flag is cleared and a positive action recorded on
                            // the calling thread, before the listener update is posted.
                            if (success + fail == total) {
                                isDownloading = false
                                ServiceLocator.get(IPraiseService::class)?.recordPositiveAction()
                            }

                            mainHandler.post {
                                // The lookup happens when the post runs, so a listener nulled by
                                // clearListeners in the meantime is skipped.
                                listeners.getOrNull(listenerIndex)?.onProgress(success, fail, total, successFileList)
                            }
                        }
                    }
                )
            },
            deniedAction = {
                isDownloading = false
                listener.onFailed()
            }
        )
    }

    /**
     * The save runs on the IO dispatcher in the lifecycle scope of the owner found from the
     * context, so it is tied to that owner's lifecycle.
     */
    private fun startDownload(thePath: String, needWriteStorage: Boolean) {
        val context = getContext() ?: return
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Clears the flag so that a thrown save does not block later requests.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                isDownloading = false
                ALog.e("GenerationNormalStatus", "doDownloadImage exception: ${exception.message}")
            }
        }
        context.findLifecycleOwner()?.lifecycleScope?.launchSafely(
            Dispatchers.IO + exceptionHandler
        ) {
            SaveImageHelper.saveBitmapToGalleryV2(context, thePath, object : DownloadCallback2 {
                override fun onSuccess() {
                    ALog.d("CreationDownloadHelper", "doDownloadImage onSuccess")
                    // Toasts only while the activity is neither finishing nor destroyed; the flag
                    // is reset either way.
                    if (isActivityUsable()) {
                        // A missing condition, or one that returns false, still shows the toast.
                        if (skipCondition?.invoke() != true) {
                            TuxToaster.show(context.getString(ResourceIds.StringIds.downloadSuccess))
                        }
                    }
                    ServiceLocator.get(IPraiseService::class)?.recordPositiveAction()
                    isDownloading = false
                }

                override fun onFailure() {
                    ALog.d("CreationDownloadHelper", "doDownloadImage onFailed")
                    if (isActivityUsable()) {
                        if (failureCondition?.invoke() != true) {
                            TuxToaster.show(context.getString(ResourceIds.StringIds.downloadFailed))
                        }
                    }
                    isDownloading = false
                }
            }, needWriteStorage, albumFileName = "CreationDownloadHelper")
        }
    }

    private fun requestPermissionsThen(
        grantedAction: () -> Unit,
        deniedAction: (() -> Unit)? = null
    ) {
        // With no context or activity, neither the granted nor the denied action runs.
        val context = getContext() ?: return
        val activity = context.findActivity() ?: return
        // Checked before asking, so a second tap during a save is dropped without calling either
        // action.
        if (isDownloading) return
        // The same sets that getPermissions returns with its default flags.
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }
        PermissionRequester.requestPermissions(
            context = getContext(),
            permissions = permissions,
            title = activity.getString(ResourceIds.StringIds.permissionDeniedTip),
            message = activity.getString(ResourceIds.StringIds.permissionForeverDeniedTip),
            callback = object : PermissionCallback {
                override fun onGranted() {
                    grantedAction()
                }

                override fun onDenied(denies: Array<String>) {
                    // The result stays true only if the system would show a rationale for every
                    // permission. Example: WRITE true and READ false gives false, which is treated
                    // as a permanent denial and leads to the settings dialog.
                    var shouldShowRational = true
                    permissions.forEach {
                        shouldShowRational =
                            shouldShowRational && ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                it
                            )
                    }
                    // 如果是 permanently denied 要跳转设置
                    if (!shouldShowRational && isActivityUsable()) {
                        if (fromCreation) bfDialog?.show() else tuxDialog?.show()
                    }
                    // Runs whether or not a dialog was shown.
                    deniedAction?.invoke()
                }
            }
        )
    }

    private fun getContext(): Context? = contextRef.get()

    private fun isActivityUsable(): Boolean {
        // Returns false only when a reachable activity is finishing or destroyed; with no context
        // or activity it returns true.
        return (getContext()?.findActivity()?.isFinishing == true).not() && (getContext()?.findActivity()?.isDestroyed == true).not()
    }
}
