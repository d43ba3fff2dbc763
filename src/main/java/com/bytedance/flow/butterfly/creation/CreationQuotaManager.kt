/*
 * Caches the signed-in account's creation quota in a singleton and gates image and video creation
 * on it. The init block registers listeners on first access, and they refresh the cache on logout
 * and on every foreground change; updateQuota refreshes it on demand. A refresh writes the
 * volatile fields from an IO coroutine, while checkQuota reads them on the caller's thread. Image
 * checks either post an error event or call back; video checks show an unavailable notice, a
 * counter dialog whose continue button calls back, or an exhausted notice, and each notice sends
 * an exposure event. Checks made before the first refresh finishes see the default values.
 */
package com.bytedance.flow.butterfly.creation

import android.app.Activity

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationQuotaRequest
import butterfly.api.aigc.creation.kotlin.QuotaEntity
import butterfly.api.common.effect.kotlin.BizScene

import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ActivityStack.ActivityStatusListener
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import org.json.JSONObject

object CreationQuotaManager {

    /**
     * Defaults to 10, so image checks pass until a refresh stores the server value.
     */
    @Volatile
    private var quota = 10

    /**
     * -1 matches no case in showImageQuotaDialog, so it maps to error -2007.
     */
    @Volatile
    private var statusCode = -1

    /**
     * Null until a refresh finds an Img2VideoNormal entry; with null, a video check opens the
     * counter dialog with a count of 0.
     */
    @Volatile
    private var normalQuota: QuotaEntity? = null

    @Volatile
    private var proQuota: QuotaEntity? = null

    init {
        // The refresh starts only if AccountManager still reports a login when the callback runs.
        AccountManager.addListener(object : AccountListener {
            override fun onLogout() {
                updateQuotaIfLoggedIn()
            }

            override fun onLogoutWithSource(source: String?) {

            }
        })
        ActivityStack.addStatusListener(object : ActivityStatusListener {
            // Runs for both directions of the change, so every transition starts a fetch.
            override fun onForegroundChanged(activity: Activity, inForeground: Boolean) {
                updateQuotaIfLoggedIn()
            }

            override fun onBackground() {
            }
        })
    }

    /**
     * Calling this touches the object, which runs the init block and registers both listeners.
     */
    fun logInit() {
        ALog.i("CreationQuotaManager", "init")
    }

    /**
     * VIDEO_PRO returns proQuota; every other scene, IMAGE included, returns normalQuota.
     */
    fun getQuotaEntity(quotaScene: QuotaScene): QuotaEntity? {
        return if(quotaScene == QuotaScene.VIDEO_PRO)
            proQuota else
                normalQuota
    }

    private fun showImageQuotaDialog(
        checkPassCallback: (Int) -> Unit,
    ) {
        // Example: with quota 0 and statusCode -6003, CreationErrorEvent(-6003) is posted; any
        // unlisted code, such as the default -1, posts -2007. A passing check calls back with 1.
        if (quota <= 0) {
            val event = when (statusCode) {
                -2007 -> CreationErrorEvent(-2007)
                -6003 -> CreationErrorEvent(-6003)
                -6004 -> CreationErrorEvent(-6004)
                else -> CreationErrorEvent(-2007)
            }
            event.postEvent()
        } else {
            checkPassCallback(1)
        }
    }

    private fun showVideoQuotaDialog(
        quotaScene: QuotaScene,
        toastDialog: Boolean,
        checkPassCallback: (Int) -> Unit
    ){
        // With no valid top activity the check ends silently, and the callback is never called.
        val activity = ActivityStack.getValidTopActivity() ?: return
        val quota = if(quotaScene == QuotaScene.VIDEO_PRO) proQuota else normalQuota

        // Only an existing entry with hasFeature false blocks creation here, and the callback is
        // not called.
        if(quota != null && !quota.hasFeature){
            if(toastDialog){
                TuxToaster.LegacyToast.show(DisplayUtils.appContext.getString(R.string.creation_video_unavailable_toast))
            }else{
                val dialog = DialogBuilder2(activity)
                dialog.setTitle(ResourceStrings.getString2(R.string.creation_video_unavailable_title))
                dialog.setMessage(ResourceStrings.getString2(R.string.creation_video_unavailable_message))
                dialog.buttonGroup {
                    addButton(ResourceStrings.getString2(R.string.creation_quota_ok),BFDialogActionType.PRIMARY){}
                }
                dialog.build().show()
            }
            val params = JSONObject().apply {
                put("gen_type",
                    when(quotaScene){
                        QuotaScene.VIDEO_NORMAL -> "v1"
                        else -> "v2"
                    }
                )

                // Within this branch the condition yields "unenable".
                put("avaliable",
                    if(quota == null || quota.hasFeature) "limited" else "unenable"
                )
            }
            CommonEventTracker.trackWithContext(
                "expose_video_unavaliable_window",
                params,
                context = activity
            )
            return
        }

        // A missing quota entry or a whitelist flag that is not explicitly false also opens the counter dialog
        if(quota == null || quota.isInWhiteList != false || (quota.totalQuota ?: 0) > 0){
            // Example: isInWhiteList false with totalQuota 3 opens this dialog showing 3. The same
            // entry with totalQuota 0 falls to the exhausted branch.
            val dialog = DialogBuilder2(activity)
            dialog.setTitle(ResourceStrings.getString2(R.string.creation_quota_counter_title,
                if(quotaScene == QuotaScene.VIDEO_NORMAL) DisplayUtils.appContext.getString(R.string.creation_scene_video_normal)
                else DisplayUtils.appContext.getString(R.string.creation_scene_video_pro)
            ))
            dialog.setMessage(ResourceStrings.getString2(R.string.creation_quota_counter_message, quota?.totalQuota ?: 0))

            dialog.buttonGroup {
                addButton(ResourceStrings.getString2(R.string.creation_quota_cancel), BFDialogActionType.SECONDARY){}
                addButton(ResourceStrings.getString2(R.string.creation_quota_continue), BFDialogActionType.PRIMARY){
                    // The callback runs only on continue; cancel just closes the dialog. The count
                    // comes from the entry captured when the check began.
                    checkPassCallback(quota?.totalQuota ?: 0)
                }
            }

            dialog.build().show()
            val params = JSONObject().apply {
                put("gen_type",
                    when(quotaScene){
                        QuotaScene.VIDEO_NORMAL -> "v1"
                        else -> "v2"
                    }
                )
                put("left_cnt", quota?.totalQuota ?: 0)
                // Reports 1 only when the flag is true; a null entry or null flag reports 0 even
                // though the dialog opened.
                put("is_whitelist", if(quota?.isInWhiteList == true) 1 else 0)
            }
            CommonEventTracker.trackWithContext(
                "expose_video_counter_window",
                params,
                context = activity
            )
        }else{
            // Reached only for an existing entry with hasFeature true, isInWhiteList false, and
            // totalQuota null or at most 0. toastDialog picks a toast over a dialog.
            if(toastDialog){
                TuxToaster.LegacyToast.show(DisplayUtils.appContext.getString(R.string.creation_quota_exhausted_toast))
            }else{
                val dialog = DialogBuilder2(activity)
                dialog.setTitle(ResourceStrings.getString2(R.string.creation_quota_exhausted_title))
                dialog.setMessage(ResourceStrings.getString2(R.string.creation_quota_exhausted_message,
                    if(quotaScene == QuotaScene.VIDEO_NORMAL) DisplayUtils.appContext.getString(R.string.creation_scene_video_normal)
                    else DisplayUtils.appContext.getString(R.string.creation_scene_video_pro)
                ))
                dialog.buttonGroup {
                    addButton(ResourceStrings.getString2(R.string.creation_quota_ok),BFDialogActionType.PRIMARY){}
                }
                dialog.build().show()
            }

            val params = JSONObject().apply {
                put("gen_type",
                    when(quotaScene){
                        QuotaScene.VIDEO_NORMAL -> "v1"
                        else -> "v2"
                    }
                )
                // hasFeature is true on this path, so the value is "limited".
                put("avaliable",
                    if(quota != null && !quota.hasFeature) "unenable" else "limited"
                )
            }
            CommonEventTracker.trackWithContext(
                "expose_video_unavaliable_window",
                params,
                context = activity
            )
        }
    }
    /**
     * Starts a coroutine in GlobalScope and returns at once. The fields are assigned one after
     * another once the synchronous request returns.
     */
    private fun updateQuotaIfLoggedIn() {
        if (AccountManager.isLogin()) {
            GlobalScope.launchSafely(Dispatchers.IO) {
                AigcApiService.getCreationQuotaSync(GetCreationQuotaRequest(true)).also {
                    quota = it.quota
                    // The quotaV2 map is keyed by the BizScene value as a string; a missing map or
                    // key stores null.
                    normalQuota = it.quotaV2?.get(BizScene.Img2VideoNormal.value.toString())
                    proQuota = it.quotaV2?.get(BizScene.Img2VideoPro.value.toString())
                    statusCode = it.statusInfo.statusCode
                }
            }
        }
    }

    /**
     * toastDialog only affects the unavailable and exhausted notices; the counter is always a
     * dialog. The callback receives 1 for images and totalQuota for video.
     */
    fun checkQuota(quotaScene: QuotaScene,toastDialog: Boolean = false, checkPassCallback:(singleQuotaCount: Int) -> Unit){
        if(quotaScene == QuotaScene.IMAGE){
            showImageQuotaDialog(checkPassCallback)
        }else{
            showVideoQuotaDialog(quotaScene, toastDialog, checkPassCallback)
        }
    }

    fun updateQuota() {
        // runCatching covers only the synchronous launch; failures inside the coroutine happen
        // later and are outside it.
        runCatching {
            updateQuotaIfLoggedIn()
        }
    }
}
