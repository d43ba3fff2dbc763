/*
 * Displays each MediaModel as one cell of a three-column album grid. It sizes the cell from the
 * screen width, loads a downscaled local thumbnail through Fresco, and, in crop-view mode, draws a
 * numbered selection badge and a "cannot choose" mask. Selection state lives in vm. Clicks add or
 * re-select paths there, or hand the path to albumContentListAbility. Each holder registers one
 * ImageChangedListener with vm, which reads the path back from the image view's tag. So bindItem
 * must set that tag before any change event can reach the holder.
 */
package com.fenleza.business.creation.album.impl.model

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.creation.album.api.AlbumGridConfig
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.assem.AlbumContentListAbility
import com.fenleza.business.creation.album.impl.util.AlbumMonitor
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.json.JSONObject

class AlbumMediaItemBinder(
    private val vm: AlbumViewModel,
    private val albumContentListAbility: AlbumContentListAbility,
    private val selectConfig: AlbumGridConfig?,
    private val itemDecorator: AlbumViewBinder?
) : LayoutViewBinder<MediaModel>(){

    /**
     * Cell height is one third of the screen width minus a 3dp gap, divided by the aspect ratio.
     * For example, a 1080 px screen with 3dp as 9 px gives 357 px at ratio 1 and 178.5 px at ratio
     * 2.
     */
    private val itemSize: Float = (ScreenUtils.getScreenWidth(DisplayUtils.appContext) - DimensionUtils.dpToPx(3)) / 3 / (selectConfig?.aspectRatio ?: 1f)

    override fun getLayoutResId2(): Int {
        return AlbumConstants.AlbumCellTypes.album_image_item
    }

    override fun getItemId2(item: MediaModel): Long {
        // Ids that are not numeric all map to 0, so such items share one id.
        return item.id.toLongOrNull() ?: 0L
    }

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        // Only the height is fixed here, once per holder, and the width comes from the layout. The
        // !! throws if the layout lacks the container.
        holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.album_image_container)!!
            .setViewHeight(itemSize.toInt())
    }

    private fun handleItemClick(context: Context, model: MediaModel, config: AlbumGridConfig?) {
        // Without a config, a click does nothing, and no click event is tracked either.
        config ?: return

        CommonEventTracker.trackWithContext("click_album_image", JSONObject().apply {
            put("sys_img_id", model.id)
        }, context = context)

        // In crop-view mode, a path that is already selected goes to onUrlSelected. A new path is
        // added only while the count is below the maximum. With a maximum of 3 and 3 selected,
        // tapping a fourth image does nothing.
        if (config.enablePhotoToCropView) {
            val imagePath = model.fileLocalUriPath
            if (vm.containsImage(imagePath)) {
                vm.onUrlSelected(imagePath)
            } else {
                if (vm.getSelectedImages().size < config.maxSelectImgCount) {
                    vm.addImage(imagePath)
                }
            }
        } else {
            // The second argument is true only for a FaceMediaModel whose faces list is non-null
            // and non-empty.
            albumContentListAbility.showContent(
                model.fileLocalUriPath,
                (model is FaceMediaModel && model.faces?.isNotEmpty() == true)
            )
        }
    }

    override fun bindItem(holder: KotlinViewHolder, item: MediaModel) {
        currentHolder = holder
        holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.album_image_container)?.setOnClickListener {
            handleItemClick(holder.context, item, selectConfig)
        }

        // The image view's tag records the path it shows, so a rebind with the same path skips
        // reloading. ImageChangedListener also reads this tag to learn which item the holder
        // currently shows.
        if (holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)?.tag != item.fileLocalUriPath) {
            holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)?.tag = item.fileLocalUriPath
            loadImage(holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image), item.fileLocalUriPath)
        }

        // The decorator gets the container after the image and tag are set. It fails with !! if
        // the container is missing.
        itemDecorator?.bindItem(holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.album_image_container)!!, item)
        
        bindSelectionMask(holder, item, selectConfig)
        // Shown time is reported on every bind, including rebinds of the same item.
        if (item is FaceMediaModel) {
            AlbumMonitor.reportFaceAlbumShownTime(selectConfig?.enablePhotoToCropView == true)
        } else {
            AlbumMonitor.reportNormalAlbumShownTime(selectConfig?.enablePhotoToCropView == true)
        }
    }

    private var currentHolder: KotlinViewHolder? = null

    private fun bindSelectionMask(holder: KotlinViewHolder, model: MediaModel, config: AlbumGridConfig?) {
        val enablePhotoToCropView = config?.enablePhotoToCropView == true
        if (enablePhotoToCropView) {
            // The badge container is made visible here. Its selected state and number are filled
            // in by animateSelection just below.
            holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.select_container)?.visible()
            val currentPath = model.fileLocalUriPath

            // On bind, the state is applied without animation, so a recycled cell shows vm's
            // current selection at once.
            animateSelection(holder, currentPath, false, config)

            // The container tag keeps the listener registered with vm for this holder, so it is added only once.
            val container = holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.album_image_container)!!
            // The listener holds the holder rather than the item, so one registration keeps
            // working after the holder is rebound to other items.
            if (container.tag !is ImageChangedListener) {
                container.tag = ImageChangedListener(holder, config).also { vm.addListener(it) }
            }
        } else {
            // With crop-view off, both the badge and the mask stay hidden, and no listener is
            // registered.
            holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.select_container)?.gone()
            holder.containerView?.findViewById<View>(AlbumConstants.AlbumResIds.cannot_choose_mask)?.gone()
        }
    }

    inner class ImageChangedListener(private val holder: KotlinViewHolder, private val config: AlbumGridConfig?): MultiImgViewModel.ImageChangeListener {
        override fun onItemChanged(imgChanged: ImageChangeEvent) {
            // Only the cell whose displayed path equals the changed path animates. Every other
            // registered cell just re-syncs its badge number and mask without animation.
            val itemPath = holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)?.tag as? String ?: ""
            animateSelection(holder, itemPath, imgChanged.path == itemPath, config)
        }
    }

    /**
     * Selected paths are scaled to 1.2 with a badge showing their 1-based position in vm's list.
     * For [a, b, c], path b shows "2". Unselected paths return to scale 1, and their mask shows
     * when the selection is full.
     */
    private fun animateSelection(holder: KotlinViewHolder, currentPath: String, animate: Boolean, config: AlbumGridConfig?) {

        val imageChange = vm.getSelectedImages()

        if (imageChange.contains(currentPath)) {
            if (animate) {
                // The scale-up runs for 150 ms on X and Y together, matching the scale-down below.
                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image), "scaleX", 1f, 1.2f)
                val animator2 = ObjectAnimator.ofFloat(holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image), "scaleY", 1f, 1.2f)
                animatorSet.interpolator = InterpolatorHolder.defaultInterpolator()
                animatorSet.duration = 150
                animatorSet.playTogether(animator1, animator2)
                animatorSet.start()
            } else {
                holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)!!.scaleX = 1.2f
                holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)!!.scaleY = 1.2f
            }
            // A selected cell never shows the mask, even when the limit is reached.
            holder.containerView?.findViewById<View>(AlbumConstants.AlbumResIds.cannot_choose_mask)?.gone()

            holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.select_container)!!.isSelected = true
            holder.containerView?.findViewById<BFTextView>(AlbumConstants.AlbumResIds.select_container_tv)!!.text = (imageChange.indexOf(currentPath) + 1).toString()
            holder.containerView?.findViewById<BFTextView>(AlbumConstants.AlbumResIds.select_container_tv)!!.visible()
        } else {
            if (animate) {
                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image), "scaleX", 1.2f, 1f)
                val animator2 = ObjectAnimator.ofFloat(holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image), "scaleY", 1.2f, 1f)
                animatorSet.interpolator = InterpolatorHolder.defaultInterpolator()
                animatorSet.duration = 150
                animatorSet.playTogether(animator1, animator2)
                animatorSet.start()
            } else {
                holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)!!.scaleX = 1f
                holder.containerView?.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_image)!!.scaleY = 1f
            }
            // The isSelected flag on the badge container drives its selected look, while the
            // number text is hidden.
            holder.containerView?.findViewById<FrameLayout>(AlbumConstants.AlbumResIds.select_container)!!.isSelected = false
            holder.containerView?.findViewById<BFTextView>(AlbumConstants.AlbumResIds.select_container_tv)!!.gone()

            // The check uses equality with the maximum. With a maximum of 9 and 9 selected, every
            // unselected cell is masked, and the masks clear as soon as one image is removed.
            val isLimitReached = config != null && vm.getSelectedImages().size == config.maxSelectImgCount
            holder.containerView?.findViewById<View>(AlbumConstants.AlbumResIds.cannot_choose_mask)!!.apply {
                if (isLimitReached) {
                    this.visible()
                } else {
                    this.gone()
                }
            }

        }
    }

    private fun loadImage(view: SimpleDraweeView?, url: String) {
        view ?: return
        // The caller context separates the two modes. Decoding is resized to 80% of itemSize (357
        // px becomes 285 px square) and uses RGB_565 at 2 bytes per pixel instead of 4. Passing
        // the old controller lets Fresco reuse it for the view.
        view.setController(Fresco.newDraweeControllerBuilder().setCallerContext(if (selectConfig?.enablePhotoToCropView == true) "face_album" else "local_album").setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(parseUri(url))
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(
                    ResizeOptions((itemSize * 0.8).toInt(), (itemSize * 0.8).toInt())
                )
                .setRequestPriority(Priority.HIGH)
                .setImageDecodeOptions(
                    ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build()
                )
                .build()
        ).setOldController(
            view.getController()
        ).build())
    }
}
