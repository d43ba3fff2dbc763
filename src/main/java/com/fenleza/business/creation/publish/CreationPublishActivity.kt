/*
 * Runs the publish page for creations. The activity reads a schema model from its intent extras
 * once, derives fixed page params from it, and pushes topic, artwork and images into a shared
 * PublishContentViewModel. It then builds the assem UI: either the single or the multiple content
 * assem, plus the caption input. It also supplies the page's player, registers itself as the
 * PublishPageAbility provider between onCreate and onDestroy, and routes onStop through a helper
 * that flushes pre-draw listeners.
 */
package com.fenleza.business.creation.publish

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.creation.publish.assem.PublishCaptionInputAssem
import com.fenleza.business.creation.publish.assem.PublishContentAssem
import com.fenleza.business.creation.publish.assem.PublishMultipleContentAssem
import com.fenleza.business.creation.publish.ability.PublishPageAbility
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.fromRecordImagePairs
import com.fenleza.business.creation.publish.model.toPublishImageInfos
import com.bytedance.assem.arch.extensions.assemViewModel
import com.fenleza.business.creation.publish.util.MultiImageGate
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.business.creation.publish.viewmodel.TopicChangeListener
import com.fenleza.fly.roma.ImageWithRecord
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assembleActivity
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.debug.ProjectPreferenceHolder
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.detachProviderWithAbility
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.ProviderExtensions
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreationPublishActivity : TuxThemeActivity(), PublishPageAbility, SimPlayerFactory {

    /**
     * A single controller, bound to the activity lifecycle in onCreate and returned as-is by
     * createFactory, so every caller gets the same player.
     */
    private val player = SimPlayerController()

    /**
     * Published into the assem hierarchy under "publish_page_params" so the assems read the same
     * mode and entry data as the activity.
     */
    data class PublishParams(
        val enterType: PublishActivitySchemaModel.EnterType?,
        val isBack: Boolean,
        val isMultipleMode: Boolean
    ) : AssemHierarchyData

    /**
     * Null when the extra is missing or is not a PublishActivitySchemaModel, because the safe cast
     * yields null instead of throwing.
     */
    private val schemaModelLazy: PublishActivitySchemaModel? by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? PublishActivitySchemaModel
    }

    /**
     * Computed once, so the multiple-mode decision stays fixed for the activity's life and matches
     * between the container visibility in initViews and the assem chosen in assembleUi.
     */
    private val publishParamsLazy: PublishParams by lazy {
        PublishParams(
            enterType = cachedSchemaModel()?.enterType,
            isBack = cachedSchemaModel()?.isBack == true,
            isMultipleMode = isMultipleMode()
        )
    }

    private val contentViewModelLazy = assemViewModel(PublishContentViewModel::class)

    /**
     * If the artwork carries fewer resources than its declared count, the full list is fetched
     * first. For example, 3 loaded resources against a resourceCount of 9 triggers the fetch,
     * while 9 against 9 forwards directly. A null list and a null count both count as 0.
     */
    private fun syncArtwork(artwork: Artwork) {
        val resources = artwork.resourceList
        if ((resources?.size ?: 0) != (artwork.baseInfo.resourceCount ?: 0)) {
            syncMultipleImageWithRequestAllData(artwork)
        } else {
            forwardResources(resources)
        }
    }

    /**
     * An artwork with at least one resource takes precedence over the record images. When both are
     * null or empty, the view model's images are left untouched.
     */
    private fun syncImages(artwork: Artwork?, romaImages: List<ImageWithRecord>?) {
        if (artwork != null && !artwork.resourceList.isNullOrEmpty()) {
            syncArtwork(artwork)
            return
        }
        if (!romaImages.isNullOrEmpty()) {
            syncRomaImages(romaImages)
        }
    }

    private fun syncRomaImages(images: List<ImageWithRecord>) {
        // Pairs each record with its image before conversion. A null conversion result becomes an
        // empty list.
        getContentViewModel().updateImages(fromRecordImagePairs(images.map { it.refRecord to it.image }) ?: emptyList())
    }

    private fun syncMultipleImageWithRequestAllData(artwork: Artwork) {
        // The request runs on the IO dispatcher. Only a non-empty result is forwarded on the main
        // dispatcher; otherwise the artwork's partial list is forwarded instead.
        lifecycleScope.launch(Dispatchers.IO) {
            val allData = getContentViewModel().requestAllArtworkResource(artwork.artworkId)
            if (!allData.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    forwardResources(allData)
                }
            } else {
                forwardResources(artwork.resourceList)
            }
        }
    }

    private fun forwardResources(resources: List<ArtworkResource>?) {
        getContentViewModel().updateImages(toPublishImageInfos(resources) ?: emptyList())
    }

    private fun cachedSchemaModel(): PublishActivitySchemaModel? = schemaModelLazy

    private fun getPublishParams(): PublishParams = publishParamsLazy

    private fun getContentViewModel(): PublishContentViewModel = contentViewModelLazy.value

    /**
     * Starts from the MultiImageGate value. Only local builds consult the preference, and any
     * stored value other than 1 or 2, including the default 0, keeps the gate's value.
     */
    private fun isMultipleMode(): Boolean {
        var multipleSwitch = MultiImageGate.isMultiImageEnabled()
        ServiceLocator.getService(AppInfoService::class)?.let { appInfoService ->
            if (appInfoService.isLocal) {
                val settingsPreferences = ProjectPreferenceHolder.getPreferences()
                // Local builds may override the switch: 1 forces single image, 2 forces multiple images
                when (settingsPreferences.getInt("is_publish_multiple_image", 0)) {
                    1 -> multipleSwitch = false
                    2 -> multipleSwitch = true
                }
            }
        }
        return multipleSwitch
    }

    /**
     * Exactly one content assem is attached, matching the container that initViews left visible,
     * and the caption input assem is always attached.
     */
    private fun assembleUi() {
        assembleActivity {
            hierarchyData<AssemHierarchyData>(this@CreationPublishActivity) {
                data = getPublishParams()
                setName("publish_page_params")
            }
            if (!getPublishParams().isMultipleMode) {
                uiContentAssem(this@CreationPublishActivity) {
                    assemClass(PublishContentAssem::class)
                    containerId(R.id.publish_content_container)
                }
            } else {
                uiContentAssem(this@CreationPublishActivity) {
                    assemClass(PublishMultipleContentAssem::class)
                    containerId(R.id.publish_multiple_content_container)
                }
            }
            uiContentAssem(this@CreationPublishActivity) {
                assemClass(PublishCaptionInputAssem::class)
                containerId(R.id.publish_caption_input_container)
            }
        }
    }

    /**
     * The topic is delivered by casting the view model to TopicChangeListener, so it must
     * implement that interface or the cast throws. The artwork is stored on the view model only
     * for the ArtworkDetail entry type, but images are synced for every entry type.
     */
    private fun applySchemaData() {
        if (cachedSchemaModel()?.topic != null) {
            (getContentViewModel() as TopicChangeListener).onTopicChange(cachedSchemaModel()?.topic)
        }
        if (getPublishParams().enterType == PublishActivitySchemaModel.EnterType.ArtworkDetail) {
            getContentViewModel().artwork = cachedSchemaModel()?.artwork
        }
        syncImages(cachedSchemaModel()?.artwork, cachedSchemaModel()?.imagesWithRecord)
    }

    private fun setupNavBar() {
        findViewById<TuxNavBar>(R.id.publish_nav_bar)?.let { navBar ->
            val actionBuilder = TuxNavBar.NavBarBuilder()
            // The WithOutRecord entry type gets its own close icon; every other type, including a
            // null schema model, uses the default icon.
            val closeResId = if (cachedSchemaModel()?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord) {
                R.drawable.publish_nav_icon_without_record
            } else {
                R.drawable.publish_nav_icon
            }
            val closeAction = NavActionBuilder2()
                .icon(closeResId)
                .enabled(true).onClick {
                    // Closing is ignored while the content state reports loading. Otherwise the
                    // keyboard is hidden before the activity finishes.
                    if (getContentViewModel().getState().isLoading) return@onClick
                    KeyboardUtil.hideSoftInput(this)
                    finish()
                }
            actionBuilder
                .startActions(closeAction)
                .let { navBar.setNavActions(it); navBar.setNavBackground(getColor(R.color.publish_nav_bar_background)) }
        }
    }

    private fun adjustPlaceholderHeight() {
        findViewById<View>(R.id.publish_status_bar_placeholder)?.let {
            // Sizes the placeholder view to the status bar height so content starts below it.
            it.layoutParams?.height = ScreenUtils.statusBarHeight
        }
    }

    /**
     * Schema data is applied before assembleUi, so the view model already holds the topic, artwork
     * and images when the assems are built.
     */
    override fun initViews() {
        findViewById<View>(R.id.publish_content_container)?.visibility = if (getPublishParams().isMultipleMode) View.GONE else View.VISIBLE
        findViewById<View>(R.id.publish_multiple_content_container)?.visibility = if (getPublishParams().isMultipleMode) View.VISIBLE else View.GONE
        applySchemaData()
        adjustPlaceholderHeight()
        setupNavBar()
        assembleUi()
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_creation_publish
    }

    override fun getPageName(): String {
        return "publish"
    }

    /**
     * Exposes the same lazily read schema model through PublishPageAbility.
     */
    override val schemaModel: PublishActivitySchemaModel? get() = cachedSchemaModel()

    override fun createFactory(): SimPlayerController = player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player.bindLifecycle(this)
        // Tags stay-time tracking with "edit" for the ArtworkDetail entry type and "new" for any
        // other type, including a missing schema model.
        getStayTimeParams().extraParams.put("page_status", if (cachedSchemaModel()?.enterType == PublishActivitySchemaModel.EnterType.ArtworkDetail) "edit" else "new")
        // Registers this activity as the PublishPageAbility provider for its activity provider.
        // onDestroy detaches it before calling super.
        PublishPageAbility::class.attachProviderWithAbility(ProviderExtensions.getActivityProvider(this),
            this
        )
    }

    override fun onDestroy() {
        PublishPageAbility::class.detachProviderWithAbility(ProviderExtensions.getActivityProvider(this))
        super.onDestroy()
    }

    /**
     * super.onStop is not called here directly; it runs exactly once, through onStopInternal
     * inside dispatchPreDrawOnStop.
     */
    override fun onStop() {
        dispatchPreDrawOnStop(this)
    }

    /**
     * Gives the companion helper access to the superclass onStop, which it could not call on the
     * activity from outside.
     */
    fun onStopInternal() = super.onStop()

    companion object {
        // Stops the activity, then flushes pending pre-draw listeners to avoid enter transition crashes
        fun dispatchPreDrawOnStop(activity: CreationPublishActivity) {
            activity.onStopInternal()
            // The pre-draw dispatch runs only when the optimizer has a context and the SDK level
            // is at least Lollipop. Any throwable it raises is swallowed so the stop completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }
}
