/*
 * Turns creation failures into user-facing feedback. handleStatusInfo checks the server toast
 * message first. It then branches on the status code to a toast, a non-cancelable dialog, a bus
 * event, or a push banner shown over the top activity. Toasts and the two generic dialogs are
 * posted to the main thread, and those dialogs use the top activity or fall back to the
 * application context. In reuse mode several codes go through showReuseErrorNotification instead,
 * and both click targets on its banner lead to openArtworkDetail plus a click event. Every
 * function brackets its body with MethodCollector.i and o using the same number, and each early
 * return calls o first.
 */
package com.bytedance.flow.butterfly.messaging

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.utils.smallImageUrl
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * The default message is read from the application context at each call. If that context is null,
 * the message is null and showToast shows nothing.
 */
fun showErrorToast(message: String? = ProcessContext.appContext?.getString(
    ResourceIds.StringIds.generic_error
)) {
    MethodCollector.i(5572)
    showToast(message)
    MethodCollector.o(5572)
}

fun showToast(message: String?) {
    MethodCollector.i(5583)
    // Null, empty and whitespace-only messages are dropped here, so callers can pass resource
    // lookups that may yield null without checking them first.
    if (message.isNullOrBlank()) {
        MethodCollector.o(5583)
        return
    }
    // The toast is posted to the main thread, so showToast can be called from any thread; the
    // blank check above still runs on the caller's thread.
    MainThreadUtils.runOnMainThread {
        TuxToaster.LegacyToast
            .show(
                message
            )
    }
    MethodCollector.o(5583)
}

/**
 * Shows a title-only dialog with one confirm button. A null title, for example from a failed
 * application-context lookup, shows nothing.
 */
private fun showConfirmDialog(title: String?) {
    MethodCollector.i(5628)
    if (title == null) {
        MethodCollector.o(5628)
        return
    }
    MainThreadUtils.runOnMainThread {
        // Any exception thrown while building or showing the dialog is caught and discarded, so a
        // failed dialog never reaches the caller.
        kotlin.runCatching {
            val activity = ActivityStack.getTopActivity()
            // The top activity is preferred as the dialog's context; when the stack has none, the
            // application context is used instead.
            val context = activity ?: DisplayUtils.appContext
            DialogBuilder2(context)
                .setTitle(title)
                .setCancelable(false)
                .withButtonGroup {
                    // The dialog is marked non-cancelable, so this button is the way to close it;
                    // its click handler does nothing extra.
                    addButton(context.getString(ResourceIds.StringIds.avatar_upgrade_confirm), BFDialogActionType.PRIMARY){}
                }
                .build()
                .show()
        }
    }
    MethodCollector.o(5628)
}

/**
 * Works like showConfirmDialog but adds a message body. It needs both a title and a message, and
 * either being null skips the dialog entirely.
 */
private fun showDialog(title: String?, message: String?) {
    MethodCollector.i(5584)
    if (title == null) {
        MethodCollector.o(5584)
        return
    }
    if (message == null) {
        MethodCollector.o(5584)
        return
    }
    MainThreadUtils.runOnMainThread {
        kotlin.runCatching {
            val activity = ActivityStack.getTopActivity()
            val context = activity ?: DisplayUtils.appContext
            DialogBuilder2(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .withButtonGroup {
                    addButton(context.getString(ResourceIds.StringIds.avatar_upgrade_confirm), BFDialogActionType.PRIMARY){}
                }
                .build()
                .show()
        }
    }
    MethodCollector.o(5584)
}

// Maps a creation status code to the matching toast, dialog, push or event.
fun StatusInfo.handleStatusInfo(
    creationLog: String? = null,
    enableToast: Boolean = true,
    reuseMode: Boolean = false,
    reuseArtwork: Artwork? = null,
    resource: ArtworkResource? = null,
) {
    MethodCollector.i(5481)
    val toastMsg = this.toastMsg
    // A non-blank toastMsg from the server wins over everything. It is toasted and the status code
    // is ignored, even one with a push or dialog branch. Example: toastMsg "Try later" with
    // statusCode -2004 shows only that toast.
    if (toastMsg.isNotBlank()) {
        showToast(toastMsg)
        MethodCollector.o(5481)
        return
    }
    // Codes that map to a toast show a fixed string from resources. The codes that post a
    // CreationErrorEvent show nothing themselves.
    when (statusCode) {

        -36 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_36))
        }

        -6151 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_6151))
        }

        -6101 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_6101))
        }

        -6102 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_6102))
        }

        -4202, -4201 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.generic_error))
        }

        -1001 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_1001))
        }

        -7502 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_7502))
        }

        -7501 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_7501))
        }

        -6001 -> {
            showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_6001))
        }

        -2007 -> {
            // The event carries the same code it was matched on, so subscribers can tell -2007,
            // -6004 and -6003 apart.
            CreationErrorEvent(-2007).postEvent()
        }

        -6004 -> {
            CreationErrorEvent(-6004).postEvent()
        }

        -6003 -> {
            CreationErrorEvent(-6003).postEvent()
        }


        -2004 -> {
            // In reuse mode the failure is reported as a push banner tied to the reused artwork
            // and its resource. Otherwise a confirm dialog with the regular message is shown.
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_2004),
                    statusCode
                )
            } else {
                showConfirmDialog(DisplayUtils.appContext.getString(ResourceIds.StringIds.error_2004))
            }
        }

        -2003 -> {
            if (reuseMode) {
                showReuseErrorNotification(
                    resource = resource,
                    artwork = reuseArtwork,
                    resourceStr = DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_2003),
                    statusCode
                )
            } else {
                showConfirmDialog(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_2003))
            }
        }

        -1005 -> {
            // -1005 and -1006 share one reuse message but differ outside reuse mode: -1005 opens a
            // titled dialog, while -1006 only shows a toast.
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_1005_1006),
                    statusCode
                )
            } else {
                showDialog(
                    ProcessContext.appContext?.getString(ResourceIds.StringIds.error_1005_title),
                    ProcessContext.appContext?.getString(ResourceIds.StringIds.error_1005_message),
                )
            }
        }

        -2006 -> {
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_2006),
                    statusCode
                )
            } else {
                showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_2006))
            }
        }

        -1006 -> {
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.reuse_error_1005_1006),
                    statusCode
                )
            } else {
                showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_1006))
            }
        }

        -1 -> {
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.generic_error),
                    statusCode
                )
            } else {
                showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.generic_error))
            }
        }

        -6002 -> {
            // -6002 uses the same string in both modes; only the presentation changes between
            // banner and toast.
            if (reuseMode) {
                showReuseErrorNotification(
                    resource,
                    reuseArtwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.error_6002),
                    statusCode
                )
            } else {
                showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.error_6002))
            }
        }

        -2015 -> {
            // The four restricted branches need a valid top activity to anchor their push or
            // dialog. Without one, the handler returns at once, so neither the exposure event nor
            // the UI appears.
            val curTopActivity = ActivityStack.getValidTopActivity() ?: run {
                MethodCollector.o(5481)
                return
            }
            CommonEventTracker.trackWithContext("expose_agree_gphoto_failed", context = curTopActivity)
            // The banner stays for 3000 ms, reuses the CREATE_WORK_SUCCESS push type and shows a
            // fixed drawable instead of an artwork image.
            PushBuilder(curTopActivity, PushState.Shown(PushType.CREATE_WORK_SUCCESS, stayDuration = 3000L))
                .setContent(PushContent.ImageContent(resId = ResourceIds.Drawable2.gphoto_push_image))
                .setTitle(DisplayUtils.appContext.getString(ResourceIds.StringIds.notifTitle_genFail))
                .setDesc(DisplayUtils.appContext.getString(ResourceIds.StringIds.notifDesc_genFail))
                .show()
        }

        -2014 -> {
            val curTopActivity = ActivityStack.getValidTopActivity() ?: run {
                MethodCollector.o(5481)
                return
            }
            // restricted_reason is 3 here, 2 for -2013/-2012 and 1 for -2011/-2010, which lets the
            // same exposure event tell the three branches apart.
            CommonEventTracker.trackWithContext("expose_invite_gphoto_restricted_window", JSONObject().apply {
                put("restricted_reason", 3)
            }, context = curTopActivity)
            PushBuilder(curTopActivity, PushState.Shown(PushType.CREATE_WORK_SUCCESS, stayDuration = 3000L))
                .setContent(PushContent.ImageContent(resId = ResourceIds.Drawable2.gphoto_push_image))
                .setTitle(DisplayUtils.appContext.getString(ResourceIds.StringIds.title_requestMaxAccepter))
                .setDesc(DisplayUtils.appContext.getString(ResourceIds.StringIds.notifDesc_retryTmrr))
                .show()
        }

        -2013, -2012 -> {
            val curTopActivity = ActivityStack.getValidTopActivity() ?: run {
                MethodCollector.o(5481)
                return
            }
            CommonEventTracker.trackWithContext("expose_invite_gphoto_restricted_window", JSONObject().apply {
                put("restricted_reason", 2)
            }, context = curTopActivity)
            // -2013 and -2012 share this dialog. The -2011/-2010 branch below differs only in its
            // strings and its reason value.
            DialogBuilder2(curTopActivity)
                .setTitle(DisplayUtils.appContext.getString(ResourceIds.StringIds.restricted_title_reason2))
                .setMessage(DisplayUtils.appContext.getString(ResourceIds.StringIds.restricted_message_reason2))
                .setCancelable(false).withButtonGroup {
                    addButton(DisplayUtils.appContext.getString(ResourceIds.StringIds.modaBtn_gotIt), BFDialogActionType.PRIMARY) {}
                }.build().show()
        }

        -2011, -2010 -> {
            val curTopActivity = ActivityStack.getValidTopActivity() ?: run {
                MethodCollector.o(5481)
                return
            }
            CommonEventTracker.trackWithContext("expose_invite_gphoto_restricted_window", JSONObject().apply {
                put("restricted_reason", 1)
            }, context = curTopActivity)
            DialogBuilder2(curTopActivity)
                .setTitle(DisplayUtils.appContext.getString(ResourceIds.StringIds.restricted_title_reason1))
                .setMessage(DisplayUtils.appContext.getString(ResourceIds.StringIds.restricted_message_reason1))
                .setCancelable(false).withButtonGroup {
                    addButton(DisplayUtils.appContext.getString(ResourceIds.StringIds.modaBtn_gotIt), BFDialogActionType.PRIMARY) {}
                }.build().show()
        }

        // Zero is treated as no error and shows nothing, even when creationLog is set or
        // enableToast is true.
        0 -> {
        }

        else -> {
            // Unknown codes prefer the caller's creationLog, and enableToast only matters here,
            // when no log is given. Example: statusCode -9999 with creationLog null and
            // enableToast false shows nothing.
            if (creationLog?.isNotBlank() == true) {
                showToast(creationLog)
            } else if (enableToast) {
                showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.generic_error))
            }
        }
    }
    MethodCollector.o(5481)
}

/**
 * Shows a reuse-failure banner over the valid top activity and records an exposure event. With no
 * such activity, it returns without tracking or showing anything.
 */
fun showReuseErrorNotification(
    resource: ArtworkResource?,
    artwork: Artwork?,
    resourceStr: String?,
    errorType: Int?,
) {
    MethodCollector.i(5668)
    val curTopActivity = ActivityStack.getValidTopActivity() ?: run {
        MethodCollector.o(5668)
        return
    }
    // JSONObject.put with a null value removes the key, so a null artwork or errorType leaves that
    // field out of the event.
    CommonEventTracker.trackWithContext("expose_reuse_error", JSONObject().apply {
        put("artwork_id", artwork?.artworkId)
        put("error_type", errorType)
    }, context = curTopActivity)
    // The image comes from the resource's first rendering image. The description falls back to a
    // no-internet string when resourceStr is null, and the title is always the generic
    // generation-failure text.
    PushBuilder(curTopActivity, PushState.Shown(PushType.CREATE_WORK_SUCCESS, stayDuration = 3000L))
        .setContent(PushContent.ImageContent(imageUrl = resource?.getFirstRenderingImage()?.smallImageUrl ?: ""))
        .setTitle(curTopActivity.getString(ResourceIds.StringIds.notifTitle_generateFail))
        .setDesc(resourceStr ?: curTopActivity.getString(ResourceIds.StringIds.notifDesc_noInternet))
        .setEndButton(EndButton(ProcessContext.appContext.getString(ResourceIds.StringIds.home_pop_go_to_see), btnClickListener = {
            onReuseErrorPrimaryClick(artwork, errorType, it)
        }))
        .setOnClickListener {
            // Tapping the banner body and tapping the end button both open the artwork detail and
            // send click_reuse_error with the same two fields.
            onReuseErrorSecondaryClick(artwork, errorType, it)
        }
        .show()
    MethodCollector.o(5668)
}

/**
 * "it" is the clicked view. Its context is cast to Activity for tracking and becomes null when it
 * is not an activity.
 */
private fun onReuseErrorPrimaryClick(artwork: Artwork?, errorType: Int?, it: View) {
    MethodCollector.i(5736)
    openArtworkDetail(artwork)
    CommonEventTracker.trackWithContext("click_reuse_error", JSONObject().apply {
        put("artwork_id", artwork?.artworkId)
        put("error_type", errorType)
    }, context = it.context as? Activity)
    MethodCollector.o(5736)
}


/**
 * Does the same as onReuseErrorPrimaryClick; it is wired to the banner body rather than the end
 * button.
 */
private fun onReuseErrorSecondaryClick(artwork: Artwork?, errorType: Int?, it: View) {
    MethodCollector.i(5768)
    openArtworkDetail(artwork)
    CommonEventTracker.trackWithContext("click_reuse_error", JSONObject().apply {
        put("artwork_id", artwork?.artworkId)
        put("error_type", errorType)
    }, context = it.context as? Activity)
    MethodCollector.o(5768)
}

/**
 * Opens the detail page for the failed artwork unless that artwork is already showing. A null
 * artwork does nothing, and the method returns before any tracking lookup.
 */
private fun openArtworkDetail(artwork: Artwork?) {
    MethodCollector.i(5707)
    artwork ?: run {
        MethodCollector.o(5707)
        return
    }
    val curTopActivity = ActivityStack.getValidTopActivity()
    // The page delegate only fills fromPage. It exists when the top activity is a FragmentActivity
    // that also implements PageTrackDelegate; otherwise fromPage is null.
    val pageDelegate = if (curTopActivity is FragmentActivity) {
        curTopActivity as? PageTrackDelegate
    } else {
        null
    }
    val detailService = ServiceLocator.get(IArtworkDetailService::class)
    // If the artwork the detail service reports as showing has this id, nothing opens, so a second
    // detail page for the same artwork is not stacked. If the service is missing, the ids compare
    // unequal, but the open call below then does nothing.
    if (detailService?.isShowingArtworkId() != artwork.artworkId) {
        // The top activity is used when it is a FragmentActivity, otherwise the application
        // context. The mode key embeds the id, so artworkId 42 gives "creation_failed_by_42", and
        // storedArtwork passes the artwork object along with the id.
        ServiceLocator.get(IArtworkDetailService::class)?.open(
            context = curTopActivity as? FragmentActivity ?: DisplayUtils.appContext,
            mode = IArtworkDetailService.OpenMode.Single(
                "creation_failed_by_${artwork.artworkId}",
                artwork.artworkId
            ).apply {
                storedArtwork = artwork
            },
            commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = pageDelegate?.getParentDelegate()?.getPageName()
            ),
        )
    }
    MethodCollector.o(5707)
}
