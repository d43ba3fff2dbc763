/*
 * Shows one child view chosen from the state that resolveState derives from a response, swapping
 * it into the inflated container. If the new state matches the current child's state, the existing
 * child is updated in place instead of being replaced. An offset supplier set from outside is
 * handed to the assets-state child through a lambda, so it is read when used rather than when the
 * child is built. Child lookups by id go through a cache that stores only views that were found.
 */
package com.fenleza.business.home.creation.ai_self_show

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowContainer
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowContainerV4
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowContainerV5
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowState
import com.fenleza.business.home.creation.ai_self_show.view.resolveState
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowView2
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowView3
import com.fenleza.business.home.creation.ai_self_show.view.AiSelfShowCreatingView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible

class AISelfShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AISelfShowRenderer {

    // 子视图缓存，按 id 查找
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Current child; its state decides on each render whether to update it or replace it.
     */
    private var stateView: AISelfShowView3? = null

    /**
     * Inflation must come first, because the container id used by render exists only in this
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_ai_self_show, this, true)
    }

    /**
     * Read lazily by the assets-state child, so setting it after a render still takes effect.
     */
    private var picDetailOffset: (() -> Int)? = null

    fun getGetPicDetailOffset(): (() -> Int)? = picDetailOffset

    override fun setGetPicDetailOffset(offset: (() -> Int)?) {
        picDetailOffset = offset
    }

    override fun render(response: HomeV2Response?) {

        // A candidate view is built on every render, even when it only serves to compare states
        // and the existing child is updated instead.
        val targetStateView = createStateView(resolveState(response))
        // No view for the state: the container is emptied and hidden.
        targetStateView ?: kotlin.run {
            findViewCached<FrameLayout>(R.id.ai_self_show_container)?.removeAllViews()
            findViewCached<FrameLayout>(R.id.ai_self_show_container)?.gone()
            return
        }

        // Same state: the existing child gets the new response and keeps its own view state.
        if (targetStateView.state == stateView?.state) {
            stateView?.update(response)
            return
        }

        // New state: the container is shown and its old child replaced with a match_parent width
        // (-1) and wrap_content height (-2).
        val newView = targetStateView as? View ?: return
        findViewCached<FrameLayout>(R.id.ai_self_show_container)?.visible()
        findViewCached<FrameLayout>(R.id.ai_self_show_container)?.removeAllViews()
        findViewCached<FrameLayout>(R.id.ai_self_show_container)?.addView(newView, LayoutParams(-1, -2))
        // Update runs after addView, so the child is already attached when it receives the
        // response.
        targetStateView.update(response)
        stateView = targetStateView
    }

    /**
     * Maps each state to one concrete view class; only CREATED_WITH_ASSETS gets an offset
     * supplier, which yields 0 when none has been set.
     */
    private fun createStateView(state: AISelfShowState): AISelfShowView3? {
        val layout: FrameLayout = when (state) {
            AISelfShowState.NOT_CREATED_OR_LOGGED_IN -> {
                AISelfShowView2(this.context)
            }
            AISelfShowState.CREATING -> {
                AiSelfShowCreatingView(this.context)
            }
            AISelfShowState.CREATION_FAILED -> {
                AISelfShowContainer(this.context)
            }
            AISelfShowState.CREATED_NO_ASSETS -> {
                AISelfShowContainerV4(this.context)
            }
            AISelfShowState.CREATED_WITH_ASSETS -> {
                AISelfShowContainerV5(this.context).apply {
                    setGetPicDetailOffset {
                        this@AISelfShowView.getGetPicDetailOffset()?.invoke() ?: 0
                    }
                }
            }
        }
        return layout as AISelfShowView3?
    }

    /**
     * getOrPut stores only a found view: when findViewById returns null, the non-local return
     * exits with null and nothing is cached, so the next call searches again. Found views stay
     * cached for good, and the unchecked cast relies on the caller's T matching the view.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        val view = viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
        return view as T
    }
}
