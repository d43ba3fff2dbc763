/*
 * Binds a list of CreationImage entries to RecyclerView pages and switches each page between a
 * generating mask, a failed mask with a retry button, and a loaded image, according to the entry's
 * status. The RecyclerView overrides forward to bindItem, which reports progress to hostAbility
 * and then runs one of the handle methods. Succeeded entries are then fetched through Fresco, and
 * ImageLoadListener sends the load outcome back to this adapter and the host. Payload binds can
 * refresh only the status text. The isScaling flag is shared between the pinch-scale matrix
 * listener and every page's long-press handler.
 */
package com.fenleza.business.creation.result

import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.utils.getCreationImageUrl
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.widget.PhotoDraweeView
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapperV2
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.fenleza.venus.ShapeButton
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.ss.android.agilelogger.ALog

import kotlin.math.max

/**
 * imageList is kept as passed in, and both the item count and every bind read it directly, so any
 * change to it must be followed by the matching RecyclerView notify call.
 */
class ResultImageAdapter(
    private val context: FragmentActivity,
    private val imageList: List<CreationImage>,
    val hostAbility: ResultHostAbility
) : RecyclerView.Adapter<ResultImageViewHolder>() {
    companion object {
        private const val TAG = "ResultImageAdapter"
    }

    // True while the user is pinch-scaling an image; suppresses the long-press compare.
    private var isScaling = false

    /**
     * One listener is created for each loadImage call, holding the holder, entry and position so
     * the load outcome is applied to that same page.
     */
    class ImageLoadListener(
        private val holder: ResultImageViewHolder,
        private val adapter: ResultImageAdapter,
        private val image: CreationImage,
        private val index: Int
    ) : BaseControllerListener<ImageInfo>() {
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            super.onIntermediateImageSet(id, imageInfo)
            ALog.i(TAG, "loadImage $holder onIntermediateImageSet")
        }

        /**
         * The compare view is shown, and the host told the image is bound, only when hasMore() is
         * true; otherwise the compare view is hidden.
         */
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            ALog.i(TAG, "loadImage $holder onFinalImageSet")

            if (adapter.hostAbility.hasMore()) {
                holder.itemView.findViewById<ComparedAnimWrapperV2>(R.id.compare_view)?.visible()
                adapter.hostAbility.onImageBound(image, holder, index)
            } else {
                holder.itemView.findViewById<ComparedAnimWrapperV2>(R.id.compare_view)?.gone()
            }
        }

        /**
         * A failed fetch goes through handleFailed with force false, so the retry button reloads
         * the image instead of calling hostAbility.onImageClicked.
         */
        override fun onFailure(id: String?, throwable: Throwable?) {
            super.onFailure(id, throwable)
            ALog.i(TAG, "loadImage $holder onFailure")
            adapter.handleFailed(holder, image, false, index)
        }
    }

    /**
     * Inflates without attaching, because the RecyclerView attaches the view itself, then replaces
     * the layout width with hostAbility.getItemOffset() so the host decides each page's width.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): ResultImageViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.photo_item,
            parent, false
        )

        ALog.i(TAG, "onCreateViewHolder itemView: $itemView")

        val layoutParams = itemView.layoutParams
        layoutParams.width = hostAbility.getItemOffset()
        itemView.layoutParams = layoutParams

        val content = itemView.findViewById<PhotoDraweeView>(R.id.content)
        val lowResImage = itemView.findViewById<SimpleDraweeView>(R.id.low_res_img)

        // Returning false leaves every event to PhotoDraweeView's own gesture handling and the
        // long-click listener; this listener only ends a running compare press when the finger
        // lifts or the gesture is cancelled.
        content?.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {

                if (hostAbility.hasMore()) {
                    itemView.findViewById<ComparedAnimWrapperV2>(R.id.compare_view)?.finishPress()
                }
            }

            false
        }

        content?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {

                // No compare starts during a pinch, and returning false leaves the long press
                // unconsumed.
                if (isScaling) {
                    return false
                }

                // The long press is consumed only when the compare starts, which pairs it with the
                // finishPress call in the touch listener above.
                if (hostAbility.hasMore()) {
                    itemView.findViewById<ComparedAnimWrapperV2>(R.id.compare_view)?.startLongPress()
                    return true
                }

                return false
            }
        })


        return ResultImageViewHolder(itemView, hostAbility)
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    fun getImages(): List<CreationImage> {
        return imageList
    }

    /**
     * Only logs and defers to the base recycle handling; no image load is cancelled here.
     */
    fun recycleHolder(holder: ResultImageViewHolder) {
        ALog.i(TAG, "onViewRecycled holder: $holder")
        super.onViewRecycled(holder)
    }

    /**
     * Positions outside imageList return silently. Each listed status reports progress to the host
     * before the views change. Unlisted statuses change nothing, so the page keeps the layers it
     * last showed.
     */
    fun bindItem(holder: ResultImageViewHolder, position: Int) {
        val image = imageList.getOrNull(position) ?: return
        ALog.i(
            TAG,
            "ImageStatus: holder: $holder, imageId: ${image.imgId},${image.imgStatus}"
        )
        when (image.imgStatus) {
            // Pending, Generating and InQueue share the generating layout; only updateStatusText
            // tells Generating apart from the other two.
            ImageStatus.Pending -> {
                hostAbility.onImageProgress(image, position)
                handleGenerating(holder, image)
            }
            ImageStatus.Generating -> {
                hostAbility.onImageProgress(image, position)
                handleGenerating(holder, image)
            }
            ImageStatus.InQueue -> {
                hostAbility.onImageProgress(image, position)
                handleGenerating(holder, image)
            }
            ImageStatus.Succeed -> {
                hostAbility.onImageProgress(image, position)
                ALog.i(
                    "CreationResultActivity",
                    "ImageStatus: holder: $holder, imageId: ${image.imgId},${image.imgStatus}"
                )
                // The image container is made visible before loadImage starts the fetch, so the
                // page shows its previous content until Fresco sets the new image.
                handleSucceeded(holder, image)
                loadImage(holder, image, position)
            }
            ImageStatus.Failed -> {
                hostAbility.onImageProgress(image, position)
                // force true makes the retry button hand the entry to the host instead of
                // reloading it.
                handleFailed(holder, image, true, position)
            }
            else -> {}
        }
    }

    /**
     * Only the first payload is read, and it must be a Bundle or the update is dropped. A
     * key_status key runs a full rebind and key_progress rewrites only the text; when both are
     * present the page is updated once per key, in the order keySet returns them.
     */
    fun bindItem(holder: ResultImageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            val bundle = payloads.getOrNull(0) as? Bundle ?: return
            val image = imageList.getOrNull(position) ?: return
            bundle.keySet().forEach {
                when (it) {
                    "key_status" -> {
                        bindItem(holder, position)
                    }
                    "key_progress" -> {
                        updateStatusText(holder, image)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Hides the image, the failed mask and the compare view, shows the progress mask, and
     * refreshes the text.
     */
    private fun handleGenerating(holder: ResultImageViewHolder, image: CreationImage) {
        ALog.i(TAG, "holder: $holder handleGeneratingStatus")
        val content = holder.itemView.findViewById<View>(R.id.image_container)
        content?.gone()

        val imageMask = holder.itemView.findViewById<View>(R.id.image_mask)
        imageMask?.visible()

        val failedMask = holder.itemView.findViewById<View>(R.id.failed_mask)
        failedMask?.gone()

        val compareView = holder.itemView.findViewById<View>(R.id.compare_view)
        compareView?.gone()

        updateStatusText(holder, image)

        val loadingIcon = holder.itemView.findViewById<LottieAnimationView>(R.id.loading_icon)
        // Leaving an already running animation alone keeps repeated progress binds from restarting
        // the loading star.
        if (loadingIcon?.isAnimating == true) return

        val loadingIconV2 = holder.itemView.findViewById<LottieAnimationView>(R.id.loading_icon)
        loadingIconV2?.setAnimation("edit_generating_loading_star.json")

        val loadingIcon2 = holder.itemView.findViewById<LottieAnimationView>(R.id.loading_icon)
        loadingIcon2?.playAnimation()
    }

    /**
     * A Generating entry shows its percentage, and a null progress shows 0%; every other status
     * shows an estimated wait in whole minutes.
     */
    private fun updateStatusText(holder: ResultImageViewHolder, image: CreationImage) {
        val format = if (image.imgStatus == ImageStatus.Generating) {
            val text = holder.itemView.context.getString(R.string.creation_edit_generating)
            String.format(text, "${image.generateProgress ?: 0}%")
        } else {
            // Integer division floors the wait, and max keeps it at least 1: 150000 ms gives
            // 150000/1000/60 = 2, while 30000 ms gives 0, raised to 1, and a null estimate also
            // gives 1.
            val time = max((image.estimatedTimeMs ?: 0L) / 1_000 / 60, 1L)
            val text = holder.itemView.context.getString(R.string.result_inqueue_tip_title)
            String.format(text, "$time")
        }

        holder.itemView.findViewById<BFTextView>(R.id.result_time)?.text =
            format

        val statusText = holder.itemView.context.getString(
            when (image.imgStatus) {
                ImageStatus.Generating -> R.string.generating
                else -> R.string.result_inqueue_tip_detail
            }
        )
        holder.itemView.findViewById<BFTextView>(R.id.generating)?.text =
            statusText
    }

    /**
     * Shows the failed mask and the retry button, stops the loading animation, and hides the
     * image, the compare view and both tips.
     */
    private fun handleFailed(
        holder: ResultImageViewHolder,
        image: CreationImage,
        force: Boolean,
        index: Int
    ) {
        ALog.i(
            TAG,
            "holder: $holder  handleFailedStatus"
        )
        val content = holder.itemView.findViewById<View>(R.id.image_container)
        content?.gone()

        val imageMask = holder.itemView.findViewById<View>(R.id.image_mask)
        imageMask?.gone()

        val failedMask = holder.itemView.findViewById<View>(R.id.failed_mask)
        failedMask?.visible()

        val compareView = holder.itemView.findViewById<View>(R.id.compare_view)
        compareView?.gone()

        val loadingIcon = holder.itemView.findViewById<LottieAnimationView>(R.id.loading_icon)
        loadingIcon?.cancelAnimation()

        val retryButton = holder.itemView.findViewById<ShapeButton>(R.id.retry_button)
        retryButton?.visible()

        // force is true for entries whose status is Failed and false for a failed image load.
        if (force) {
            retryButton?.setDebouncedClickListener {
                hostAbility.onImageClicked(image)
            }
        } else {
            retryButton?.setDebouncedClickListener {
                loadImage(holder, image, index)
            }
        }

        // Runs on every failure, both from binding a Failed entry and from a failed load.
        hostAbility.onItemRemoved(index)

        holder.itemView.findViewById<BFTextView>(R.id.ideal_tip)?.gone()
        holder.itemView.findViewById<BFTextView>(R.id.high_pressure_tip)?.gone()
    }

    /**
     * A null or blank imageUrl returns before any view changes, so the page keeps what it showed.
     * The check reads img.imageUrl, while the request URI comes from getCreationImageUrl().
     */
    private fun loadImage(holder: ResultImageViewHolder, image: CreationImage, index: Int) {
        ALog.i(TAG, "loadImage：$holder imageUrl：${image.img.imageUrl}")
        if (image.img.imageUrl.isNullOrBlank()) return

        val listener = ImageLoadListener(holder, this, image, index)
        // Passing the view's current controller lets Fresco reuse it where it can when a recycled
        // page loads a new image.
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(holder.itemView.findViewById<PhotoDraweeView>(R.id.content)?.controller)
            .setUri(image.getCreationImageUrl())
            .setControllerListener(listener)
            .setAutoPlayAnimations(true)
            .build()

        holder.itemView.findViewById<PhotoDraweeView>(R.id.content)
            ?.setController(controller)

        // Both scale limits are 1.0, and translation and double-tap scaling are turned off.
        holder.itemView.findViewById<PhotoDraweeView>(R.id.content)?.apply {
            setImageBoundsUseView(true)
            maxScaleFactor = 1.0f
            setMinScaleFactor(1.0f)
            setTranslationEnabled(false)
            setDoubleClickScaleEnabled(false)
            setFinalMatrixSetListener(object : MatrixListener {
                override fun onTransform(matrix: Matrix, type: SetType) {
                    when (type) {
                        // A multi-finger scale hides the host's bars and every other attached item,
                        // blocks long-press compare and hides the low-res layer. Any other transform
                        // type (the reset when the image loads, too) undoes all four.
                        SetType.MULTI_FINGER_SCALE -> {
                            // The host calls here are paired: onLoadMore on a pinch and onRetry on
                            // any other transform.
                            hostAbility.onLoadMore()
                            hideOtherItems(holder)
                            isScaling = true
                            holder.itemView.findViewById<SimpleDraweeView>(R.id.low_res_img)
                                ?.alpha = 0f
                        }
                        else -> {
                            hostAbility.onRetry()
                            showAllItems(holder)
                            isScaling = false
                            holder.itemView.findViewById<SimpleDraweeView>(R.id.low_res_img)
                                ?.alpha = 1f
                        }
                    }
                }

                // Defers to the default; only onTransform reacts to transforms.
                override fun onTransformWithOrigin(
                    matrix: Matrix,
                    type: SetType,
                    originMatrix: Matrix
                ) {
                    super.onTransformWithOrigin(matrix, type, originMatrix)
                }
            })
        }

    }

    /**
     * Shows the image container, hides both masks and stops the loading animation. The compare
     * view is left for ImageLoadListener to show or hide once the final image is set. The host's
     * onImageDeleted runs on every bind of a Succeeded entry.
     */
    private fun handleSucceeded(holder: ResultImageViewHolder, image: CreationImage) {
        ALog.i(TAG, "holder: $holder  handleSuccessStatus")
        val content = holder.itemView.findViewById<View>(R.id.image_container)
        content?.visible()

        val imageMask = holder.itemView.findViewById<View>(R.id.image_mask)
        imageMask?.gone()

        val failedMask = holder.itemView.findViewById<View>(R.id.failed_mask)
        failedMask?.gone()

        val loadingIcon = holder.itemView.findViewById<LottieAnimationView>(R.id.loading_icon)
        loadingIcon?.cancelAnimation()

        hostAbility.onImageDeleted(image)
    }

    /**
     * Returns at once if the page is not attached to a RecyclerView, and acts only on the children
     * attached right now, so pages attached later stay visible.
     */
    private fun hideOtherItems(holder: ResultImageViewHolder) {
        val listOfChildViews = holder.itemView.parent as? RecyclerView ?: return
        val viewCount = listOfChildViews.childCount
        for (i in 0 until viewCount) {
            val childAt = listOfChildViews.getChildAt(i)
            if (childAt != holder.itemView) {
                childAt.visibility = View.GONE
            } else {
                childAt.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Makes every attached child visible, including any hidden for reasons other than scaling.
     */
    private fun showAllItems(holder: ResultImageViewHolder) {
        val listOfChildViews = holder.itemView.parent as? RecyclerView ?: return
        val viewCount = listOfChildViews.childCount
        for (i in 0 until viewCount) {
            val childAt = listOfChildViews.getChildAt(i)
            childAt.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the live list size, so the count follows whatever the list holds at the time.
     */
    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ResultImageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * RecyclerView passes an empty payload list for a full bind, and bindItem treats that case as
     * a plain bind.
     */
    override fun onBindViewHolder(
        holder: ResultImageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItem(holder, position, payloads)
    }

    /**
     * viewType is passed through, but createHolder inflates the same layout for every type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultImageViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * Routed through recycleHolder, which also calls the base onViewRecycled.
     */
    override fun onViewRecycled(holder: ResultImageViewHolder) {
        recycleHolder(holder)
    }
}
