/*
 * A FrameLayout shown for the creation-failed state: it inflates the failure layout, shows up to
 * six small artwork images in a fixed horizontal row, and wires a retry button. Each call to
 * update may fill the row and rebinds the retry click to the response it was given. A click logs
 * an event, then either opens the face scan flow when a new photo is needed or sends a retry
 * request on an IO coroutine tied to the view tree's lifecycle. The retry button does nothing
 * until update has run at least once.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarRequest
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.binder.SelfShowImageBinder
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.flow.butterfly.extensions.setMargins
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * AI创作失败布局
 */
class AISelfShowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AISelfShowView3 {
    private val adapter = MultiTypeAdapter()

    init {
        adapter.register(String::class.java, SelfShowImageBinder())
        LayoutInflater.from(context).inflate(R.layout.view_ai_self_show_failed, this, true)
        setupViews()
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.iv_top_image)?.apply {
            // The offset clears the status bar: if dpToPx(76) gives 228 and the status bar is 72,
            // the top margin is 300.
            val topMargin = dpToPx(76) + ScreenUtils.statusBarHeight
            this.setMargins(top = topMargin)
        }
        findViewById<RecyclerView>(R.id.rv_artworks)?.apply {
            // Both scroll directions are refused, so the artworks row stays still and only lays
            // out its items.
            layoutManager = object : FixedLinearLayoutManager(this@AISelfShowContainer.context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_artworks)?.adapter = adapter
        // This stops the row from joining a parent's nested scrolling.
        findViewById<RecyclerView>(R.id.rv_artworks)?.isNestedScrollingEnabled = false
    }


    override fun update(response: HomeV2Response?) {
        // Artworks with no first resource image or no small URL are dropped before take(6). So
        // eight artworks with two missing images yield six URLs, and a null response or null
        // artworks list yields an empty list.
        val urlList = response?.artworks?.mapNotNull { artwork ->
            artwork.getFirstResourceImage()?.let {
                it.getSmallImageUrl()
            }
        }?.take(6) ?: emptyList()
        // Images are set only while the adapter is empty, so once a non-empty list is shown, later
        // updates never replace it. An empty first update leaves the row open to be filled later.
        if (adapter.items.isEmpty()) {
            adapter.setItems(urlList)
            adapter.notifyDataSetChanged()
        }

        findViewById<LinearLayout>(R.id.ll_retry)?.apply {
            setScaleOnTouch()
            // The listener is replaced on each update, so a retry acts on the latest response.
            setDebouncedClickListener {
                onRetry(response)
            }
        }
    }

    private fun onRetry(response: HomeV2Response?) {
        // The click is tracked before branching, so both retry paths log it.
        CommonEventTracker.trackWithContext("click_take_photo", JSONObject().apply {
            put("button_type", 0)
        }, context = context)
        // A null response or a needRePic that is false or null takes the server retry path.
        if (response?.needRePic == true) {
            // If no scan service is registered, the safe call skips the jump and the click has no
            // further effect.
            ServiceLocator.getService(IScanFaceService::class)
                ?.jumpScan(context, hashMapOf(
                    "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.HomeRetry.value,
                    "source_port" to "home:button_retry",
                    "source_action" to "click",
                ))
        } else {
            retryDigitalAvatar(response)
        }
    }

    private fun retryDigitalAvatar(response: HomeV2Response?) {
        // With no lifecycle owner, for example before the view is attached, no request is sent and
        // no toast appears.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchSafely(Dispatchers.IO) {
            try {
                // A missing avatar sends id 0.
                val avatarId = response?.avatar?.digitalAvatarId ?: 0L
                val response = AigcApiService.retryDigitalAvatarSync(RetryDigitalAvatarRequest(avatarId))
                // Only status code 0 counts as success; every other code shows the failure toast.
                val messageResId = if (response.statusInfo.statusCode == 0) {
                    R.string.retry_success
                } else {
                    R.string.retry_failed
                }
                showToast(context.getString(messageResId))
            } catch (e: Exception) {
                // Any exception from the call shows the same failure toast as a non-zero status.
                showToast(context.getString(R.string.retry_failed))
            }
        }
    }

    /**
     * This container always reports the creation-failed state.
     */
    override val state: AISelfShowState
        get() = AISelfShowState.CREATION_FAILED
}
