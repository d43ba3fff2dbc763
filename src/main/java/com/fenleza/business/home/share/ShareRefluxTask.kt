/*
 * Resolves a share id into an in-app destination when the popup framework runs this task. show
 * fetches the share record and branches on its status code: it either shows an error toast and
 * skips, or picks a path by entity type. The creation path loads the creation record and opens the
 * reflux screen. The artwork path loads the artwork and opens its detail page, and the user path
 * routes to the user home page. Loaded results go into the shareRecord, artwork and refluxInfo
 * fields inside a main-thread runnable before dispatchResult reads them, so the setters must run
 * first.
 */
package com.fenleza.business.home.share

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.GetCreationRecordResponse
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.GetShareRecordRequest
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.share.kotlin.EntityType
import butterfly.api.common.share.kotlin.ShareRecord
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.putIfNotEmpty
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.popup.GlobalPopupPriority
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.poplayer.PopupTask
import com.bytedance.poplayer.PopupTaskWrapper
import com.bytedance.poplayer.core.HostContext
import com.bytedance.popup.annotation.PopupName
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import com.fenleza.resource.ResourceStrings
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * 分享回流弹窗.
 */
@PopupName(
  name = "share_reflux_popup",
)
/**
 * Holds the context used to build the host and the share id to resolve; the three nullable fields
 * start empty and are filled only after a successful load.
 */
class ShareRefluxTask(private val cxt: Context, private val shareId: Long) : PopupTask() {
  private var shareRecord: ShareRecord? = null

  private var artwork: Artwork? = null

  private var refluxInfo: ShareRecordBundle? = null

  /**
   * Priority is the ordinal of SHARE_REFLUX, so reordering GlobalPopupPriority changes this task's
   * priority.
   */
  override fun getPriority() = GlobalPopupPriority.SHARE_REFLUX.ordinal

  /**
   * Returns null when no lifecycle owner can be found from cxt; otherwise the host context binds
   * that owner.
   */
  override fun createContext(): HostContext? = cxt.findLifecycleOwner()
    ?.let { HostContext.create(context = cxt, lifecycleOwner = it) }

  override fun show(context: HostContext, wrapper: PopupTaskWrapper) {
    // The work is tied to the lifecycle of the owner found from the host context; if no owner is
    // found, nothing launches and the wrapper is never marked.
    context.context.findLifecycleOwner()?.lifecycleScope?.launchSafely(context = Dispatchers.Main) {
      try {
        // Any exception here or in requestRecord or requestArtwork lands in the catch below, which
        // skips the popup.
        val response = CommunityApiService.getShareRecordSync(
          GetShareRecordRequest(shareRecordId = shareId),
        )

        when (response.statusInfo.statusCode) {
          -6005 -> {
            // The toast is posted to the main looper, so it runs after markSkipped below even
            // though this coroutine already runs on Main.
            runOnMainThread(
              Runnable {
                showErrorToast(context, HomeResources.StringIds.share_reflux_error_6005, errorType = -6005)
              },
            )
            wrapper.markSkipped()
          }
          -6006 -> {
            runOnMainThread(
              Runnable {
                showErrorToast(context, HomeResources.StringIds.share_reflux_error_6006, errorType = -6006)
              },
            )
            wrapper.markSkipped()
          }
          -6007 -> {
            runOnMainThread(
              Runnable {
                showErrorToast(context, HomeResources.StringIds.share_reflux_error_6007, errorType = -6007)
              },
            )
            wrapper.markSkipped()
          }
          -4101, -4102, -4103, -4104, -4201, -4202 -> {
            runOnMainThread(
              Runnable {
                showErrorToast(context, HomeResources.StringIds.share_reflux_error_common, errorType = response.statusInfo.statusCode)
              },
            )
            wrapper.markSkipped()
          }
          0 -> {
            // On success the entity type picks the destination; any type other than Creation,
            // Artwork or User goes to the else branch.
            when (response.shareRecord?.type) {
              EntityType.Creation -> {
                // 作品创建
                response.shareRecord?.shareRecordId ?: return@launchSafely
                // A null entity id ends the coroutine without marking the wrapper shown or
                // skipped.
                val creationId = response.shareRecord?.entityId ?: return@launchSafely
                // Passes 0 as the record id and the entity id as imageId; a non-zero status throws
                // and is caught below.
                val creationResponse = requestRecord(0L, creationId)
                // Pairs the share record with the loaded creation record; this bundle is what
                // openRefluxActivity serializes into the intent.
                val refluxInfo = ShareRecordBundle(
                  response.shareRecord,
                  creationResponse.record,
                )
                openShareLink(
                  context = context.context,
                  type = EntityType.Creation,
                  record = response.shareRecord,
                  response = creationResponse,
                )
                // State must be stored before dispatchResult reads it; artwork stays null here, so
                // dispatchResult takes the reflux-screen branch.
                runOnMainThread(
                  Runnable {
                    setShareRecord(response.shareRecord)
                    setRefluxInfo(refluxInfo)
                    dispatchResult(wrapper)
                  },
                )
              }
              EntityType.Artwork -> {
                val artworkId = response.shareRecord?.entityId ?: return@launchSafely

                // Batch request with a single id; the response map is keyed by artwork id and is
                // looked up below.
                val artworkRes = requestArtwork(artworkId)

                runOnMainThread(
                  Runnable {
                    // falls back to the current activity when the popup context is no FragmentActivity
                    val fragmentActivity = if ((context.context as? FragmentActivity)?.supportFragmentManager != null) {
                      context.context as? FragmentActivity
                    } else {
                      ActivityStack.getTopActivity() as? FragmentActivity
                    }
                    // Without a fragment manager the popup is skipped, and no open_share_link
                    // event is tracked.
                    fragmentActivity?.supportFragmentManager ?: run {
                      wrapper.markSkipped()
                      return@Runnable
                    }
                    val artworks = artworkRes.artworks ?: run {
                      wrapper.markSkipped()
                      return@Runnable
                    }
                    // For example, if artwork 42 is absent from the returned map, the popup is
                    // skipped.
                    val artwork = artworks[artworkId] ?: run {
                      wrapper.markSkipped()
                      return@Runnable
                    }

                    openShareLink(
                      context = context.context,
                      type = EntityType.Artwork,
                      record = response.shareRecord,
                      artwork = artwork,
                    )

                    // Setting artwork makes dispatchResult take the artwork-detail branch.
                    setShareRecord(response.shareRecord)
                    setArtwork(artwork)
                    dispatchResult(wrapper)
                  },
                )
              }
              EntityType.User -> {
                // 用户主页
                val userId = response.shareRecord?.entityId ?: return@launchSafely
                // This path routes directly instead of going through dispatchResult, and it tracks
                // no open_share_link event.
                UserHomePageSchemeModel(
                  userId = userId.toString(),
                  enterType = UserHomePageSchemeModel.EnterType.Reflux,
                ).routeModel(context = ActivityStack.getValidTopActivity())
                wrapper.markShown()
              }
              else -> {
                // unknow ,return
                reportErrorType(context, response.statusInfo.statusCode)
                // The unknown type is tracked by status code, which is always 0 on this branch,
                // rather than by the entity type.
                wrapper.markSkipped()
              }
            }
          }
          else -> {
            // error type
            runOnMainThread(
              Runnable {
                // Any status not listed above is only tracked; no toast is shown.
                reportErrorType(context, response.statusInfo.statusCode)
              },
            )
            wrapper.markSkipped()
          }
        }
      } catch (e: Throwable) {
        // Failures are skipped without tracking an error event.
        e.printStackTrace()
        wrapper.markSkipped()
      }
    }
  }

  /**
   * A non-null artwork takes priority; otherwise refluxInfo decides; with neither set, the popup
   * is skipped.
   */
  private fun dispatchResult(popupWrapper: PopupTaskWrapper) {
    when {
      artwork != null -> {
        if (!showArtworkDetail()) popupWrapper.markSkipped() else popupWrapper.markShown()
      }
      else -> {
        // apply returns refluxInfo itself, so the elvis branch runs only when refluxInfo is null.
        refluxInfo?.apply {
          if (openRefluxActivity(this)) popupWrapper.markShown() else popupWrapper.markSkipped()
        } ?: popupWrapper.markSkipped()
      }
    }
  }

  /**
   * Throws a Throwable carrying statusMsg on a non-zero status, so show's catch marks the popup
   * skipped.
   */
  private suspend fun requestRecord(shareRecordId: Long, creationId: Long): GetCreationRecordResponse {
    val request = GetCreationRecordRequest(
      recordId = shareRecordId,
      imageId = creationId,
    )
    val response = AigcApiService.getCreationRecordSync(request)
    return if (response.statusInfo.statusCode == 0) response else throw Throwable(response.statusInfo.statusMsg)
  }

  private suspend fun requestArtwork(artworkId: Long): MGetArtworkResponse {
    val request = MGetArtworkRequest(artworkIds = listOf(artworkId))
    val response = CommunityApiService.mGetArtworkSync(request)
    return if (response.statusInfo.statusCode == 0) response else throw Throwable(response.statusInfo.statusMsg)
  }

  /**
   * The toast is shown only if a top activity exists; the error event is tracked either way. Only
   * the host's context is used.
   */
  private fun showErrorToast(shareRecordInfo: HostContext, messageId: Int, errorType: Int) {
    val activity = ActivityStack.getTopActivity()
    if (activity != null) {
      ToastBuilder(activity).setText(ResourceStrings.getString(messageId)).show()
    }

    val params = JSONObject()
    params.put("error_type", errorType)
    CommonEventTracker.trackWithContext(
      event = "expose_share_view_error",
      params = params,
      context = shareRecordInfo.context,
    )
  }

  /**
   * Tracks the same event as showErrorToast, but shows no toast.
   */
  private fun reportErrorType(shareRecordInfo: HostContext, errorType: Int) {
    val params = JSONObject()
    params.put("error_type", errorType)
    CommonEventTracker.trackWithContext(
      event = "expose_share_view_error",
      params = params,
      context = shareRecordInfo.context,
    )
  }

  /**
   * Returns false when there is no valid top activity; the bundle and the tracking params travel
   * as two JSON-string extras under fixed keys that the receiving activity must match.
   */
  private fun openRefluxActivity(refluxInfo: ShareRecordBundle?): Boolean {
    refluxInfo ?: return false
    val activity = ActivityStack.getValidTopActivity() ?: return false
    val intent = Intent(activity, DeeplinkRefluxActivity::class.java)
    intent.putExtra(
      "DeeplinkRefluxActivity_INJECT_DATA",
      GsonHelper.toJson(refluxInfo),
    )
    // from_page等params参数
    val params = MobJsonBuilder.creationRecordToJson(refluxInfo.creationRecord)
      .also {
        // Missing share id or sharer uid is sent as 0.
        it.put("share_id", refluxInfo.shareRecord?.shareRecordId ?: 0)
        it.put("sharer_uid", refluxInfo.shareRecord?.sharerUid ?: 0)
        it.put("content_type", "template")
        it.put("trigger", "user_share")
        it.put("image_id", refluxInfo.creationRecord?.creationImgs?.firstOrNull()?.imgId)
        it.put("template_id", refluxInfo.creationRecord?.templateId?.firstOrNull() ?: 0)
        it.put("work_id", refluxInfo.creationRecord?.creationImgs?.firstOrNull()?.workId)
        it.put("record_id", refluxInfo.creationRecord?.recordId)
        // Sends "1" for an image resource and "2" otherwise, including when there is no first
        // image; openShareLink uses "image"/"video" for the same field.
        it.put(
          "image_type",
          if (refluxInfo.creationRecord?.creationImgs?.firstOrNull()?.resourceType == ResourceType.Image) "1" else "2",
        )
        it.put("cocreator_cnt", refluxInfo.creationRecord?.coCreators?.size ?: 0)
        it.put("image_uri", refluxInfo.creationRecord?.creationImgs?.firstOrNull()?.img?.imageUri)
        it.put("from_page", activity.getPageName())
      }
    intent.putExtra("DeeplinkRefluxActivity_INJECT_PARAMS", GsonHelper.toJson(params))
    ActivityNavigator.navigate(activity, intent, null)
    return true
  }

  /**
   * Returns false only when no valid top activity exists.
   */
  private fun showArtworkDetail(): Boolean {
    val activity = ActivityStack.getValidTopActivity() ?: return false

    val artworkDetailService = ServiceLocator.get(IArtworkDetailService::class) ?: return true
    // The key embeds the artwork id, e.g. artwork 42 gives
    // "artwork_detail_single_for_share_reflux_42".
    val openMode = IArtworkDetailService.OpenMode.Single(
      "artwork_detail_single_for_share_reflux_${artwork?.artworkId}",
      artwork?.artworkId,
    )
    // Hands the already loaded artwork to the detail page along with its id.
    openMode.storedArtwork = artwork
    artworkDetailService.open(
      activity,
      openMode,
      IArtworkDetailService.CommonInfo(
        recommendFrom = "user_share",
        fromPage = (activity as? PageTrackDelegate)?.getPageName(),
        enterType = "user_share",
        shareId = shareRecord?.shareRecordId,
        shareUid = shareRecord?.sharerUid,
      ),
    )
    return true
  }

  /**
   * Creates a new main-looper Handler per call; post defers the runnable until current main-thread
   * work finishes, even when called from Main.
   */
  private fun runOnMainThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post {
      runSafely(runnable)
    }
  }

  /**
   * runCatching discards any exception from the runnable, so such failures never reach the catch
   * in show.
   */
  private fun runSafely(runnable: Runnable) {
    runCatching {
      runnable.run()
    }
  }

  /**
   * Builds the open_share_link params; for types other than Artwork and Creation, only
   * ai_avatar_status is sent.
   */
  private fun openShareLink(
    context: Context,
    type: EntityType,
    record: ShareRecord?,
    response: GetCreationRecordResponse? = null,
    artwork: Artwork? = null,
  ) {
    val params = JSONObject()
    when (type) {
      EntityType.Artwork -> {
        params.putIfNotEmpty("template_id", artwork?.baseInfo?.templateId)
        params.putIfNotEmpty("template_type", artwork?.baseInfo?.type?.value)
        params.putIfNotEmpty("template_source_type", artwork?.extraInfo?.templateSource?.value)
        params.putIfNotEmpty("artwork_author_uid", artwork?.baseInfo?.creator?.userId)
        params.putIfNotEmpty("artwork_id", artwork?.baseInfo?.artworkId)
        // is_top is added only when recInfo.isTop is present, as 1 for true and 0 for false.
        if (artwork?.recInfo?.isTop != null) {
          params.putIfNotEmpty("is_top", if (artwork.recInfo?.isTop == true) 1 else 0)
        }
        params.putIfNotEmpty("used_cnt", artwork?.getDoSameCount2()?.toLong())
        params.putIfNotEmpty("image_id", artwork?.baseInfo?.imageId)
        params.putIfNotEmpty("image_uri", artwork?.getFirstResourceImage()?.imageUri ?: "")
        params.putIfNotEmpty("artwork_type", artwork?.baseInfo?.type?.value)
        params.putIfNotEmpty("share_id", record?.shareRecordId)
        params.putIfNotEmpty("sharer_uid", record?.sharerUid)
        params.putIfNotEmpty("content_type", "template")
        params.putIfNotEmpty("cocreator_cnt", artwork?.baseInfo?.coCreators?.size ?: 0)
      }
      EntityType.Creation -> {
        // Uses the first template id, or 0 when there is none.
        params.putIfNotEmpty("template_id", response?.record?.templateId?.getOrNull(0) ?: 0)
        params.putIfNotEmpty("effect_id", joinEffectIds(response?.record?.effects))
        params.putIfNotEmpty("share_id", record?.shareRecordId)
        params.putIfNotEmpty("sharer_uid", record?.sharerUid)
        params.putIfNotEmpty("image_id", response?.record?.creationImgs?.firstOrNull()?.imgId)
        params.putIfNotEmpty("image_uri", response?.record?.creationImgs?.firstOrNull()?.img?.imageUri)
        params.putIfNotEmpty("work_id", response?.record?.creationImgs?.firstOrNull()?.workId)
        params.putIfNotEmpty("record_id", response?.record?.recordId)
        params.putIfNotEmpty("content_type", "template")
        // Anything other than an Image resource, including a missing first image, is reported as
        // "video".
        params.putIfNotEmpty(
          "image_type",
          if (response?.record?.creationImgs?.firstOrNull()?.resourceType == ResourceType.Image) "image" else "video",
        )
        params.putIfNotEmpty("cocreator_cnt", response?.record?.coCreators?.size ?: 0)
      }
      else -> {
      }
    }
    // Uses put rather than putIfNotEmpty, so the avatar status is sent on every path, "empty"
    // included.
    params.put("ai_avatar_status", getAvatarStatusText())
    CommonEventTracker.trackWithContext(
      event = "open_share_link",
      params = params,
      context = context,
    )
  }

  private fun setRefluxInfo(refluxInfo: ShareRecordBundle) {
    this.refluxInfo = refluxInfo
  }

  private fun setShareRecord(shareRecord: ShareRecord?) {
    this.shareRecord = shareRecord
  }

  private fun setArtwork(artwork: Artwork?) {
    this.artwork = artwork
  }

  /**
   * Maps the cached avatar status to a label; a null response or any unlisted status gives
   * "empty".
   */
  private fun getAvatarStatusText() = when (AISelfShowModel.getResponse()?.avatarStatus) {
    DigitalAvatarUserStatus.Success -> "normal"
    DigitalAvatarUserStatus.Creating -> "creating"
    DigitalAvatarUserStatus.Failed -> "failed"
    DigitalAvatarUserStatus.Resetting -> "reset"
    else -> "empty"
  }

  /**
   * Joins effect ids with commas and drops the trailing one, e.g. ids 3 and 7 give "3,7,", which
   * becomes "3,7"; a null or empty list gives "".
   */
  private fun joinEffectIds(effects: List<EffectRef>?): String {
    return effects?.let {
      var output = ""
      for (effect in effects) {
        output += "${effect.id},"
      }
      if (output.length > 0) output.dropLast(1) else output
    } ?: ""
  }
}
