/*
 * Shows creator or co-creator avatars on an artwork detail cell and routes their clicks, long
 * presses and releases. bindAvatars picks one creator slot or two co-creator slots by artwork
 * type. bindAvatar stores each slot's CoCreatorAvatarItem as a view tag, which the click and touch
 * handlers read back. A long press calls the listener from setOriginAvatarLongTopListener with
 * true and records whether it was handled; the following up or cancel then calls it with false.
 * Avatar clicks and touches first turn off long press on the nearest ArtworkDetailPinchLayout
 * ancestor.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.edu.common.roma.util.SchemeOpener
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.utils.getCreatorDisplayName
import com.bytedance.flow.butterfly.utils.getCreatorUserId
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.utils.isSpecialUserId
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.databinding.ArtworkDetailAiSelfLayoutBinding
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailImageItem
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView

class ArtworkDetailAISelfShowView : RelativeLayout {
    
    companion object {
        // 通用的pinchLayout获取方法
        private fun pinchLayoutOf(view: ArtworkDetailAISelfShowView): ArtworkDetailPinchLayout? = view.getPinLayout()
        
        // 通用的共创头像点击处理
        private fun handleCoCreatorClick(view: ArtworkDetailAISelfShowView, item: ArtworkDetailImageItem) {
            view.onCoCreatorAvatarClick(item)
        }
        
        // 原作头像长按处理
        private fun onAvatarLongClick(view: ArtworkDetailAISelfShowView, avatarView: View): Boolean {
            // Without an item tag from bindAvatar, the long click is not consumed.
            val avatarData = avatarView.getTag(HomeResources.ViewIds.coCreatorItemTag) as? CoCreatorAvatarItem
                ?: return false
            val callback = view.longTapListener
            // A missing listener counts as unhandled. The result is stored so the touch handler
            // knows whether to send the matching release.
            val handled = if (callback != null) callback(avatarView, avatarData, true) else false
            avatarView.setTag(HomeResources.ViewIds.coCreatorHandledTag, handled)
            return handled
        }
        
        // 原作头像触摸处理
        private fun onAvatarTouch(view: ArtworkDetailAISelfShowView, avatarView: View, event: MotionEvent): Boolean {
            // Runs for every touch event, so any contact with an avatar turns off the pinch
            // layout's long press.
            pinchLayoutOf(view)?.longPressEnable = false
            
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val avatarData = avatarView.getTag(HomeResources.ViewIds.coCreatorItemTag) as? CoCreatorAvatarItem
                        ?: return false
                    
                    // Only a long press that the listener reported as handled gets the release
                    // call. The flag is then cleared, so a second up or cancel does not repeat the
                    // call.
                    val handled = avatarView.getTag(HomeResources.ViewIds.coCreatorHandledTag) == true
                    if (!handled) return false
                    
                    view.longTapListener?.invoke(avatarView, avatarData, false)
                    avatarView.setTag(HomeResources.ViewIds.coCreatorHandledTag, false)
                }
            }
            // Returning false leaves the event to the view's own touch handling, which is what
            // fires the long click listener.
            return false
        }
    }
    
    /**
     * Avatar data bound to a slot and handed to the long tap listener.
     */
    class CoCreatorAvatarItem(
        val userId: Long,
        val nickname: String,
        val digitalAvatar: Image?
    )
    
    /**
     * Inflates into this view with attachToRoot true. As a property initializer, it runs before
     * the constructor body that uses the image views.
     */
    private val binding =
        ArtworkDetailAiSelfLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(HomeResources.LayoutIds.artworkDetailAiSelf, this, true)
        )
    
    /**
     * Receives the pressed view and its item, plus true on long press or false on release, and
     * returns whether it handled the press.
     */
    private var longTapListener: ((View, CoCreatorAvatarItem, Boolean) -> Boolean)? = null
    fun setOriginAvatarLongTopListener(listener: (View, CoCreatorAvatarItem, Boolean) -> Boolean) {
        this.longTapListener = listener
    }
    
    private var pinchLayout: ArtworkDetailPinchLayout? = null
    /**
     * Caches found views by id; ids that are not found are not cached and are looked up again on
     * each call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only these three image views get long tap and touch handling; the avatar slots get their
        // click listeners in bindAvatars.
        setupLongTap(binding.imageView1)
        setupLongTap(binding.imageView2)
        setupLongTap(binding.imageView3)
    }
    
    /**
     * Caches the first ArtworkDetailPinchLayout ancestor. While none is found, the walk repeats on
     * every call; once one is found, it is kept.
     */
    private fun getPinLayout(): ArtworkDetailPinchLayout? {
        if (pinchLayout == null) {
            var parent = parent
            while (parent != null) {
                parent = if (parent is ArtworkDetailPinchLayout) {
                    pinchLayout = parent
                    break
                } else {
                    parent.parent
                }
            }
        }
        return pinchLayout
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongTap(avatarView: SimpleDraweeView) {
        avatarView.setOnLongClickListener { view ->
            onAvatarLongClick(this, view)
        }
        avatarView.setOnTouchListener { view, event ->
            onAvatarTouch(this, view, event)
        }
    }
    
    private fun getViewById(viewId: Int): View? {
        return viewCache[viewId] ?: run {
            val view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
            view
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    fun bindAvatars(item: ArtworkDetailImageItem, slideCallback: (clickOriginAvatar: Boolean) -> Unit) {
        // Group photos show the two co-creator slots; any other artwork type shows the creator in
        // the single slot.
        if (item.resource.getArtworkType() == ArtworkType.GroupPhoto) {
            getViewById(HomeResources.ViewIds.avatarSingle)?.gone()
            getViewById(HomeResources.ViewIds.avatarDoubleOne)?.visible()
            getViewById(HomeResources.ViewIds.avatarDoubleTwo)?.visible()
            
            // Co-creators without a digital avatar are dropped, and a missing nickname becomes an
            // empty string.
            val coCreatorAvatars = item.resource.imageResource
                ?.coCreators
                ?.mapNotNull { coCreator ->
                    coCreator.digitalAvatar?.let {
                        CoCreatorAvatarItem(
                            userId = coCreator.userId,
                            nickname = coCreator.nickname ?: "",
                            digitalAvatar = it
                        )
                    }
                }
            
            // The first and last remaining co-creators fill the two image views. A single
            // co-creator therefore appears in both, and a null or empty list leaves neither with
            // an item.
            bindAvatar(binding.imageView2, coCreatorAvatars?.firstOrNull())
            bindAvatar(binding.imageView3, coCreatorAvatars?.lastOrNull())
            
            // The first slot's click passes true to slideCallback, while the second slot's click
            // opens the co-creator's profile.
            getViewById(HomeResources.ViewIds.avatarDoubleOne)?.let { avatarView ->
                avatarView.setDebouncedClickListener {
                    pinchLayoutOf(this)?.longPressEnable = false
                    slideCallback.invoke(true)
                }
            }
            
            getViewById(HomeResources.ViewIds.avatarDoubleTwo)?.let { avatarView ->
                avatarView.setDebouncedClickListener {
                    pinchLayoutOf(this)?.longPressEnable = false
                    handleCoCreatorClick(this, item)
                }
            }
        } else {
            getViewById(HomeResources.ViewIds.avatarSingle)?.visible()
            getViewById(HomeResources.ViewIds.avatarDoubleOne)?.gone()
            getViewById(HomeResources.ViewIds.avatarDoubleTwo)?.gone()
            
            // Pairs the creator's id and display name with the item's preview image instead of a
            // digital avatar.
            val originAvatarItem = CoCreatorAvatarItem(
                userId = item.artwork.getCreatorUserId(),
                nickname = item.artwork.getCreatorDisplayName(),
                digitalAvatar = item.previewImage
            )
            bindAvatar(binding.imageView1, originAvatarItem)
            
            getViewById(HomeResources.ViewIds.avatarSingle)?.let { avatarView ->
                avatarView.setDebouncedClickListener {
                    pinchLayoutOf(this)?.longPressEnable = false
                    slideCallback.invoke(false)
                }
            }
        }
    }
    
    /**
     * Loads the avatar at small size, or calls setImageURI when no item is given. The tag is
     * written in both cases, including null, so the handlers never read the previous bind's item.
     */
    private fun bindAvatar(imageView: SimpleDraweeView, coCreator: CoCreatorAvatarItem?) {
        if (coCreator != null) {
            ImageLoader.showImage(
                imageView,
                coCreator.digitalAvatar,
                ImageType.SMALL
            )
        } else {
            imageView.setImageURI("")
        }
        imageView.setTag(HomeResources.ViewIds.coCreatorItemTag, coCreator)
    }
    
    /**
     * Stops without reporting or navigating for special user ids and for official artworks.
     * Otherwise it logs the click and then opens the co-creator's home page.
     */
    private fun onCoCreatorAvatarClick(item: ArtworkDetailImageItem) {
        // The co-creator shown in the second slot, as bindAvatar stored it on the view.
        val coCreator = binding.imageView3.getTag(HomeResources.ViewIds.coCreatorItemTag) as? CoCreatorAvatarItem
            ?: return
        
        val userId = coCreator.userId
        if (userId.isSpecialUserId()) return
        
        val userIdStr = userId.toString()
        if (userIdStr.isEmpty()) return
        
        if (item.artwork.isOfficial()) return
        
        // The report takes the numeric id, while the scheme takes its string form.
        ArtworkDetailReporter.reportProfileClick(context, "artwork_cocreator_avatar", userId, item.artwork)
        SchemeOpener.open(UserHomePageSchemeModel(userIdStr), context)
    }
}
