/*
 * Runs the title bar of an artwork preview screen. It places the nav bar below the status bar and
 * sets a back action, plus a "more" action when the enter params ask for reporting. It registers
 * itself as the activity-scoped PreviewTitleBarAbility so other assems can hide or show the bar.
 * The "more" action opens an action sheet, built on first use, holding a dislike option from
 * feedback settings and the report items. Report and dislike events for this artwork proceed the
 * content and dismiss the preview, and logJsonHolder supplies shared tracking fields to the report
 * items and the dislike click.
 */
package com.fenleza.business.home.preview.assem

import android.view.View
import butterfly.api.community.settings.kotlin.FeedArtworkDetail
import butterfly.api.community.settings.kotlin.FeedbackDetail
import butterfly.api.community.settings.kotlin.FeedbackGroupOption
import butterfly.api.community.settings.kotlin.FeedbackGroupType
import butterfly.api.community.settings.kotlin.FeedbackType
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.business.home.preview.ArtworkPreviewEnterParams
import com.fenleza.business.home.preview.ability.ArtworkPreviewAbility
import com.fenleza.business.home.preview.ability.ArtworkPreviewContentAbility
import com.fenleza.business.home.preview.report.ReportActionSheetBuilder
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.record.PreviewTitleBarAbility
import com.bytedance.flow.butterfly.service.TemplateDialogEnterType
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.tux.util.getStatusBarHeight
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class ArtworkPreviewTitleBarAssem : UIContentAssem(), PreviewTitleBarAbility {

    /**
     * Nullable, so every read uses safe calls. With no params, showReport is not true and the bar
     * gets only a back action.
     */
    private val enterParams: ArtworkPreviewEnterParams? by DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkPreviewEnterParams::class.java, "data")
    )

    /**
     * Lazy, so the builder is created only when the action sheet is first built, using the host
     * context available at that moment.
     */
    private val reportHelper: ReportActionSheetBuilder by lazy { ReportActionSheetBuilder(hostContext()) }

    /**
     * Stays 0 until onViewCreated runs. Because logJsonHolder is lazy, view_duration is measured
     * at its first access and then fixed: a start of 1000 and a first access at 4500 give 3500 for
     * every later event.
     */
    private var viewStartTime: Long = 0L

    /**
     * Assigned only in buildActionSheet. showActionSheet reads it only after that call, since
     * reading it earlier would throw.
     */
    private lateinit var actionSheet: TuxActionSheet

    // The action sheet is built once, on its first show
    private var actionSheetBuilt: Boolean = false

    /**
     * Removes any PreviewTitleBarAbility already held in the host activity's scope, so the attach
     * in onViewCreated leaves this instance as the provider. Without a host activity, a null scope
     * is passed.
     */
    override fun onCreate() {
        super.onCreate()
        AssemProviderUtils.unregisterAbility(
            AssemProviderUtils.hostActivity(this)?.let { ProviderExtensions.activityScope(it) },
            PreviewTitleBarAbility::class.java,
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupNavBar()
        observeReportEvent()
        observeDislikeEvent()
        // Recorded after the nav bar and observers are set up, and before any tracking can read
        // logJsonHolder.
        viewStartTime = System.currentTimeMillis()
        // Attaching last means hideTitleBar and showTitleBar are reachable only after the
        // container's nav bar has been configured.
        PreviewTitleBarAbility::class.attachProviderWithAbility(
            AssemProviderUtils.hostActivity(this)?.let { ProviderExtensions.activityScope(it) },
            this,
        )
    }

    /**
     * Acts on the whole container of this assem, not only the nav bar.
     */
    override fun hideTitleBar() {
        containerView.invisible()
    }

    override fun showTitleBar() {
        containerView.visible()
    }

    /**
     * Skips on later calls, so items are fixed at first show. The dislike action is inserted at
     * index 0: report items [A, B] become [Dislike, A, B]. When no dislike option is configured,
     * only the report items remain.
     */
    private fun buildActionSheet() {
        if (actionSheetBuilt) {
            return
        }
        val items = reportHelper.buildActionSheetItems(
                null,
                enterParams?.artwork,
                logJsonHolder,
            ).toMutableList()
        buildDislikeAction()?.let { items.add(0, it) }
        actionSheet = TuxActionSheet.Builder()
            .actions(*items.toTypedArray())
            .cancelText(ProcessContext.getAppContext().getString(HomeResources.StringIds.action_sheet_cancel))
            .build()
        actionSheetBuilt = true
    }

    private fun showActionSheet() {
        // Returns before building when there is no fragment activity, so the sheet is not built
        // and actionSheetBuilt stays false.
        val fm = hostContext()?.findFragmentActivity()?.supportFragmentManager ?: return
        buildActionSheet()
        // Keeps a second tap from showing the same sheet again while it is still attached.
        if (!actionSheet.isAdded) {
            actionSheet.show(fm, "")
        }
    }

    private fun observeReportEvent() {
        // Events for other artworks are ignored. Kotlin == treats two nulls as equal, so an event
        // with a null id also matches when this preview has no artwork id.
        ReportArtworkEvent::class.java.observe2(this) {
            if (it.artworkId == enterParams?.artwork?.baseInfo?.artworkId) {
                // Proceeds the content before dismissing. Either step is skipped if its ability is
                // not found in the assem scope.
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.assemScope(this),
                    ArtworkPreviewContentAbility::class.java,
                    null
                )?.proceed()
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.assemScope(this),
                    ArtworkPreviewAbility::class.java,
                    null
                )?.dismiss(ArtworkPreviewActivity.DismissType.REPORT_ARTWORK)
            }
        }
    }

    private fun observeDislikeEvent() {
        // The dislike action in this class posts this event, so tapping it closes the preview
        // through this observer with the DISLIKE_ARTWORK type.
        DislikeArtworkEvent::class.java.observe2(this) {
            if (it.artworkId == enterParams?.artwork?.baseInfo?.artworkId) {
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.assemScope(this),
                    ArtworkPreviewContentAbility::class.java,
                    null
                )?.proceed()
                AssemProviderUtils.getAbility(
                    AssemProviderUtils.assemScope(this),
                    ArtworkPreviewAbility::class.java,
                    null
                )?.dismiss(ArtworkPreviewActivity.DismissType.DISLIKE_ARTWORK)
            }
        }
    }

    private fun setupNavBar() {
        // If the layout has no nav_bar view, every step here is skipped.
        containerView.findViewById<TuxNavBar>(HomeResources.ViewIds.nav_bar)
            ?.setMargins(
                top = containerView.context.getStatusBarHeight(),
            )
        containerView.findViewById<TuxNavBar>(HomeResources.ViewIds.nav_bar)?.autoHideWhenOrientationChanged()
        // Both branches give the same back action and background. Only showReport == true adds the
        // "more" end action, and a null or false value falls to the else branch.
        if (enterParams?.showReport == true) {
            containerView.findViewById<TuxNavBar>(HomeResources.ViewIds.nav_bar)
                ?.apply {
                    setNavActions(
                        TuxNavBar.NavBarBuilder().startActions(
                            NavActionBuilder2().icon(HomeResources.Drawables.ic_back).enabled(true).onClick {
                                // Back proceeds the content ability found through the view scope.
                                // It does not dismiss the preview here.
                                AssemProviderUtils.getAbility(
                                    ProviderExtensions.viewScope(this),
                                    ArtworkPreviewContentAbility::class.java,
                                    null
                                )?.proceed()
                            }
                        ).setEndActions(
                            NavActionBuilder2().icon(HomeResources.Drawables.ic_more).enabled(true).onClick {
                                showActionSheet()
                            }
                        )
                    )
                    setNavBackground(context.getColor(HomeResources.ColorIds.nav_background_color))
                }
        } else {
            containerView.findViewById<TuxNavBar>(HomeResources.ViewIds.nav_bar)
                ?.apply {
                    setNavActions(
                        TuxNavBar.NavBarBuilder().startActions(
                            NavActionBuilder2().icon(HomeResources.Drawables.ic_back).enabled(true).onClick {
                                AssemProviderUtils.getAbility(
                                    ProviderExtensions.viewScope(this),
                                    ArtworkPreviewContentAbility::class.java,
                                    null
                                )?.proceed()
                            }
                        )
                    )
                    setNavBackground(context.getColor(HomeResources.ColorIds.nav_background_color))
                }
        }
    }

    private fun buildDislikeAction(): TuxActionSheet.Action? {
        // Takes the first settings entry of type FeedArtworkType, keeps its groups of
        // FeedArtworkInnerFeedGroupType, and uses the first option of the first such group. Any
        // missing step yields null.
        val option = FeedbackConfigManager.settings
            ?.firstOrNull {
                it.feedbackType == FeedbackType.FeedArtworkType
            }
            ?.groups
            ?.filter {
                it.groupType == FeedbackGroupType.FeedArtworkInnerFeedGroupType
            }
            ?.getOrNull(0)
            ?.options
            ?.getOrNull(0)
        // Also covers a null option, because option?.title is then null. Past this point option
        // and its title are non-null.
        if (option?.title.isNullOrEmpty()) {
            return null
        }
        return TuxActionSheet.Action().title(option?.title!!, true).onClick {
            showToast(
                ProcessContext.getAppContext().getString(HomeResources.StringIds.dislike_toast)
            )
            // Ids are read at click time, not when the sheet was built.
            val artworkId = enterParams?.artwork?.baseInfo?.artworkId
            val userId = enterParams?.artwork?.baseInfo?.creator?.userId
            // Posting this event triggers observeDislikeEvent, which proceeds the content and
            // dismisses the preview.
            DislikeArtworkEvent(
                artworkId,
            ).postEvent()
            // The artwork fields are built first and then merged with the shared log fields,
            // including trigger and view_duration.
            CommonEventTracker.trackWithContext(
                "click_full_screen_dislike",
                MobJsonBuilder.artworkToJson(
                    null, enterParams?.artwork
                ).also {
                    it.mergeJson(logJsonHolder, true)
                },
                context = hostContext(),
            )
            // A new scope is created on each click and is not tied to this assem, so the request
            // is not cancelled when the preview closes.
            CoroutineScope(Dispatchers.IO).launchSafely {
                val request = SubmitFeedbackRequest(
                    FeedbackType.FeedArtworkType,
                    listOf(
                        FeedbackGroupOption(
                            option.optionType
                        )
                    ),
                    FeedbackDetail(
                        FeedArtworkDetail(
                            artworkId ?: 0L,
                            userId
                        )
                    )
                )
                CommunityApiService.submitFeedbackSync(request)
            }
        }
    }

    private val logJsonHolder by lazy {
        JSONObject().apply {
            // Log params are copied first. trigger and view_duration are put afterwards and
            // overwrite log params with the same keys, so a logParams trigger of "x" is replaced.
            enterParams?.logParams?.forEach { (k, v) ->
                put(k, v)
            }
            put(
                "trigger",
                if (enterParams?.enterType == TemplateDialogEnterType.PUSH) {
                    "outer_push"
                } else {
                    "user_click"
                }
            )
            put("view_duration", System.currentTimeMillis() - viewStartTime)
        }
    }
}
