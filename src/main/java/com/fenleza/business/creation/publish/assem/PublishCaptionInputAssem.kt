/*
 * Drives the caption area of the publish page. The caption EditText is prefixed by zero-width
 * space placeholders that carry a topic chip span and a co-creator mention span. The area also
 * holds a publish button, a download entry, a recommended-topic list and a sync-comment toggle.
 * State flows from the activity-scoped PublishContentViewModel (selected topic, loading flag,
 * publish content and publish result) through selectSubscribe callbacks, which rebuild the caption
 * or toggle buttons. A fake popup window reports keyboard open and close, and each report runs one
 * of two paired AnimatorSets that shift the container and collapse or expand the topic bar. A
 * process-wide companion cache holds a draft caption, topic and content; it is written on onStart
 * and onStop, read back during initViews, and the publish flow ends by routing home or finishing
 * the activity.
 */
package com.fenleza.business.creation.publish.assem

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CoCreator
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.topic.kotlin.Topic
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.creation.publish.CreationPublishActivity
import com.fenleza.business.creation.publish.R
import com.fenleza.business.creation.publish.TopicChangeListener
import com.fenleza.business.creation.publish.TopicQueryFragment
import com.fenleza.business.creation.publish.ability.PublishContentAbility
import com.fenleza.business.creation.publish.ability.PublishPageAbility
import com.fenleza.business.creation.publish.cell.RecommendTopicCell
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.PublishImageInfo
import com.fenleza.business.creation.publish.span.CoCreatorSpan
import com.fenleza.business.creation.publish.span.TopicSpan
import com.fenleza.business.creation.publish.util.buildCountSpan
import com.fenleza.business.creation.publish.util.trackEvent
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.common.ShapeDrawables
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.download.ResourceSaveHelper
import com.bytedance.flow.butterfly.experiment.HomepageFollowTabExp
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.flow.butterfly.experiment.RememberSyncCommentExperiment
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.scaleTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setLayoutHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.imageviewer.download.ImagePrefetcher
import com.bytedance.flow.butterfly.input.KeyboardFakePopupWindow
import com.bytedance.flow.butterfly.input.requestEditFocus
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.CheckBindMobileResult
import com.bytedance.flow.butterfly.utils.StringUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.firstResourceImage
import com.bytedance.flow.butterfly.utils.largeImageUrl
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.util.resolveColor
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.g.PublishCacheClearEvent
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkPublishedEvent
import com.bytedance.flow.butterfly.livedatabus.event.PublishBackHomeEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.mob.ArtworkMobHelper
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IBindMobileService
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.settings.CreationSettings
import com.bytedance.flow.butterfly.utils.animateMarginTop
import com.bytedance.flow.butterfly.utils.animateTranslationY
import com.bytedance.flow.butterfly.utils.emojiCount
import com.bytedance.flow.butterfly.utils.fadeIn
import com.bytedance.flow.butterfly.utils.fadeOut
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxCheckBox
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.motion.interpolator.TopicAnimatorHolder
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.fenleza.business.creation.publish.PublishResources
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ui.view.utils.ViewVisibilityUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Implements TopicChangeListener so the topic search sheet can push topic changes and
 * keyboard-listening toggles back into this assem.
 */
class PublishCaptionInputAssem : UIContentAssem(), TopicChangeListener {

    /**
     * Opens the detail page of the source artwork and reports the click.
     */
    class SyncCommentClickListener(
        val v: View,
        val assem: PublishCaptionInputAssem,
    ) : View.OnClickListener {

        /**
         * Both branches run the same steps, but the else branch first requires
         * ViewVisibilityUtils.canClick on the bound view v and otherwise ignores the click. The
         * detail page opens only when the first publish item has a source artwork id, while the
         * click event is tracked in either case.
         */
        override fun onClick(view: View?) {
            // Views without an id skip the click check
            if (v.id == View.NO_ID) {
                // The clicked view is expected to be the FrameLayout
                view as FrameLayout
                // With no content or no mobInfo the id is null, so nothing opens, but the event
                // below is still tracked.
                val publishContent = assem.viewModel.getState().publishContent?.firstOrNull()
                val id = publishContent?.mobInfo?.srcArtworkId
                if (id != null) {
                    val artworkService = ServiceLocator.getService(IArtworkDetailService::class)
                    // The vmKey embeds the artwork id, giving each source artwork its own detail
                    // view model key. storedArtwork hands over the srcArtwork already fetched by
                    // getSrcArtwork, which is null if that fetch has not finished. The preview
                    // image view is passed as the shared element for the transition.
                    artworkService?.open(
                        context = AssemProviderUtils.getContext(assem)!!,
                        mode = IArtworkDetailService.OpenMode.Single(
                            vmKey = "artwork_detail_single_for_notice_list_$id",
                            artworkId = id
                        ).apply {
                            this.storedArtwork = assem.srcArtwork
                        },
                        commonInfo = IArtworkDetailService.CommonInfo(
                            fromPage = (AssemProviderUtils.findActivity(assem) as? TuxThemeActivity)?.getPageName(),
                        ),
                        sharedElementView = assem.contentView
                            .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview),
                    )
                }
                // Missing values become 0L so the tracked map always carries both keys, even
                // before srcArtwork has loaded.
                val srcArtworkId = assem.srcArtwork?.artworkId ?: 0L
                val srcArtworkIdAuthorId = assem.srcArtwork?.baseInfo?.creator?.userId ?: 0L
                assem.trackPublishEvent(
                    event = "click_sync_comment_artwork",
                    params = mapOf(
                        "src_artwork_id" to srcArtworkId,
                        "src_artwork_id_author_id" to srcArtworkIdAuthorId
                    )
                )
            } else {
                if (ViewVisibilityUtils.canClick(v)) {
                    // The clicked view is expected to be the FrameLayout
                    view as FrameLayout
                    val publishContent = assem.viewModel.getState().publishContent?.firstOrNull()
                    val id = publishContent?.mobInfo?.srcArtworkId
                    if (id != null) {
                        val artworkService = ServiceLocator.getService(IArtworkDetailService::class)
                        // Same open call as in the NO_ID branch above.
                        artworkService?.open(
                            context = AssemProviderUtils.getContext(assem)!!,
                            mode = IArtworkDetailService.OpenMode.Single(
                                vmKey = "artwork_detail_single_for_notice_list_$id",
                                artworkId = id
                            ).apply {
                                this.storedArtwork = assem.srcArtwork
                            },
                            commonInfo = IArtworkDetailService.CommonInfo(
                                fromPage = (AssemProviderUtils.findActivity(assem) as? TuxThemeActivity)?.getPageName(),
                            ),
                            sharedElementView = assem.contentView
                                .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview),
                        )
                    }
                    val srcArtworkId = assem.srcArtwork?.artworkId ?: 0L
                    val srcArtworkIdAuthorId = assem.srcArtwork?.baseInfo?.creator?.userId ?: 0L
                    assem.trackPublishEvent(
                        event = "click_sync_comment_artwork",
                        params = mapOf(
                            "src_artwork_id" to srcArtworkId,
                            "src_artwork_id_author_id" to srcArtworkIdAuthorId
                        )
                    )

                }
            }

        }
    }


    /**
     * Lives for the whole process, so a draft outlives this assem and is seen by the next publish
     * page that reads it.
     */
    companion object {
        /**
         * Volatile makes a write from one thread visible to reads on other threads.
         */
        @Volatile
        private var cache: PublishCacheData? = null

        /**
         * Runs once, when the companion is first touched, and registers a process-lifetime
         * observer that hands each PublishCacheClearEvent to SyncEventFilter.handleSyncEvent.
         */
        init {
            PublishCacheClearEvent::class.java.observeForever2 { SyncEventFilter.handleSyncEvent(it) }
        }

        fun getCache() = cache

        fun setCache(data: PublishCacheData?) {
            cache = data
        }
    }

    /**
     * Draft snapshot that savePublishCache writes and restoreFromCache reads. The defaults
     * describe an empty caption, no topic and no content.
     */
    data class PublishCacheData(
        val editText: String = "",
        val selectedTopic: Topic? = null,
        val publishContent: List<PublishImageInfo>? = null
    )

    /**
     * Activity scope means every assem on the publish activity shares this view model and its
     * state.
     */
    val viewModel: PublishContentViewModel by assemViewModel(scope = AssemVMScope.Activity)

    /**
     * Resolved lazily from the assem tree under the key publish_page_params. When it is null,
     * every enterType comparison in this class is false, so the page behaves as if it were not
     * entered WithOutRecord.
     */
    private val publishParams: CreationPublishActivity.PublishParams? by DeferredValue(
        true,
        lazyFromAssem(CreationPublishActivity.PublishParams::class.java, "publish_page_params")
    )

    /**
     * Stores the remembered sync-comment checkbox state under remember_sync_comment_check_status.
     */
    private val artworkPrefs: SharedPreferences =
        KevaPreferencesCache.getPreferences(ProcessContext.application(), "publish_artwork_params", false)

    /**
     * The same span objects are reused for every rebuild, so removeSpan in removeTopicSpan and
     * removeMentionSpan finds them by identity.
     */
    private val topicSpan = TopicSpan(null)

    private val mentionSpan = CoCreatorSpan(mutableListOf())

    /**
     * captionShowThreshold is only passed on to buildCountSpan. captionLengthLimit is also
     * compared with the raw text length in afterTextChanged. The defaults are 120 and 200 when the
     * settings config is missing.
     */
    private val captionShowThreshold =
        SettingsManager.obtain(CreationSettings::class.java).config?.publishCaptionShowCountThreshold ?: 120
    private val captionLengthLimit =
        SettingsManager.obtain(CreationSettings::class.java).config?.publishCaptionLengthLimitMax ?: 200

    /**
     * Set only from the over-length result in afterTextChanged. It is one of three conditions in
     * updateButtonVisibility.
     */
    private var isLoading = false
    /**
     * Set in onPublishSuccess. After that, savePublishCache takes its else branch and clears the
     * draft.
     */
    private var hasPublished = false

    /**
     * Whether the first content item has an image. Together with isLoading and hasCheckedItem it
     * decides whether the publish button is enabled.
     */
    private var showPublishButton = true
    private var publishButton: TuxButton? = null

    /**
     * Holds the publish_download_entry view, which moves and fades out while the keyboard panel is
     * shown.
     */
    private var topicPanel: View? = null

    private var captionEditText: EditText? = null

    private var srcArtwork: Artwork? = null
    /**
     * Bumped for each detail request, so getSrcArtwork can discard a response that belongs to an
     * older request.
     */
    private var srcArtworkRequestId = 0

    /**
     * Keyboard height from the last open. It is the start value of the closing offset animation.
     */
    private var panelOffset = 0

    /**
     * Each animation method cancels the other set before starting, so an open and a close never
     * drive the views at the same time.
     */
    private var showAnimatorSet: AnimatorSet? = null

    private var hideAnimatorSet: AnimatorSet? = null

    /**
     * Replaced by the measured height of the topic container each time the panel opens; both
     * animators scale this value by their fraction. It stays 124dp until the first open.
     */
    private var inputPanelHeight = dpToPx(124)

    /**
     * Guards hideInputPanel so that a close animates only after an open.
     */
    private var inputPanelShown = false

    /**
     * True while the topic sheet has switched keyboard listening off through setLoading(false).
     * Both keyboard callbacks return early in that state.
     */
    private var keyboardHidden = false

    /**
     * Largest top margin given to the caption count label, reached when the topic bar is fully
     * collapsed.
     */
    private val topicSlideDistance = dpToPx(35)

    /**
     * Created in initKeyboardListener and hidden in onDestroy.
     */
    private var keyboardStateHelper: KeyboardFakePopupWindow? = null

    /**
     * Guards the placeholder chips. When an edit overlaps a recorded placeholder range, the
     * caption is rebuilt from the view model's current topic and co-creators, so the chip is put
     * back instead of being left half-deleted.
     */
    private val captionWatcher = object : TextWatcher {

        // Ranges recorded in beforeTextChanged. They pile up across changes until an onTextChanged
        // finds no overlap and clears them.
        private var spanStarts = mutableListOf<Int>()
        private var spanEnds = mutableListOf<Int>()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            ALog.d("PublishCaptionInputAssem", "beforeTextChanged：$s")
            // Editable extends Spannable, so both early returns happen only when captionEditText
            // or its text is null.
            val spans = (captionEditText?.text as? Spannable)?.getSpans(
                0, (captionEditText?.text as? Spannable)?.length ?: 0, TopicSpan::class.java
            ) ?: return
            val coCreatorSpans = (captionEditText?.text as? Spannable)?.getSpans(
                0, (captionEditText?.text as? Spannable)?.length ?: 0, CoCreatorSpan::class.java
            ) ?: return
            // Only the first span of each kind is recorded; rebuildCaption adds at most one of
            // each.
            if (spans.isNotEmpty()) {
                val spanStart = captionEditText?.text?.getSpanStart(spans.first()) ?: -1
                spanStarts.add(spanStart)
                val spanEnd = captionEditText?.text?.getSpanEnd(spans.first()) ?: -1
                spanEnds.add(spanEnd)
            }

            if (coCreatorSpans.isNotEmpty()) {
                val spanStart = captionEditText?.text?.getSpanStart(coCreatorSpans.first()) ?: -1
                spanStarts.add(spanStart)
                val spanEnd = captionEditText?.text?.getSpanEnd(coCreatorSpans.first()) ?: -1
                spanEnds.add(spanEnd)
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            ALog.d("PublishCaptionInputAssem", "onTextChanged：$s")
            var removeSpan = false
            for (i in 0 until spanStarts.size) {
                val spanStart = spanStarts[i]
                val spanEnd = spanEnds[i]
                // The test needs a deletion (before > 0) that covers a span's start or end.
                // Example: topic placeholder at [0,1) and a backspace just after it gives start=0
                // and before=1. Then 0 <= 0 and 0+1 > 0, so the caption is rebuilt. Plain typing
                // has before=0 and never matches.
                if (before > 0
                    && ((start <= spanStart && start + before > spanStart)
                        || (start < spanEnd && start + before >= spanEnd))
                ) {
                    removeSpan = true
                    // The watcher detaches itself around rebuildCaption so the setText inside does
                    // not call back into this method.
                    captionEditText?.removeTextChangedListener(this)
                    rebuildCaption()
                    captionEditText?.addTextChangedListener(this)
                    break
                }
            }
            // After a rebuild the recorded ranges are kept; they are cleared only after a change
            // that overlapped nothing.
            if (!removeSpan) {
                spanStarts.clear()
                spanEnds.clear()
            }
            return
        }

        // The over-limit flag goes through the loading argument of updateButtonVisibility, so a
        // caption longer than captionLengthLimit disables publishing. The length counts the
        // placeholders: with both chips present, 199 typed characters give 201, which exceeds the
        // default 200.
        override fun afterTextChanged(s: Editable?) {
            ALog.d("PublishCaptionInputAssem", "afterTextChanged:s = $s")
            val overLimit = (s?.length ?: 0) > captionLengthLimit
            updateButtonVisibility(null, overLimit)
            containerView.findViewById<TuxTextView>(R.id.publish_caption_count)
                ?.text = captionEditText?.text?.let { buildCountSpan(it, captionShowThreshold, captionLengthLimit) }
        }
    }

    /**
     * Created lazily the first time initRecommendTopics binds it.
     */
    private val mobHelper by lazy { ExposureHelper(this, "publish") }

    /**
     * Both callbacks do nothing while the RefDeclareSecondDialog fragment is attached or
     * keyboardHidden is set. This keeps keyboard changes caused by that dialog or by the topic
     * sheet from moving the panel.
     */
    private val keyboardListener = object : KeyboardFakePopupWindow.KeyboardListener {
        override fun onKeyboardClosed() {
            ALog.d("PublishCaptionInputAssem", "keyboardStateListener: onClosed:")
            val existingDialog = AssemProviderUtils.findActivity(this@PublishCaptionInputAssem)?.supportFragmentManager?.findFragmentByTag(
                "RefDeclareSecondDialog"
            )
            if (existingDialog != null && existingDialog.isAdded) return
            if (keyboardHidden) return
            hideInputPanel()
        }

        override fun onKeyboardOpened(keyboardHeight: Int) {
            val existingDialog = AssemProviderUtils.findActivity(this@PublishCaptionInputAssem)?.supportFragmentManager?.findFragmentByTag(
                "RefDeclareSecondDialog"
            )
            if (existingDialog != null && existingDialog.isAdded) return
            if (keyboardHidden) return
            animateInputPanelIn(keyboardHeight)
            // Each keyboard open also reports an editor exposure event with the full caption and
            // its trimmed length.
            val json = viewModel.buildPublishParams(null).apply {
                put("caption", captionEditText?.text?.toString() ?: "")
                put("caption_length", StringUtils.getTextLength(captionEditText?.text?.trim()?.toString() ?: ""))
            }
            trackEvent("expose_publish_caption_editor", json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
        }
    }

    /**
     * PUBLICATION mode lets concurrent first calls each run the initializer, but only one result
     * is kept.
     */
    internal val resourceSaveHelper by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ResourceSaveHelper(downloadHelper)
    }

    private val downloadHelper by lazy {
        DownloadHelper(containerView.context)
    }

    /**
     * Views found by getChildView stay cached for the assem's lifetime, and this class never
     * clears the map.
     */
    private var _viewCache = mutableMapOf<Int, View?>()

    /**
     * 加载已有View缓存
     */
    fun <T : View> getChildView(@IdRes id: Int): T? {
        // A lookup that finds no view is not cached, so later calls search the layout again.
        return _viewCache[id] as? T ?: containerView.findViewById<T>(id)?.also {
            _viewCache[id] = it
        }
    }

    /**
     * Saving on both onStart and onStop keeps the companion draft in step with the caption
     * whenever the page becomes visible or hidden.
     */
    override fun onStart() {
        super.onStart()
        savePublishCache()
    }

    override fun onStop() {
        super.onStop()
        savePublishCache()
    }

    /**
     * The order matters. initViews finds captionEditText and restores any draft before the
     * subscriptions attach. fillArtworkCaption runs last, so when an existing artwork is being
     * edited its caption replaces the restored text.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initViews()
        observePublishState()
        observeSelectedImage()
        observeViewModel()
        initRecommendTopics()
        fillArtworkCaption()
    }

    private fun initViews() {
        publishButton = containerView.findViewById(R.id.publish_btn)
        publishButton?.setIconWidth(dpToPx(24))
        publishButton?.setIconHeight(dpToPx(24))
        // topicPanel holds the download entry view.
        topicPanel = containerView.findViewById(R.id.publish_download_entry)
        initCaptionEditText()
        initPublishButton()
        initDownloadEntry()
        initKeyboardListener()
        initTopicButton()
        initSyncCommentBar()
        restoreFromCache()
    }

    /**
     * Only pages entered WithOutRecord restore a draft. A cached topic wins over the state's
     * topic, and empty content is passed when there is no cache.
     */
    private fun restoreFromCache() {
        if (publishParams?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord) {
            val cache = getCache()
            val selectedTopic = cache?.selectedTopic ?: viewModel.getState().selectedTopic
            viewModel.onTopicChange(selectedTopic)
            viewModel.onImageSelect(cache?.publishContent ?: emptyList(), true)
            captionEditText?.setText(cache?.editText)
            // Deferred with post, so the caret moves after the current setup has finished.
            captionEditText?.post {
                moveCaretToEnd()
            }
        }
    }

    /**
     * Runs on every onStart and onStop. A draft is kept only for pages entered without a record
     * that have not published yet. A topic given by the page schema drops the draft, and so does
     * any other entry type. The caption is stored trimmed, so the placeholder characters are not
     * counted as content worth keeping.
     */
    private fun savePublishCache() {
        if (publishParams?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord && !hasPublished) {
            val schemaModelInternal =
                abilityProvider().getAbility(PublishPageAbility::class.java, null)?.schemaModel
            val selected = schemaModelInternal?.topic

            if (selected != null) {
                setCache(null)
                return
            }
            val publishContent = viewModel.getState().publishContent
            val selectedTopic = viewModel.getState().selectedTopic
            val editText = captionEditText?.text?.toString()?.trim().orEmpty()
            setCache(PublishCacheData(editText, selectedTopic, publishContent))
        } else {
            setCache(null)
        }
    }

    /**
     * Focus is requested only when the first content item already has an image; otherwise the
     * field gives up focus.
     */
    private fun initCaptionEditText() {
        captionEditText = containerView.findViewById(R.id.publish_caption_edit)
        val content = viewModel.getState().publishContent
        val imageInfo = content?.firstOrNull()?.image
        if (imageInfo != null) {
            requestEditFocus(captionEditText)
        } else {
            captionEditText?.clearFocus()
        }
        captionEditText?.addTextChangedListener(captionWatcher)
        val ivRemoveTopic = getChildView<ImageView>(R.id.publish_caption_topic_icon_close)
        getChildView<ImageView>(R.id.publish_caption_topic_icon_close)!!.scaleTouchArea(dpToPx(10))

        // Ignored while loading. Clearing the topic reaches rebuildCaption through the
        // selectedTopic subscription. The tracking call reads selectedTopic after the change has
        // been made.
        ivRemoveTopic?.setDebouncedClickListener {
            if (viewModel.getState().isLoading) {
                return@setDebouncedClickListener
            }
            viewModel.onTopicChange(null)
            val json = viewModel.buildPublishParams(viewModel.getState().selectedTopic)
            trackEvent("click_publish_topic_del", json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
        }

        // Keeps the caret out of the placeholder prefix. On each selection-change event whose
        // start is 0 or 1, the selection start is moved past the placeholders.
        captionEditText?.accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(
                    host: View,
                    eventType: Int
                ) {
                    super
                        .sendAccessibilityEvent(host, eventType)

                    if (eventType ==
                        AccessibilityEvent
                            .TYPE_VIEW_TEXT_SELECTION_CHANGED
                    ) {
                        try {
                            // 光标移动到TopicSpan区域的话，移动光标到topicTag后面
                            if (captionEditText?.selectionStart ==
                                0 ||
                                captionEditText?.selectionStart ==
                                1
                            ) {
                                // preLength counts the placeholders: 1 for a topic span in [0,1),
                                // plus 1 for a mention span touching [0,2). Example with both
                                // chips: caret at 0 becomes 2, and a selection 0..5 becomes 2..5.
                                // With no chips, preLength is 0 and nothing changes.
                                var preLength =
                                    if (captionEditText?.text?.getSpans(
                                            0,
                                            1,
                                            TopicSpan::class.java
                                        )?.isNotEmpty() == true
                                    ) 1 else 0
                                val hasCoCreatorSpan =
                                    captionEditText?.text?.getSpans(
                                        0,
                                        2,
                                        CoCreatorSpan::class.java
                                    )?.isNotEmpty() == true
                                val selectionEnd =
                                    captionEditText?.selectionEnd
                                        ?: return
                                if (hasCoCreatorSpan) {
                                    preLength++
                                }

                                if (preLength == 0) {
                                    return
                                }

                                if (selectionEnd < preLength) {
                                    captionEditText?.setSelection(
                                        preLength
                                    )
                                } else {
                                    captionEditText?.setSelection(
                                        preLength,
                                        selectionEnd
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception thrown while fixing the selection is reported under
                            // dan_author_input_delegate and not rethrown.
                            ApmErrorReporter.reportError(
                                e,
                                "dan_author_input_delegate"
                            )
                        }
                    }
                }
            }
    }

    /**
     * Topic and content changes both rebuild the caption, so the placeholders always match state.
     * The loading flag disables the field while publishing runs.
     */
    private fun observeViewModel() {
        selectSubscribe(viewModel, PublishContentState::selectedTopic) { topic ->
            ALog.d("PublishCaptionInputAssem", "selectedTopic: $topic")
            rebuildCaption()
        }
        selectSubscribe(viewModel, PublishContentState::isLoading) { loading ->
            captionEditText?.isEnabled = !loading
        }

        selectSubscribe(viewModel, PublishContentState::publishContent) { content ->
            if (content == null) return@selectSubscribe
            rebuildCaption()
        }
    }

    /**
     * First strips the old placeholders. It then builds a fresh prefix: one zero-width space
     * carrying topicSpan if a topic is selected, then one carrying mentionSpan if other
     * co-creators exist, followed by the remaining text. The caret moves right once per
     * placeholder and is clamped to the new length. Example: caption "hi" with the caret at 2 and
     * only a topic gives placeholder plus "hi" with the caret at 3.
     */
    fun rebuildCaption() {
        removeTopicSpan()
        removeMentionSpan()
        // Read after the removals, so both the raw text and the caret position exclude the old
        // placeholders. The caret is -1 when there is no field, and then every call below on
        // captionEditText does nothing.
        val captionRawString = captionEditText?.text ?: ""
        val captionCursorPos = captionEditText?.selectionEnd ?: -1
        var newCaretPos = captionCursorPos
        val selectedTopic = viewModel.getState().selectedTopic
        val span = SpannableStringBuilder()
        if (selectedTopic != null) {
            topicSpan.setTopic(selectedTopic)
            // Tapping the chip clears the topic unless loading is in progress. rebuildCaption is
            // called directly here as well as through the selectedTopic subscription.
            topicSpan.bindTouchListener(captionEditText) {
                if (viewModel.getState().isLoading) {
                    return@bindTouchListener
                }
                viewModel.onTopicChange(null)
                rebuildCaption()
                trackEvent(
                    "click_publish_topic_del",
                    viewModel.buildPublishParams(viewModel.getState().selectedTopic),
                    AssemProviderUtils.findActivity(this@PublishCaptionInputAssem)
                )
            }
            span.append('\u200B')
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the placeholder out of the
            // span.
            span.setSpan(topicSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newCaretPos += 1
        }

        val filteredCoCreators = filterOtherCreators(viewModel.getState().publishContent)

        if (filteredCoCreators.isNotEmpty()) {
            mentionSpan.setCoCreators(filteredCoCreators)
            span.append('\u200B')

            // end is the index of the placeholder just added: 0 when there is no topic, 1 after
            // the topic placeholder.
            val end = span.length - 1

            span.setSpan(mentionSpan, end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            newCaretPos += 1
        }
        span.append(captionRawString)
        // setText fires captionWatcher unless the caller has removed it first, as the watcher
        // itself does.
        captionEditText?.setText(span)
        val textLength = captionEditText?.text?.length ?: 0
        if (newCaretPos > textLength) {
            newCaretPos = textLength
        }
        captionEditText?.setSelection(newCaretPos)
    }

    /**
     * Removes the span, then the first zero-width space in the text, whichever chip that character
     * belonged to. removeMentionSpan repeats the same deletion, so calling both clears up to two
     * placeholders.
     */
    private fun removeTopicSpan() {
        val captionText = captionEditText?.text ?: ""
        try {
            captionEditText?.text?.removeSpan(
                topicSpan
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Removing a span leaves the characters unchanged, so this search over the same Editable
        // still finds the placeholder.
        val zeroWidthIndex = captionText.indexOf('\u200B')
        if (zeroWidthIndex != -1) {
            captionEditText?.text?.delete(zeroWidthIndex, zeroWidthIndex + 1)
        }
    }

    private fun removeMentionSpan() {
        val captionText = captionEditText?.text ?: ""
        try {
            captionEditText?.text?.removeSpan(
                mentionSpan
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val zeroWidthIndex = captionText.indexOf('\u200B')
        if (zeroWidthIndex != -1) {
            captionEditText?.text?.delete(zeroWidthIndex, zeroWidthIndex + 1)
        }
    }

    /**
     * Exposure tracking for the recommended topics. Positions map to topic id strings, and an
     * empty string is used for out-of-range indexes. Each id reported as shown that matches a
     * topic item fires expose_candidate_topic.
     */
    private fun initRecommendTopics() {
        val idProvider: (Int) -> String = { index ->
            viewModel.getState().topicItems.getOrNull(index)?.topic?.id?.toString() ?: ""
        }
        mobHelper.bind(
            containerView.findViewById<PowerList>(R.id.publish_recommend_topic_list),
            idProvider,
            { showIds, _, _ ->
                showIds.mapNotNull { showId ->
                    viewModel.getState().topicItems
                        .find { it.topic.id.toString() == showId }
                }.forEach { topicItem ->
                    trackEvent("expose_candidate_topic", viewModel.buildPublishParams(topicItem.topic), AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
                }
            }
        )
    }

    private fun initTopicButton() {
        // The recommended topics are the list's rows.
        selectSubscribe(viewModel, PublishContentState::topicItems) { items ->
            getChildView<PowerList>(R.id.publish_recommend_topic_list)?.state?.refreshData(items)
        }

        // Horizontal, fixed-size list that uses RecommendItemDecoration(8dp) and
        // RecommendTopicCell rows.
        val recyclerView = getChildView<PowerList>(R.id.publish_recommend_topic_list)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(containerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.addItemDecoration(RecommendItemDecoration(dpToPx(8)))
            recyclerView.registerCells(RecommendTopicCell::class.java)
        }

        val topicBtn = getChildView<View>(R.id.publish_topic_btn) as LinearLayout?
        topicBtn?.setDebouncedClickListener {
            if (viewModel.getState().isLoading) return@setDebouncedClickListener
            // Opens the topic search sheet with constTopicItems and passes this assem as its
            // listener, so onTopicChange and setLoading come back here. Clicks are ignored while
            // loading.
            AssemProviderUtils.findActivity(this@PublishCaptionInputAssem)?.supportFragmentManager?.let {
                val topicQueryFragment = TopicQueryFragment()
                topicQueryFragment.setTopics(viewModel.getState().constTopicItems, this)
                topicQueryFragment.show(it, "topic_query_fragment")
                trackEvent("click_publish_topic", viewModel.buildPublishParams(null), AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
            }
        }
    }

    /**
     * Without an activity no keyboard watcher is created, so the panel open and close animations
     * are never triggered.
     */
    private fun initKeyboardListener() {
        val activity = AssemProviderUtils.findActivity(this@PublishCaptionInputAssem) ?: return
        val container = containerView ?: return
        keyboardStateHelper = KeyboardFakePopupWindow(activity, container).apply {
            setListener(keyboardListener)
            show()
        }
        getChildView<ImageView>(R.id.publish_keyboard_btn)?.setDebouncedClickListener {
            KeyboardUtil.showKeyboard(AssemProviderUtils.findActivity(this@PublishCaptionInputAssem), captionEditText)
        }
        getChildView<ImageView>(R.id.publish_keyboard_btn)!!.setScaleOnTouch()
    }

    /**
     * Records the open and the keyboard height. It swaps the keyboard button and the download
     * entry with translation and fade animations, and refreshes the count label. It then runs
     * three animators together for 300ms: container bottom margin from 0 to the keyboard height,
     * topic container height from full to zero, and PublishContentAbility's enter animator when
     * there is one.
     */
    private fun animateInputPanelIn(height: Int) {
        inputPanelShown = true
        panelOffset = height
        getChildView<ImageView>(R.id.publish_keyboard_btn)?.animateTranslationY(dpToPx(-64), 0, 300L)
        getChildView<ImageView>(R.id.publish_keyboard_btn)?.fadeIn(150L)
        topicPanel?.animateMarginTop(0, dpToPx(-68), 300L)
        topicPanel?.fadeOut(150L)
        getChildView<TuxTextView>(R.id.publish_caption_count)?.run {
            text = captionEditText?.text?.let {
                buildCountSpan(it, captionShowThreshold, captionLengthLimit)
            }
        }

        // Cancels a running close so its update listeners stop competing with this animation.
        hideAnimatorSet?.cancel()
        showAnimatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        //展开的动画
        ValueAnimator.ofInt(0, height).apply {
            duration = 300
            addUpdateListener { animation -> (this@PublishCaptionInputAssem)::updateInputPanelOffset.invoke(animation) }
            interpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)
        }.also {
            animators.add(it)
        }
        //消失的动画
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            // Measured now, before this animator shrinks the container, so the close animation can
            // grow it back to the same height.
            inputPanelHeight = getChildView<LinearLayout>(R.id.publish_topic_container)!!.measuredHeight
            addUpdateListener { animation -> (this@PublishCaptionInputAssem)::updateTopicBarHeight.invoke(animation) }
        }.also {
            animators.add(it)
            it.interpolator = TopicAnimatorHolder.getInterpolator()
        }

        // The content ability's enter animator gets the same 300ms so all parts end together. It
        // is left out when the ability is missing.
        abilityProvider().getAbility(PublishContentAbility::class.java, null)?.getEnterAnimator()?.apply {
            duration = 300
        }?.also {
            animators.add(it)
        }

        showAnimatorSet?.playTogether(animators)
        showAnimatorSet?.start()
    }

    /**
     * Mirror of animateInputPanelIn. A keyboard close that was not preceded by an open returns
     * here with no animation.
     */
    private fun hideInputPanel() {
        if (!inputPanelShown) return
        inputPanelShown = false
        getChildView<ImageView>(R.id.publish_keyboard_btn)?.animateTranslationY(0, dpToPx(-64), 300L)
        getChildView<ImageView>(R.id.publish_keyboard_btn)?.fadeOut(150L)
        topicPanel?.animateMarginTop(dpToPx(-68), 0, 300L)
        topicPanel?.fadeIn(150L)
        animateInputPanelOut()
    }

    private fun animateInputPanelOut() {
        showAnimatorSet?.cancel()
        hideAnimatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        // Starts from the last keyboard height and brings the container's bottom margin back to 0.
        ValueAnimator.ofInt(panelOffset, 0).apply {
            duration = 300
            addUpdateListener { animation -> (this@PublishCaptionInputAssem)::updateInputPanelOffset.invoke(animation) }
            interpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)
        }.also {
            animators.add(it)
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animation -> (this@PublishCaptionInputAssem)::updateTopicBarHeight.invoke(animation) }
        }.also {
            it.interpolator = TopicAnimatorHolder.getInterpolator()
            animators.add(it)
        }

        abilityProvider().getAbility(PublishContentAbility::class.java, null)?.getExitAnimator()?.apply {
            duration = 300
        }?.also {
            animators.add(it)
        }

        hideAnimatorSet?.playTogether(animators)
        hideAnimatorSet?.start()
    }

    private fun observePublishState() {
        // The button's loading spinner follows the publishResult async state. Only a success that
        // carries a publishResp goes on to onPublishSuccess.
        viewModel.asyncSubscribe(
            PublishContentState::publishResult,
            onFail = {
                publishButton?.setLoading(false)
            },
            onLoading = {
                publishButton?.setLoading(true)
            },
            onSuccess = { result ->
                publishButton?.setLoading(false)
                result.publishResp?.let { onPublishSuccess(it.artwork, it.isFirstPubilsh, result.commentData) }
            }
        )
    }

    /**
     * Each content change re-checks four things: whether the publish button can be enabled (the
     * first item has an image), download entry visibility, the sync-comment bar with its
     * source-artwork fetch, and the topic container height. The height is reset to WRAP_CONTENT,
     * clearing any fixed height left by the animations.
     */
    private fun observeSelectedImage() {
        selectSubscribe(viewModel, PublishContentState::publishContent) { content ->
            updateButtonVisibility(content?.firstOrNull()?.image != null, null)
            if (content?.firstOrNull()?.image == null) {
                topicPanel?.gone()
            } else {
                topicPanel?.visible()
            }

            if (canSyncComment()) {
                containerView?.findViewById<FrameLayout>(R.id.publish_sync_comment_container)?.visible()
                // getSrcArtwork returns the cached artwork for a matching id, so repeated updates
                // for the same source do not fetch again.
                lifecycleScope.launch {
                    getSrcArtwork()
                }
            } else {
                containerView?.findViewById<FrameLayout>(R.id.publish_sync_comment_container)?.gone()
            }
            containerView?.findViewById<LinearLayout>(R.id.publish_topic_container)?.let {
                it.layoutParams = it.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * A null argument keeps the stored flag, so each caller updates one flag at a time. The button
     * is enabled only when the first item has an image, the caption is within the limit, and
     * hasCheckedItem is false.
     */
    private fun updateButtonVisibility(showButton: Boolean? = null, loading: Boolean? = null) {
        showButton?.let { this@PublishCaptionInputAssem.showPublishButton = it }
        loading?.let { this@PublishCaptionInputAssem.isLoading = it }

        if (showPublishButton && !isLoading && !hasCheckedItem()) {
            publishButton?.enable()
        } else {
            publishButton?.disable()
        }
    }

    private fun initPublishButton() {
        // Pages entered WithOutRecord start with the button disabled until content arrives; other
        // entry types start enabled.
        if (publishParams?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord) {
            publishButton?.disable()
        } else {
            publishButton?.enable()
        }
        publishButton?.setButtonVariant(14)
        publishButton?.textSize = 17.0f
        publishButton?.setTextFontStyle(1082)
        val view = containerView.findViewById<View>(R.id.publish_btn_touch_mask)
        // A separate mask view catches touch-down while some item cannot be published. It shows a
        // toast, using the outpainting text when the first item's last effect is outpainting, and
        // consumes the event; otherwise the touch passes on.
        view?.setOnTouchListener { _, event ->
            if (hasCheckedItem() && event.action == MotionEvent.ACTION_DOWN) {
                val message = if (isOutpaintingEffect()) {
                    ResourceStrings.getString(R.string.publish_outpainting_unavailable)
                } else {
                    ResourceStrings.getString(R.string.publish_unavailable)
                }
                LegacyToast.show(message)
                return@setOnTouchListener true
            } else {
                return@setOnTouchListener false
            }
        }
        // Publishing first goes through the bound-mobile check and starts only on Pass. The
        // service's checkBindMobileCallback is set to null right after the check call returns.
        publishButton?.setDebouncedClickListener {
            ServiceLocator.getService(IBindMobileService::class)?.checkBindMobile(containerView.context) {
                if (it == CheckBindMobileResult.Pass) {
                    startPublish()
                }
            }
            ServiceLocator.getService(IBindMobileService::class)?.checkBindMobileCallback = null
        }
    }

    /**
     * With zero or one item, the declare service decides. A missing service or any answer other
     * than true skips the declaration. With more than one item the declaration is always skipped.
     * When a declaration is needed, declareRef runs it and then publishes with the returned
     * reference image.
     */
    internal fun startPublish() {
        val publishContent = viewModel.getState().publishContent
        val skipDeclare = if ((publishContent?.size ?: 0) <= 1) {
            // The declare service tells whether the first item's reference image still needs a
            // declaration (neither declared nor exempt).
            ServiceLocator.getService(IRefDeclareService::class)
                ?.needDeclare(viewModel.getState().publishContent?.firstOrNull()?.effects.orEmpty()) != true
        } else {
            true
        }
        if (skipDeclare) {
            publishCaption()
            return
        }
        ServiceLocator.getService(IRefDeclareService::class)?.declareRef(
            DeclareScene.PUBLISH,
            viewModel.getState().publishContent?.firstOrNull()?.effects.orEmpty(),
            record = viewModel.getState().publishContent?.firstOrNull()?.record,
            creationImg = viewModel.getState().publishContent?.firstOrNull()?.image
        ) { referenceImage ->
            publishCaption(referenceImage)
        }
    }

    /**
     * Returns the cached source artwork when its id matches. Otherwise it returns null unless
     * there is exactly one item with a non-zero source id. The fetch runs on IO, and only the
     * response to the latest request is kept. Example: calls 1 and 2 start, then response 1
     * arrives while the counter is 2, so it is dropped and null is returned.
     */
    internal suspend fun getSrcArtwork(): Artwork? {
        val parentId = viewModel.getState().publishContent?.firstOrNull()?.mobInfo?.srcArtworkId ?: 0L
        if (srcArtwork != null && srcArtwork?.artworkId == parentId) {
            return srcArtwork
        }
        if ((viewModel.getState().publishContent?.size ?: 0) != 1 || parentId == 0L) {
            return null
        }
        val currentRequestId = ++srcArtworkRequestId
        val response = withContext(Dispatchers.IO) {
            viewModel.getArtworkDetail(currentRequestId, parentId)
        }
        if (response != null) {
            val (requestId, artwork) = response
            // a newer request may have been started meanwhile
            if (srcArtworkRequestId == requestId) {
                srcArtwork = artwork
                return artwork
            }
        }
        return null
    }

    private fun publishCaption(referenceImage: ReferenceImage? = null) {
        KeyboardUtil.hideSoftInput(AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
        val captionText = captionEditText?.text?.toString()?.trim() ?: ""
        val syncTagArtworkId = viewModel.getState().publishContent?.firstOrNull()?.mobInfo?.srcArtworkId ?: 0L

        // If an artwork is being edited, only its caption is updated. Otherwise new artworks are
        // published with a prompt built from the first item's effects, the optional reference
        // image and the sync flag.
        if (viewModel.artwork != null) {
            viewModel.updateArtwork(captionText)
        } else {
            val effects = viewModel.getState().publishContent?.firstOrNull()?.effects
            val prompt = EffectPromptUtils.buildFullPrompt(null, effects, null, effects?.firstOrNull())
            viewModel.publishArtworksV2(prompt, captionText, referenceImage, isSyncCommentChecked())
        }

        // True when any item lists co-creators, including the signed-in user, because
        // filterOtherCreators is not applied here.
        val containMultiRef = viewModel.getState().publishContent?.any {
            !it.coCreators.isNullOrEmpty()
        } ?: false
        // Availability is read from the bar's current visibility, which observeSelectedImage sets
        // from canSyncComment.
        val canSync = getChildView<FrameLayout>(R.id.publish_sync_comment_container)?.visibility == View.VISIBLE
        val syncCommentId = if (isSyncCommentChecked()) syncTagArtworkId else 0L
        trackPublishEvent(
            "click_publish",
            null,
            mapOf(
                "is_contain_gphoto" to if (containMultiRef) 1L else 0L,
                "sync_comment_available" to if (canSync) 1L else 0L,
                "sync_comment_artwork_id" to syncCommentId
            )
        )
        val imgInfo = viewModel.getState().publishContent?.firstOrNull()?.image
        // Only when the box is checked and syncing is possible does an extra post_artwork_comment
        // event describe the comment image and caption. Source-artwork params are added when
        // srcArtwork has loaded.
        if (isSyncCommentChecked()) {
            val json = (srcArtwork?.let { ArtworkMobHelper.buildParams(null, it) } ?: JSONObject()).apply {
                put("comment_image_uri", imgInfo?.img?.imageUri ?: "")
                put("comment_image_id", imgInfo?.imgId ?: 0L)
                put("comment_size", StringUtils.getTextLength(captionText))
                put("emoji_cnt", emojiCount(captionText))
            }
            CommonEventTracker.track("post_artwork_comment", json, context = containerView.context)
        }
    }

    /**
     * Builds the common publish params for the given topic, or for the selected one when topic is
     * null. It adds the trimmed caption and its length, then merges the extra params, which can
     * overwrite those keys.
     */
    private fun trackPublishEvent(event: String, topic: Topic? = null, params: Map<String, Any>? = null) {
        val captionText = captionEditText?.text?.toString()?.trim() ?: ""
        val json = viewModel.buildPublishParams(topic ?: viewModel.getState().selectedTopic).apply {
            put("caption_length", StringUtils.getTextLength(captionText))
            put("caption", captionText)
            params?.forEach { (key, value) ->
                put(key, value)
            }
        }
        trackEvent(event, json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
    }

    /**
     * True when the list is non-empty and any item has canBePublished false. Null or empty content
     * gives false, so this check alone does not block publishing.
     */
    private fun hasCheckedItem(): Boolean = viewModel.getState().publishContent?.takeIf {
        it.isNotEmpty()
    }?.run {
        any { content -> !content.canBePublished }
    } ?: false

    /**
     * Checks only the last effect of the first item.
     */
    private fun isOutpaintingEffect(): Boolean =
        viewModel.getState().publishContent?.firstOrNull()
            ?.effects?.lastOrNull()?.type == EffectType.Outpainting

    private fun initDownloadEntry() {
        topicPanel?.setScaleOnTouch()
        // When the theme attribute does not resolve to a colour, the view keeps its existing
        // background.
        containerView.context.let { ctx ->
            ctx.resolveColor(R.attr.publishDownloadBackground)?.let { color ->
                topicPanel?.background = ShapeDrawables.roundRect(dpToPx(14), color)
            }
        }
        // Ignored while loading. Otherwise it saves every item that has an image through
        // resourceSaveHelper, on the lifecycle scope.
        topicPanel?.setDebouncedClickListener {
            val publishContentState = viewModel.getState()
            if (publishContentState.isLoading) {
                return@setDebouncedClickListener
            }
            val json = viewModel.buildPublishParams(viewModel.getState().selectedTopic)
            trackEvent("click_download", json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
            lifecycleScope.launchSafely {
                resourceSaveHelper.saveCreationImages(
                    containerView.context,
                    viewModel.getState().publishContent?.mapNotNull { it.image }.orEmpty(),
                    this
                )
            }
        }
    }

    private fun initSyncCommentBar() {
        // The experiment supplies the default. When remembering is on, the stored value overrides
        // it.
        var checked = RememberSyncCommentExperiment.isDefaultSelect
        val shouldRemember = RememberSyncCommentExperiment.isSyncCommentRemember
        if (shouldRemember) {
            checked = artworkPrefs.getBoolean("remember_sync_comment_check_status", checked)
        }
        val checkBox = getChildView<TuxCheckBox>(R.id.publish_sync_comment_checkbox)
        checkBox?.isChecked = checked
        val button = getChildView<LinearLayout>(R.id.publish_sync_comment_check_area)
        // The check area and the switch both flip the same checkbox and both persist the new value
        // when remembering is on, but they report different events.
        button?.setOnClickListener {
            val syncCommentBox = getChildView<TuxCheckBox>(R.id.publish_sync_comment_checkbox)
            val nextChecked = !(syncCommentBox?.isChecked ?: false)
            getChildView<TuxCheckBox>(R.id.publish_sync_comment_checkbox)?.isChecked = nextChecked
            if (shouldRemember) {
                artworkPrefs.edit().putBoolean("remember_sync_comment_check_status", nextChecked)
                    .apply()
            }
            trackPublishEvent("click_sync_comment", null, mapOf("action_type" to if (nextChecked) 1 else 0))
        }
        getChildView<FrameLayout>(R.id.publish_sync_comment_switch)?.setOnClickListener {
            val nextChecked = !(checkBox?.isChecked ?: false)
            checkBox?.isChecked = nextChecked
            if (shouldRemember) {
                artworkPrefs.edit().putBoolean("remember_sync_comment_check_status", nextChecked)
                    .apply()
            }
            val json = viewModel.buildPublishParams(null).apply {
                put("is_select", if (nextChecked) 1 else 0)
            }
            trackEvent("click_enable_sync_publish", json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
        }
    }

    /**
     * A ticked box counts only while syncing is possible, so a tick left over from earlier content
     * is ignored.
     */
    private fun isSyncCommentChecked(): Boolean {
        val checkBox = getChildView<TuxCheckBox>(R.id.publish_sync_comment_checkbox)
        return checkBox != null && checkBox.isChecked && canSyncComment()
    }

    /**
     * Requires exactly one item, a non-zero source artwork id and an image resource. Example: two
     * items give false even if both have a source.
     */
    private fun canSyncComment(): Boolean {
        val single = (viewModel.getState().publishContent?.size ?: 0) == 1
        val parentId = viewModel.getState().publishContent?.firstOrNull()?.mobInfo?.srcArtworkId ?: 0L
        val isImg =
            viewModel.getState().publishContent?.firstOrNull()?.image?.resourceType == ResourceType.Image
        return single && parentId != 0L && isImg
    }

    /**
     * Marks the page as published so later savePublishCache calls clear the draft. Without a
     * source animation element from PublishContentAbility it returns early, and no routing or
     * events follow. If params exist and isBack is false it routes home; otherwise it posts
     * PublishBackHomeEvent and finishes the activity. Both paths then post ArtworkPublishedEvent
     * and prefetch the large and blurred image URLs.
     */
    private fun onPublishSuccess(artwork: Artwork, isFirstPublish: Boolean, comment: CommentData?) {
        hasPublished = true
        val params = publishParams
        val backToHome = params != null && !params.isBack
        val sourceAnimElement = abilityProvider().getAbility(PublishContentAbility::class.java, null)
            ?.getSourceAnimElement() ?: return
        val model = HomeSchemaModel(true, isFirstPublish, comment != null, artwork, sourceAnimElement)
        if (backToHome) {
            // With MainTabExp on, a Follow second tab and follow landing wanted, it lands directly
            // on TAB_FOLLOW. Every other case lands on TAB_HOME with TAB_FOLLOW or TAB_INSPIRE as
            // the second tab, chosen by the same follow test.
            val target = if (MainTabExp.get().enable) {
                if (MainTabExp.get().secondTabIsFollow && HomepageFollowTabExp.shouldLandToFollowAfterPublish()) {
                    model.withLandTab(MainTabItem.TAB_FOLLOW)
                } else {
                    val subTab = if (!HomepageFollowTabExp.shouldLandToFollowAfterPublish()) {
                        MainTabItem.TAB_INSPIRE
                    } else {
                        MainTabItem.TAB_FOLLOW
                    }
                    model.withLandTab(MainTabItem.TAB_HOME).withSecondTab(subTab)
                }
            } else {
                val subTab = if (!HomepageFollowTabExp.shouldLandToFollowAfterPublish()) {
                    MainTabItem.TAB_INSPIRE
                } else {
                    MainTabItem.TAB_FOLLOW
                }
                model.withLandTab(MainTabItem.TAB_HOME).withSecondTab(subTab)
            }
            target.routeModel()
            // Comment-success tracking runs only on the route-home path.
            launchSyncComment(comment, artwork)
        } else {
            LiveDataBus.getInstance().with(PublishBackHomeEvent::class.java).post(PublishBackHomeEvent(model))
            AssemProviderUtils.findActivity(this@PublishCaptionInputAssem)?.finish()
        }
        ArtworkPublishedEvent(artwork).postEvent()
        ImagePrefetcher.prefetch(artwork.firstResourceImage?.largeImageUrl, null)
        ImagePrefetcher.prefetch(artwork.extraInfo.blurUrl?.largeImageUrl, null)
    }

    private fun launchSyncComment(comment: CommentData?, publishedArtwork: Artwork): Job =
        lifecycleScope.launch {
            // A null comment means no comment was posted with the artwork, so nothing is tracked.
            if (comment == null) return@launch
            trackCommentPublishSuccess(comment)
        }

    /**
     * The event carries the full caption, its trimmed length, the comment and group ids, the
     * source artwork id, the image id and uri, and sync_type 1.
     */
    internal fun trackCommentPublishSuccess(comment: CommentData) {
        val json = viewModel.buildPublishParams(null)
        json.put("caption", captionEditText?.text?.toString() ?: "")
        json.put("caption_length", StringUtils.getTextLength(captionEditText?.text?.trim()?.toString() ?: ""))
        json.put("group_id", comment.groupId.toString())
        viewModel.getState().publishContent?.firstOrNull()?.mobInfo?.let { parent ->
            json.put("src_artwork_id", parent.srcArtworkId.toString())
        }
        viewModel.getState().publishContent?.firstOrNull()?.image?.let { image ->
            json.put("image_id", image.imgId.toString())
            json.put("image_uri", image.img.imageUri?.toString())
        }
        json.put("comment_id", comment.id.toString())
        json.put("sync_type", 1)
        trackEvent("comment_publish_success", json, AssemProviderUtils.findActivity(this@PublishCaptionInputAssem))
    }

    /**
     * Does nothing when taggedArtwork is null. If no activity is on top of the stack, only the
     * open step is skipped; the click event is tracked either way. The detail page opens on the
     * given comment id.
     */
    internal fun openSyncArtworkDetail(taggedArtwork: Artwork?, comment: CommentData, sourceArtwork: Artwork) {
        val args = taggedArtwork ?: return
        ServiceLocator.getService(IArtworkDetailService::class)?.let { service ->
            val activity = ActivityStack.getTopActivity() ?: return@let
            val mode = IArtworkDetailService.OpenMode.Single(
                "artwork_detail_single_for_notice_list_${args.artworkId}",
                args.artworkId,
                comment.id
            ).apply {
                storedArtwork = args
            }
            val commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = (AssemProviderUtils.findActivity(this@PublishCaptionInputAssem) as? TuxThemeActivity)?.getPageName()
            )
            service.open(activity, mode, commonInfo)
        }
        CommonEventTracker.track(
            "click_sync_comment_bar",
            JSONObject().apply {
                put("src_artwork_id", args.artworkId)
                put("rel_artwork_id", sourceArtwork.artworkId)
            },
            context = containerView.context
        )
    }

    private fun updateInputPanelOffset(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        // The animated value is a pixel margin: 0 when closed, up to the keyboard height when
        // open.
        containerView.setMargins(bottom = animatedValue)
    }

    private fun updateTopicBarHeight(animation: ValueAnimator) {
        // A fraction of 1 gives the full topic container height and no count margin. A fraction of
        // 0 collapses the container and pushes the count down by topicSlideDistance. Example: 0.5
        // with inputPanelHeight 200px gives height 100 and half the slide distance as margin.
        val fraction = animation.animatedValue as Float
        getChildView<LinearLayout>(R.id.publish_topic_container)
            ?.setLayoutHeight((inputPanelHeight * fraction).toInt())
        getChildView<TuxTextView>(R.id.publish_caption_count)
            ?.setMargins(top = ((1.0f - fraction) * topicSlideDistance).toInt())
    }

    /**
     * Only when editing an existing artwork. It fills in the artwork's caption, moves the caret to
     * the end after layout, and selects its first topic; an artwork without topics clears the
     * selection.
     */
    private fun fillArtworkCaption() {
        val artworkValue = viewModel.artwork ?: return
        captionEditText?.setText(artworkValue.baseInfo?.caption ?: "")
        captionEditText?.post { restoreCaretToEnd() }
        viewModel.onTopicChange(
            artworkValue.extraInfo?.topics?.firstOrNull()
        )
    }

    private fun restoreCaretToEnd() {
        captionEditText?.let { it.setSelection(it.length()) }
    }

    private fun moveCaretToEnd() {
        captionEditText?.let { it.setSelection(it.text?.length ?: 0) }
    }

    override fun onDestroy() {
        // Hides the keyboard watcher and detaches the text watcher. The companion draft stays as
        // it was last saved.
        super.onDestroy()
        keyboardStateHelper?.hide()
        captionEditText?.removeTextChangedListener(captionWatcher)
    }

    override fun onTopicChange(topic: Topic, delete: Boolean) {
        // The selectedTopic subscription then rebuilds the caption with the new chip.
        viewModel.onTopicChange(topic, delete)
    }

    /** The topic sheet turns keyboard listening off (false) while it shows, and on again (true). */
    override fun setLoading(enabled: Boolean) {
        keyboardHidden = !enabled
    }

    /**
     * Flattens co-creators across all items and drops those whose id equals the signed-in user's
     * id; with no signed-in user, all are kept. Duplicates are not merged. Example: items [A, me]
     * and [A] give [A, A].
     */
    private fun filterOtherCreators(content: List<PublishImageInfo>?): List<CoCreator> {
        val otherCreators = mutableListOf<CoCreator>()

        content?.forEach { image ->
            val coCreators = image.coCreators ?: return@forEach

            coCreators.forEach { coCreator ->
                val coCreatorId = coCreator.userId
                val currentUserId = AccountManager.getUserId()

                if (currentUserId == null || coCreatorId != currentUserId) {
                    otherCreators.add(coCreator)
                }
            }
        }

        return otherCreators
    }
}
