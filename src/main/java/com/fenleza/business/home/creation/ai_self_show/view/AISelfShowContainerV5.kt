/*
 * Shows a pager of the user's generated creation records, a cutout avatar image and a create card
 * that opens an avatar creation dialog. update() keeps records whose first image has a still or
 * animated-cover URL, turns them into PagerItems and binds them to the pager with the fixed
 * CREATED_WITH_ASSETS state, then loads the avatar and starts the loading spinner. Selecting a
 * page sends an exposure event for its record, and tapping a page opens that record's preview
 * page, animating from the pager's bounds. The creation dialog is fetched once per container, and
 * its dismiss callback replays the avatar animation.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.pager.PagerItem
import com.fenleza.business.home.creation.ai_self_show.pager.AISelfShowViewPager
import com.fenleza.business.home.creation.tab.utils.CreationBorderAvatarUtil
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.tux.input.TuxTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AISelfShowContainerV5(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), AISelfShowView3 {

    /**
     * Inflation must come first, because setupPager and the create card look up views inside this
     * layout; if they ran earlier, the null-safe lookups would attach no listeners.
     * avatarCreationDialog is initialised after this block, in declaration order, but it is only
     * read when the click lambda runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.home_ai_self_show_container_3, this, true)
        setupPager()
        findViewById<CardView>(R.id.cv_create)?.setDebouncedClickListener {
            openAvatarCreationDialog()
        }
    }

    private fun setupPager() {
        findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show)?.onItemClick = { item ->
            onMainImageClick(item)
        }
        // 监听滑动
        findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show)?.getViewPager()?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // The record is read from the pager's current item rather than from position, and
                // a null record sends no event.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    handleRecordSelected(
                        findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show)?.currentItem?.record
                    )
                }
            }
        )
    }

    /**
     * template_id falls back to 0 when the list is null or empty, and image_type is 2 for a video
     * image and 1 otherwise. For example, templateId [42] with a video first image gives
     * template_id 42 and image_type 2.
     */
    private fun handleRecordSelected(findRecord: CreationRecord?) {
        if (findRecord == null) return
        val findImage: CreationImage? = findRecord.creationImgs.firstOrNull()
        val eventMap = mapOf(
            "work_id" to findRecord.workId,
            "record_id" to findRecord.recordId,
            "image_uri" to findImage?.img?.imageUri,
            "template_id" to (findRecord.templateId?.firstOrNull() ?: 0L),
            "image_id" to findImage?.imgId,
            "image_type" to if (findImage.isVideoCreationImage()) 2 else 1,
        )
        val json = JSONObject(eventMap)
        CommonEventTracker.trackWithContext("expose_generated_image", json, context)
    }

    /**
     * URI of the last avatar load that was started, so a repeated update with the same URI skips
     * reloading.
     */
    private var cutAvatarUri: String? = null

    /**
     * A record passes the filter if its first image has either URL. PagerItem prefers the animated
     * cover, so a record with an empty still URL but a cover URL shows the cover. A null response
     * or null records binds an empty list.
     */
    override fun update(homeInfo: HomeV2Response?) {
        val newList = homeInfo?.records
            ?.filter { record ->
                val first: CreationImage? = record.creationImgs.firstOrNull()
                val imageUrl = first?.img?.imageUrl.orEmpty()
                val videoUrl = first?.video?.animateCover?.imageUrl.orEmpty()
                imageUrl.isNotEmpty() || videoUrl.isNotEmpty()
            }
            ?.mapNotNull { record ->
                val creationImage: CreationImage? = record.creationImgs.firstOrNull()
                val imageId: Image? = creationImage?.img
                val animateCover: Image? = creationImage?.video?.animateCover
                val preferredImage = animateCover ?: imageId
                preferredImage?.let {
                    PagerItem(
                        mainImage = it,
                        record = record,
                    )
                }
            }
            ?: emptyList()

        findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show)?.bindImageList(
            state = state,
            images = newList,
        )

        // The avatar is loaded before the spinner starts, but it finishes asynchronously.
        setCutAvatar(homeInfo)

        // This runs on every update and sets the create card's text to the creating string.
        showLoadingAnimation()
    }

    private fun setCutAvatar(homeInfo: HomeV2Response?) {
        val newUri = homeInfo?.avatar?.cutoutAvatar?.imageUri
        // The load is skipped only for the same non-null URI. With a null URI it carries on, and
        // the coroutine then returns early because there is no cutout avatar.
        if (cutAvatarUri != null && cutAvatarUri == newUri) return

        // Nothing loads if the view has no lifecycle owner yet, and cutAvatarUri is not
        // recorded in that case.
        val owner = findViewTreeLifecycleOwner() ?: return
        // The URI is stored before the coroutine finishes, so updates arriving during a load do
        // not start a second load.
        cutAvatarUri = newUri

        // The coroutine is tied to the owner's lifecycle, so it is cancelled along with that
        // lifecycle.
        owner.lifecycleScope.launchSafely {
            val cutoutAvatar = homeInfo?.avatar?.cutoutAvatar ?: return@launchSafely
            // The bitmap is fetched on the IO dispatcher. withContext then returns to
            // lifecycleScope's main dispatcher, so the ImageView is set on the UI thread.
            val bitmap = withContext(Dispatchers.IO) {
                with(CreationBorderAvatarUtil) { cutoutAvatar.getCutAvatar() }
            }
            findViewById<ImageView>(R.id.iv_avatar)?.setImageBitmap(bitmap)

            // The click listener is reinstalled on each successful load. It routes to avatar
            // management and tracks the click.
            findViewById<ImageView>(R.id.iv_avatar)?.setDebouncedClickListener {
                DigitalAvatarManageSchemeModel(null, null, null).routeModel(context)
                CommonEventTracker.trackWithContext("click_ai_avatar_manage", context = context)
            }
        }
    }

    private fun onMainImageClick(item: PagerItem?) {
        // A tap on an item without a record is ignored.
        val record = item?.record ?: return
        trackBannerClick(
            record.workId,
        )
        ServiceLocator.getService(IRecordService::class)?.openPreviewPage(
            context,
            IRecordService.RecordPreviewEnterParams(
                defaultData = RecordHistoryCardData(
                    coverImg = record.creationImgs.firstOrNull(),
                    relatedRecord = record,
                ),
                sourceRect = TransitionUtils.getViewRect(findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show) ?: this),
            ),
        )
    }

    private fun trackBannerClick(workId: Long?) {
        val map = mapOf(
            "button_type" to "work_banner_image",
            "work_id" to workId,
        )
        val json = JSONObject(map)
        CommonEventTracker.trackWithContext("click_banner_work", json, context)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The visibility is passed to the pager explicitly, on top of the usual effect on its
        // children.
        findViewById<AISelfShowViewPager>(R.id.vp_ai_self_show)?.setVisibility(visibility)
    }

    private fun showLoadingAnimation() {
        findViewById<ImageView>(R.id.iv_create_loading)?.visible()
        findViewById<ImageView>(R.id.iv_create_loading)?.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.rotate)
        )
        findViewById<TuxTextView>(R.id.tv_create)?.text = context.getString(R.string.home_creating)
    }
    /**
     * Fetched once per instance. If the service is absent this is null, and the create card then
     * only tracks its click.
     */
    private val avatarCreationDialog = ServiceLocator.getService(PromptInoutService::class)?.getAvatarCreationDialog()?.also {
        it.setDismissCallback(MainRefreshAction)
    }

    /**
     * Always reports assets already created, and update passes this state to the pager.
     */
    override val state: AISelfShowState get() = AISelfShowState.CREATED_WITH_ASSETS

    /**
     * 打开创建弹窗
     */
    private fun openAvatarCreationDialog() {
        CommonEventTracker.trackWithContext("click_prompt_edit", context = context)
        // The click is tracked first. If there is no fragment activity, the dialog is not shown.
        avatarCreationDialog?.showCreationEntrance(CreationEntranceType.DIGITAL_AVATAR, context.findFragmentActivity()?.supportFragmentManager ?: return)
    }

    var getPicDetailOffset: (() -> Int)? = null

    /**
     * A single shared object serves as the dismiss callback for every container's dialog.
     */
    private object MainRefreshAction : (() -> Unit) {
        override fun invoke() {
            AvatarAnimLauncher.playAvatarAnimation()
        }
    }
}
