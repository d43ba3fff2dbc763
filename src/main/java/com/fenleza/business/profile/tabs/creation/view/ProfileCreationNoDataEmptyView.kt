/*
 * Builds the empty state of the user's own creation tab, choosing one of two layouts from the
 * avatar status held by the self-show service. With a Success status it shows three artwork slots,
 * a title and a button that routes to publishing; any other status, null included, shows an icon
 * and a description with a trailing drawable, both of which open publishing after a login check.
 * Views are inflated once in init and fetched through an id cache. On attach it subscribes to the
 * service under the view tree's lifecycle owner and re-runs the content update when the reported
 * status differs from the one captured at subscription.
 */
package com.fenleza.business.profile.tabs.creation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.getActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.imageviewer.setPlaceholderResId
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.utils.firstResourceImage
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

/**
 * Profile creation empty view which displayed when user has created nothing.
 *
 * different from [OthersCreationEmptyView], this view can be clicked.
 */
class ProfileCreationNoDataEmptyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {
    private const val TAG = "ProfileCreationNoDataEmptyView"
  }

  // Must be initialized before the init block, which already looks views up.
  val cachedViews = mutableMapOf<Int, View>()

  init {
    LayoutInflater.from(context).inflate(ProfileResources.Layout.profile_creation_no_data_empty_view, this, true)
    updateContent()
  }

  /**
   * Runs from init and again on each status change, so each branch sets the visibility and content
   * of the views it uses, because settings from an earlier run of the other branch stay on the
   * same views.
   */
  private fun updateContent() {
    // A missing service or missing data gives a null status, which fails the Success check and
    // takes the else branch.
    val data = ServiceLocator.getService(IAISelfShowService::class)?.data
    val avatarStatus = data?.avatarStatus
    if (avatarStatus == DigitalAvatarUserStatus.Success) {
      ALog.d(TAG, "avatarStatus: Success")
      (findCachedView(ProfileResources.Id.iv_icon) as ImageView?)?.apply {
        gone()
      }
      (findCachedView(ProfileResources.Id.fl_artworks) as FrameLayout?)?.apply {
        visible()
      }
      (findCachedView(ProfileResources.Id.fl_artworks) as FrameLayout?)?.apply {
        (findViewById<SimpleDraweeView>(ProfileResources.Id.iv_artwork_first))?.run {
          // getOrNull keeps fewer than three artworks from throwing; with two artworks, the third
          // slot is handed null instead of an image.
          setPlaceholderResId(ProfileResources.Color.artwork_placeholder)?.loadSmallImage(
            data?.artworks?.getOrNull(0)
              ?.firstResourceImage
          )
        }
        (findViewById<SimpleDraweeView>(ProfileResources.Id.iv_artwork_second))?.run {
          setPlaceholderResId(ProfileResources.Color.artwork_placeholder)?.loadSmallImage(
            data?.artworks?.getOrNull(1)
              ?.firstResourceImage
          )
        }
        (findViewById<SimpleDraweeView>(ProfileResources.Id.iv_artwork_third))?.run {
          setPlaceholderResId(ProfileResources.Color.artwork_placeholder)?.loadSmallImage(
            data?.artworks?.getOrNull(2)
              ?.firstResourceImage
          )
        }
      }
      (findCachedView(ProfileResources.Id.tv_title) as BFTextView?)?.apply {
        visible()
        text = this@ProfileCreationNoDataEmptyView.context.getString(ProfileResources.String.creation_empty_avatar_title)
      }
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        // Clears the trailing drawable that the non-Success branch puts on the same description
        // view.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      }
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        text = this@ProfileCreationNoDataEmptyView.context.getString(ProfileResources.String.creation_empty_avatar_desc)
      }
      (findCachedView(ProfileResources.Id.tv_button) as BFTextView?)?.apply {
        visible()
        isEnabled = true
        // Inside apply, context is the text view's own context, while the other lines name the
        // outer view's context explicitly.
        text = context.getString(ProfileResources.String.creation_empty_avatar_button)
        setBackgroundResource(ProfileResources.Drawable.bg_creation_empty_button)
        // This button goes through startPublishFromTopActivity, which skips the login check that
        // openPublish makes.
        setDebouncedClickListener {
          startPublishFromTopActivity()
        }
      }
    } else {
      ALog.d(TAG, "avatarStatus: Fail")
      (findCachedView(ProfileResources.Id.iv_icon) as ImageView?)?.apply {
        visible()
      }
      (findCachedView(ProfileResources.Id.fl_artworks) as FrameLayout?)?.apply {
        gone()
      }
      (findCachedView(ProfileResources.Id.tv_title) as BFTextView?)?.apply {
        gone()
      }
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        visible()
      }
      val rightDrawable = AppCompatResources.getDrawable(
        context,
        ProfileResources.Drawable.ic_creation_empty_desc_end,
      )
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          rightDrawable,
          null,
        )
      }
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        compoundDrawablePadding = 2.dpToPxInt()
      }
      (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
        text = this@ProfileCreationNoDataEmptyView.context.getString(ProfileResources.String.creation_empty_no_avatar_desc)
      }
      (findCachedView(ProfileResources.Id.tv_button) as BFTextView?)?.apply {
        gone()
      }
      // If the host is not a FragmentActivity, no click listeners are set on the icon or the
      // description.
      val activity = getActivity() as? FragmentActivity
      activity?.also {
        (findCachedView(ProfileResources.Id.iv_icon) as ImageView?)?.apply {
          setDebouncedClickListener {
            openPublish(activity)
          }
        }
        (findCachedView(ProfileResources.Id.tv_desc) as BFTextView?)?.apply {
          setDebouncedClickListener {
            openPublish(activity)
          }
        }
      }
    }
  }

  /**
   * The click is tracked first, so it is reported even when a missing context or activity, or a
   * shown login dialog, stops the routing below.
   */
  private fun openPublish(activity: FragmentActivity?) {
    trackPublishClick()
    context?.also {
      // also is inline, so these returns leave openPublish itself, not just the lambda.
      activity ?: return
      // Ensure user has logged-in.
      // If required, login will start immediately and we will stop action here.
      val loginShowing = LoginInterceptor.showLoginDialog(
        it,
        mapOf(
          "source_port" to "home:button_profile",
          "template_type" to 0,
          "template_source_type" to 0,
          "template_id" to 0,
          "template_block_id" to 0,
        ),
      )
      if (loginShowing) {
        return
      }
    } ?: return
    // Reached only with a context and an activity and when no login dialog was shown; a null
    // context falls back to the app context.
    PublishActivitySchemaModel(
      enterType = PublishActivitySchemaModel.EnterType.WithOutRecord,
    )
      .routeModel(context ?: DisplayUtils.appContext)
  }

  /**
   * Routing needs only that the valid top activity is a FragmentActivity; it uses this view's
   * context, and the click is tracked only after routing.
   */
  private fun startPublishFromTopActivity() {
    val validTopActivity = ActivityStack.getValidTopActivity()
    (validTopActivity as? FragmentActivity) ?: return
    PublishActivitySchemaModel(
      enterType = PublishActivitySchemaModel.EnterType.WithOutRecord,
    )
      .routeModel(context ?: DisplayUtils.appContext)
    trackPublishClick()
  }

  // The lifecycle owner already observed, so a reattach under the same owner adds no observer.
  private var observedOwner: LifecycleOwner? = null

  private fun observeAvatarStatus() {
    // Only a change of the avatar status, compared with the status at attach time,
    // refreshes the UI.
    val owner = this.findViewTreeLifecycleOwner() ?: return
    // Identity comparison: a reattach under the same owner returns here, so the service gets at
    // most one observer per owner.
    if (owner === observedOwner) return
    observedOwner = owner
    // The status is captured once, when this owner is first observed, and every later callback
    // compares against this fixed value. For example, Fail at attach followed by two Success
    // emissions refreshes the UI both times, since each Success differs from Fail.
    val originStatus = ServiceLocator.getService(IAISelfShowService::class)?.data?.avatarStatus
    ServiceLocator.getService(IAISelfShowService::class)?.observe(owner) {
      onAvatarStatusChanged(originStatus, this, it)
    }
  }

  /**
   * The owner is looked up from the view tree, which this view joins on attach; if none is found,
   * observation is skipped for this attach.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    observeAvatarStatus()
  }

  // Reports the publish click event.
  private fun trackPublishClick() {
    CommonEventTracker.trackWithContext(
      "click_start_publish",
      JSONObject(),
      context = context,
    )
  }

  /**
   * Only non-null results are stored, so an id missing from the layout is looked up again on every
   * call; entries are never removed.
   */
  fun findCachedView(id: Int): View? {
    var view = cachedViews[id]
    if (view == null) {
      view = (findViewById(id))
      if (view != null) {
        cachedViews[id] = view
      }
    }
    return view
  }

  private fun onAvatarStatusChanged(
    status: DigitalAvatarUserStatus?,
    view: ProfileCreationNoDataEmptyView,
    response: HomeV2Response?,
  ) {
    // A null response compares as a null status, so it counts as a change whenever the captured
    // status was non-null.
    if (status != response?.avatarStatus) {
      ALog.d(TAG, "avatar status changed")
      // Avatar status has been changed, we need to update UI status.
      view.updateContent()
    }
  }
}
