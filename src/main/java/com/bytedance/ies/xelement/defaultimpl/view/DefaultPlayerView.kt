/*
 * PlayerView subclass with a factory whose create builds the view from the context alone and
 * ignores attrs and defStyleAttr.
 */
package com.bytedance.ies.xelement.defaultimpl.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.ies.xelement.common.PlayerView

class DefaultPlayerView(context: Context): PlayerView(context) {

  class Factory : PlayerView.PlayerViewFactory {
    override fun create(context: Context, attrs: AttributeSet?, defStyleAttr: Int): PlayerView {
      return DefaultPlayerView(context)
    }
  }

}
