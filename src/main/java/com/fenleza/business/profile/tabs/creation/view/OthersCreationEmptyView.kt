package com.fenleza.business.profile.tabs.creation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.views.ProfileCommonExceptionView
import com.bytedance.flow.butterfly.util2.dpToPx

/**
 * Profile creation empty view which displayed when others have created nothing.
 *
 * different from [ProfileCreationNoDataEmptyView], this view can't be clicked.
 */
class OthersCreationEmptyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  // Must be initialized before the init block, which already looks views up.
  val cachedViews = mutableMapOf<Int, View>()

  /**
   * The layout is inflated into this view before updateView looks up the exception view.
   */
  init {
    LayoutInflater.from(context).inflate(ProfileResources.Layout.others_creation_empty_view, this, true)
    updateView()
  }

  private fun updateView() {
    (findCachedView(ProfileResources.Id.exception_view) as ProfileCommonExceptionView?)?.apply {
      showError(ProfileCommonExceptionView.ErrorType.OTHERS_CREATION_EMPTY)
      // Transparent, so the container's own background shows through.
      setBgColor(Color.TRANSPARENT)
      // Pushes the message 100dp down from the top.
      setTopSpaceHeight(100.dpToPx().toInt())
    }
  }

  /**
   * Only found views are cached. A missing id is looked up again and yields null.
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
}
