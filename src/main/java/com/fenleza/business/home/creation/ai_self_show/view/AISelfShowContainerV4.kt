/*
 * Shows the home-screen card for the created-but-no-assets state: it inflates its layout, lets the
 * prompt-edit card open a digital avatar creation entrance, and on each update loads the cutout
 * avatar and shows a loading indicator. One creation navigator is fetched at construction and
 * shared by the click handler and its dismiss callback. Each update runs the avatar load first and
 * then the loading state. The avatar load skips unchanged URIs, decodes on the IO dispatcher
 * within the view tree's lifecycle scope, then sets the image and attaches a click that opens
 * avatar management.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.utils.CreationBorderAvatarUtil
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.CreationNavigator
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.input.TuxTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AISelfShowContainerV4(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AISelfShowView3 {

    /**
     * Fixed value, whatever response update receives.
     */
    override val state: AISelfShowState
        get() = AISelfShowState.CREATED_NO_ASSETS

    /**
     * Fetched once in init; stays null when the service locator yields no service, and then a
     * click only records the tracking event.
     */
    private val avatarCreationDialog: CreationNavigator?

    init {
        // Must run before any findViewById call, since every view lookup here depends on this
        // layout.
        inflate(context, HomeResources.LayoutIds.aiSelfShowContainerV4, this)

        findViewById<CardView>(HomeResources.ViewIds.promptEditCard)?.setDebouncedClickListener {
            openAvatarCreationDialog()
        }

        val promptInoutService = ServiceLocator.get(PromptInoutService::class)
        avatarCreationDialog = promptInoutService?.getAvatarCreationDialog()
        // Closing the creation dialog triggers the avatar animation.
        avatarCreationDialog?.setDismissCallback({
            AvatarAnimLauncher.playAvatarAnimation()
        })
    }

    private fun showLoadingState() {
        findViewById<ImageView>(HomeResources.ViewIds.loadingIcon)?.visible()
        // Runs on every update, so the animation is started again each time.
        findViewById<ImageView>(HomeResources.ViewIds.loadingIcon)?.startAnimation(AnimationUtils.loadAnimation(context, HomeResources.AnimIds.loading))
        findViewById<TuxTextView>(HomeResources.ViewIds.loadingText)?.text = context.getString(HomeResources.StringIds.loadingHint)
    }

    private fun openAvatarCreationDialog() {
        CommonEventTracker.trackWithContext(event = "click_prompt_edit", context = context)
        // With a null navigator the safe call skips argument evaluation; with no fragment activity
        // the elvis return leaves before showCreationEntrance runs.
        avatarCreationDialog?.showCreationEntrance(
            entranceType = CreationEntranceType.DIGITAL_AVATAR,
            fragmentManager = context?.findFragmentActivity()?.supportFragmentManager ?: return
        )
    }

    /**
     * Null until a load is started; a null image URI is never remembered, so each update with a
     * null URI passes the check again.
     */
    private var lastImageUri: String? = null

    private fun setCutAvatar(homeRes: HomeV2Response?) {
        val img = homeRes?.avatar?.cutoutAvatar?.imageUri
        // Skip reloading when the cutout avatar has not changed
        if (lastImageUri == null || lastImageUri != img) {
            // Without an attached view tree there is no lifecycle owner, so nothing loads and the
            // URI is left unrecorded so that a later update with the same URI can load it.
            val owner = findViewTreeLifecycleOwner() ?: return
            // Recorded before the coroutine starts, so an identical URI arriving while the decode
            // is still running is skipped.
            lastImageUri = img
            owner.lifecycleScope.launchSafely {
                // Reads the response captured at launch, not a later one.
                val resolvedImage = homeRes?.avatar?.cutoutAvatar ?: return@launchSafely
                // Bitmap decoding runs off the main thread; the view is updated after switching
                // back to the scope's context.
                val bitmap = withContext(Dispatchers.IO) {
                    with(CreationBorderAvatarUtil) { resolvedImage.getCutAvatar() }
                }
                findViewById<ImageView>(HomeResources.ViewIds.cutAvatarImage)?.setImageBitmap(bitmap)
                // The listener is attached only after a load reaches this point, and each later
                // load replaces it.
                findViewById<ImageView>(HomeResources.ViewIds.cutAvatarImage)
                    ?.setDebouncedClickListener {
                        DigitalAvatarManageSchemeModel(null, null, null).routeModel(
                            context = context
                        )
                        CommonEventTracker.trackWithContext(
                            event = "click_ai_avatar_manage",
                            context = context
                        )
                    }
            }
        }
    }

    override fun update(response: HomeV2Response?) {
        setCutAvatar(response)

        // Called after the asynchronous avatar load starts, so the indicator appears at once;
        // nothing in this class hides it again.
        showLoadingState()
    }
}
