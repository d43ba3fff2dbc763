/*
 * Shows a user's digital avatars for management: a large preview of the avatar whose status is
 * Success, a three-column grid of all avatars, a delete button and a reset link. onCreate sets up
 * the nav bar, subscribes to the view model and the self-show service, builds the views and then
 * requests the avatar list. Each avatar list goes through renderAvatars, which fills the preview,
 * records selectedAvatarId and diffs the grid against adapterItems. Service responses decide
 * whether a countdown notice or a failure notice fills the shared notice_container, and two hide
 * helpers keep that container up while either notice still shows.
 */
package com.fenleza.business.profile.digitalavatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.profile.R
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarManageDecoration
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarManageItemData
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarViewBinder
import com.fenleza.common.resource.asString
import com.fenleza.fly.roma.DigitalAvatarDetailSchemeModel
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.bddatefmt.BDDateUnit
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.image.showImage
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.EndIcon
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.util2.toPx
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.IconNavAction
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

class DigitalAvatarManageActivity : BaseActivity() {

    companion object {
        // Remembers which failed avatars the user has already handled in the notice
        private val preferences: SharedPreferences by lazy {
            // Opened lazily on first use. Keys are NEWEST_FAILED_READ_KEY followed by the avatar
            // id, so each failed avatar is tracked on its own and a dismissed one stays dismissed
            // across visits.
            KevaPreferencesCache.getPreferences(application(), "DigitalAvatarManageActivity", false)
        }
    }

    /**
     * Scoped to this activity, so every observer and click handler below reads and posts to the
     * same LiveData instances.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[DigitalAvatarManageViewModel::class.java]
    }
    /**
     * Both notices are hosted in notice_container. Each is built once, the first time it is
     * needed, and reused afterwards. Showing one of them sets the other's view to gone.
     */
    private var failedNotice: PushBuilder? = null
    private var creatingNotice: PushBuilder? = null

    /**
     * Id of the avatar last rendered as Success. It is null until the first render. It is the
     * target of delete and is passed into every grid item to mark the selection.
     */
    private var selectedAvatarId: Long? = null

    /**
     * Set by any response that reports a creating or resetting avatar. The next idle response uses
     * it to detect the finish exactly once, then clears it.
     */
    private var wasGenerating = false

    /**
     * The adapter is handed this same list object. renderAvatars snapshots it, refills it in place
     * and dispatches the diff, so the field and the adapter's items never diverge.
     */
    private var adapterItems = mutableListOf<DigitalAvatarManageItemData>()

    /**
     * Turns remaining milliseconds into the countdown notice title. Minutes are truncated, and 0
     * or 1 remaining minute both show as 1 minute. Example: 5,400,000 ms is 90 minutes, giving
     * hours 1 and minutes 30. 600,000 ms gives hours 0 and minutes 10. Without a context it
     * returns an empty string.
     */
    private fun formatRemainingTime(remainingMillis: Long, context: Context?): String {
        if (context == null) {
            return ""
        }
        val totalMinutes = remainingMillis / 60000
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val hourText = BDDateFormat.formatDuration(hours.toInt(), BDDateUnit.HOUR, LocaleConfig.currentLocale())
        val minuteText = if (minutes <= 1L) {
            BDDateFormat.formatDuration(1, BDDateUnit.MINUTE, LocaleConfig.currentLocale())
        } else {
            BDDateFormat.formatDuration(minutes.toInt(), BDDateUnit.MINUTE, LocaleConfig.currentLocale())
        }
        LocaleConfig.currentLocale().language
        // With at least one hour, the template receives both the hour and minute text. Below one
        // hour it receives only the minute text, so 10 minutes left formats with a single
        // argument.
        return if (hours >= 1L) {
            String.format(context.getString(R.string.digital_avatar_notice_creating_title), hourText, minuteText)
        } else {
            String.format(context.getString(R.string.digital_avatar_notice_creating_title), minuteText)
        }
    }

    /**
     * Marks the chosen avatar Success and every other one Standby, then posts the list so the
     * avatars observer re-renders the preview and grid. An id not in the current list, or no list
     * at all, changes nothing.
     */
    private fun selectAvatar(avatarId: Long) {
        val list = viewModel.avatars.value ?: return
        if (list.any { item -> item.digitalAvatarId == avatarId }) {
            val changed = list.toMutableList().apply {
                forEach { avatar ->
                    avatar.avatarUserStatus = if (avatar.digitalAvatarId == avatarId) {
                        DigitalAvatarUserStatus.Success
                    } else {
                        DigitalAvatarUserStatus.Standby
                    }
                }
            }
            viewModel.avatars.postValue(changed)
        }
    }

    /**
     * Derives canCreateReason from a service response and drives the countdown notice. A nonzero
     * cannotCreateStatusCode wins: -1007 maps to SINGLE_DAY_LIMIT, -1008 to TOTAL_NUM_LIMIT, and
     * any other code to CAN_CREATE. With the code null or 0, a cached service status of Creating
     * or Resetting gives HAS_GENERATING_AVATAR. A null response is treated as idle.
     */
    private fun onAiSelfResponse(response: HomeV2Response?) {
        ALog.i("observeAiSelfIfNeed generating", response?.creatingAvatar.toString())
        val code = response?.cannotCreateStatusCode
        val reason = if (code != null && code != 0) {
            when (code) {
                -1007 -> CanNotCreateReason.SINGLE_DAY_LIMIT
                -1008 -> CanNotCreateReason.TOTAL_NUM_LIMIT
                else -> CanNotCreateReason.CAN_CREATE
            }
        } else if (ServiceLocator.getService(IAISelfShowService::class)?.data?.avatarStatus == DigitalAvatarUserStatus.Creating) {
            CanNotCreateReason.HAS_GENERATING_AVATAR
        } else if (ServiceLocator.getService(IAISelfShowService::class)?.data?.avatarStatus == DigitalAvatarUserStatus.Resetting) {
            CanNotCreateReason.HAS_GENERATING_AVATAR
        } else {
            CanNotCreateReason.CAN_CREATE
        }
        viewModel.canCreateReason.postValue(reason)
        // Idle means the status is neither Creating nor Resetting and there is no creatingAvatar.
        // Otherwise the else branch runs and posts HAS_GENERATING_AVATAR after the reason above.
        // Because postValue delivers only the latest pending value, observers may see just that
        // last one.
        if (response?.avatarStatus != DigitalAvatarUserStatus.Creating
            && response?.avatarStatus != DigitalAvatarUserStatus.Resetting
            && response?.creatingAvatar == null
        ) {
            // A generation that was running has finished: drop its notice and reload the list
            if (wasGenerating) {
                wasGenerating = false
                hideCreatingNoticeIfIdle()
                viewModel.requestAvatarList()
            }
            ALog.i("observeAiSelfIfNeed success", response?.creatingAvatar.toString())
        } else {
            wasGenerating = true
            // The notice is created or retitled only when the response carries a remaining time. A
            // creating status without one still blocks creation through the reason posted below.
            response?.creatingAvatar?.timeRemaining?.let { remaining ->
                findViewById<FrameLayout>(R.id.notice_container)?.visible()
                failedNotice?.noticeView?.gone()
                if (creatingNotice == null) {
                    // On first build, the title comes from the service's cached remaining time,
                    // with 0 ms shown as 1 minute. The retitle after the block then applies this
                    // response's value.
                    val initialRemaining =
                        ServiceLocator.getService(IAISelfShowService::class)?.data?.creatingAvatar?.timeRemaining ?: 0L
                    creatingNotice = PushBuilder(findViewById<FrameLayout>(R.id.notice_container)!!, PushState.Hidden).apply {
                        setContent(PushContent.ResIdContent(R.drawable.ic_notice_creating))
                        setTitle(formatRemainingTime(initialRemaining, this@DigitalAvatarManageActivity))
                        hide()
                    }
                } else {
                    creatingNotice?.hide()
                }
                creatingNotice?.noticeView?.setTitle(formatRemainingTime(remaining, this))
            }
            viewModel.canCreateReason.postValue(CanNotCreateReason.HAS_GENERATING_AVATAR)
        }
    }

    private fun renderAvatars(list: List<DigitalAvatar>) {
        // Only the first Success avatar counts. Without one, the loading view shows a retry state
        // whose action re-requests the list, and the method returns without touching the preview,
        // delete button or grid.
        val success = list.firstOrNull { item ->
            item.avatarUserStatus == DigitalAvatarUserStatus.Success
        }
        if (success == null) {
            findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                status = CommonLoadingView.Status.ERROR_TRY,
                function = {
                    viewModel.requestAvatarList()
                    findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                        status = CommonLoadingView.Status.LOADING
                    )
                }
            )
            return
        } else {
            findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                status = CommonLoadingView.Status.INIT
            )
        }
        // When the Success avatar differs from the previous selection, the service is refreshed
        // for the new id. The first render, with selectedAvatarId still null, does not trigger a
        // refresh.
        if (selectedAvatarId != null && selectedAvatarId != success.digitalAvatarId) {
            ServiceLocator.getService(IAISelfShowService::class)?.refresh(success.digitalAvatarId)
        }
        selectedAvatarId = success.digitalAvatarId
        // avatarTime is formatted as epoch milliseconds into year/month/day in the default locale,
        // and a null time hides the label. Any exception from formatting or from the forced view
        // lookups is logged, and rendering carries on.
        try {
            success.avatarTime?.let { time ->
                val nf = SimpleDateFormat("yyyy", Locale.getDefault())
                    .format(Date(time))
                val yf = SimpleDateFormat("MM", Locale.getDefault())
                    .format(Date(time))
                val rf = SimpleDateFormat("dd", Locale.getDefault())
                    .format(Date(time))
                findViewById<BFTextView>(R.id.digital_avatar_manage_time)!!.visible()
                findViewById<BFTextView>(R.id.digital_avatar_manage_time)!!.text =
                    "${R.string.digital_avatar_create_time.asString()}：${nf}/${yf}/${rf}"
            }?: kotlin.run {
                findViewById<BFTextView>(R.id.digital_avatar_manage_time)!!.gone()
            }
        } catch (e: Exception) {
            ALog.e("DigitalAvatarManageTime", e.message)
        }
        val url = success.avatar.getLargeImageUrl()
        // Once the image is loaded, the frame behind it gets the background drawable rounded to a
        // 24 corner radius, so it lines up with the preview's rounding set in initContent.
        findViewById<SimpleDraweeView>(R.id.avatar)!!.showImage(success.avatar, ImageType.LARGE) {bitmap ->
            val roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                    resources,
                    resources.getDrawable(R.drawable.bg_digital_avatar_manage_avatar).toBitmap()
                ).apply {
                    cornerRadius = 24.toPx().toFloat()
                }
            findViewById<FrameLayout>(R.id.avatarLayout)?.background = roundedBitmapDrawable
        }
        // The listener is set again on every render, so a tap opens the detail page for the avatar
        // of the latest render. Nothing happens when no large URL could be built.
        findViewById<SimpleDraweeView>(R.id.avatar)?.setDebouncedClickListener {
            url?.let {
                DigitalAvatarDetailSchemeModel(it, success.avatar?.imageUri).routeModel(this)
            }
        }
        // Enabled once a Success avatar exists, since delete acts on selectedAvatarId.
        findViewById<TuxButton>(R.id.deleteBtn)?.enable()

        findViewById<RecyclerView>(R.id.avatar_rv)?.run {
            adapter?.let { ada ->
                if (ada is MultiTypeAdapter) {
                    // The snapshot must be taken before adapterItems is cleared, because the
                    // adapter holds the same list object and the diff needs the old contents.
                    val oldList = ArrayList(adapterItems)
                    // Each item wraps a new DigitalAvatar built field by field, plus the selected
                    // id (0 when none). A later status change on the source objects, such as the
                    // one selectAvatar makes, therefore leaves the statuses compared by the diff
                    // unchanged.
                    val items = list.map {
                        DigitalAvatarManageItemData(
                            DigitalAvatar(
                                digitalAvatarId = it.digitalAvatarId,
                                avatar = it.avatar,
                                avatarTime = it.avatarTime,
                                cutoutAvatar = it.cutoutAvatar,
                                timeRemaining = it.timeRemaining,
                                gender = it.gender,
                                taskStatus = it.taskStatus,
                                avatarUserStatus = it.avatarUserStatus
                            ),
                            selectedAvatarId ?: 0
                        )
                    }
                    // Move detection is off. Items are paired by position, so changed contents
                    // become change events and a size difference becomes inserts or removals.
                    val diff = DiffUtil.calculateDiff(DiffCallback(oldList, items), false)
                    // The shared list is passed to the adapter again, then refilled with the new
                    // items, and the precomputed diff rebinds only the rows that changed.
                    ada.setItems(adapterItems)
                    adapterItems.clear()
                    adapterItems.addAll(items)
                    diff.dispatchUpdatesTo(ada)
                }
            }
        }
    }

    private fun initNavBar() {
        findViewById<TuxNavBar>(R.id.navBar)!!.setNavActions(
            TuxNavBar.NavBarBuilder()
                .setStartActions(
                    IconNavAction()
                        .setIcon(R.raw.ic_nav_back)
                        .setEnabled(true)
                        .setOnClick {
                            // Back simply closes the page. No result is set.
                            finish()
                        },
                )
                .title(
                    TextNavAction()
                        .text(R.string.digital_avatar_manage_title.asString())
                ),
        )
    }

    /**
     * Sets up the reset link, the delete button and its confirmation dialog, the avatar grid and
     * the preview's rounding. It runs after the observers are registered but before the first list
     * request.
     */
    private fun initContent() {
        findViewById<BFTextView>(R.id.deleteTips)?.let { resetView ->
            resetView.setDebouncedClickListener {
                // The link reads the latest canCreateReason on each tap. Each blocking reason
                // shows its own toast, only CAN_CREATE opens the face scan, and a null value does
                // nothing. Exceptions thrown inside are caught by runCatching and dropped.
                runCatching {
                    when (viewModel.canCreateReason.value) {
                        CanNotCreateReason.HAS_GENERATING_AVATAR -> {
                            ToastBuilder(resetView).text(R.string.digital_avatar_generating_toast.asString()).show()
                        }
                        CanNotCreateReason.SINGLE_DAY_LIMIT -> {
                            ToastBuilder(resetView).text(R.string.digital_avatar_day_limit_toast.asString()).show()
                        }
                        CanNotCreateReason.TOTAL_NUM_LIMIT -> {
                            ToastBuilder(resetView).text(R.string.digital_avatar_total_limit_toast.asString()).show()
                        }
                        CanNotCreateReason.CAN_CREATE -> {
                            trackResetClick()
                            // Request code 1 is the one onActivityResult checks. The last argument
                            // is whether any avatar exists, and it is false when the list has not
                            // loaded yet.
                            ServiceLocator.getService(IScanFaceService::class)?.jumpScan(
                                this,
                                hashMapOf(
                                    "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.Reset.value,
                                    "source_port" to "ai_avatar_detail:button_reset"
                                ),
                                1,
                                viewModel.avatars.value?.let { list -> list.isNotEmpty() } ?: false
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        findViewById<TuxButton>(R.id.deleteBtn)!!.apply {
            setButtonStartIcon(R.raw.ic_delete)
            setIconWidth(20.dpToPx)
            setIconHeight(20.dpToPx)
            setIconTintColor(Color.parseColor("#A6000000"))
            // The dialog can only be closed through its two buttons. Confirm does nothing until a
            // render has set selectedAvatarId. The button stays disabled during the request and is
            // re-enabled whatever the outcome, and only a failure shows a toast.
            setDebouncedClickListener {
                trackDeleteClick()
                DialogBuilder2(this@DigitalAvatarManageActivity)
                    .setTitleRes(R.string.digital_avatar_delete_dialog_title)
                    .setMessageRes(R.string.digital_avatar_delete_dialog_content)
                    .buttonGroup {
                        addButton(R.string.digital_avatar_delete_cancel, BFDialogActionType.SECONDARY) {
                            trackCancelClick()
                        }
                        addButton(R.string.digital_avatar_delete_confirm, BFDialogActionType.DESTRUCTIVE) {
                            selectedAvatarId?.let { id ->
                                this@DigitalAvatarManageActivity.findViewById<TuxButton>(R.id.deleteBtn)?.isEnabled = false
                                trackConfirmDeleteClick()
                                viewModel.deleteDigitalAvatar(id) { sucess ->
                                    this@DigitalAvatarManageActivity.findViewById<TuxButton>(R.id.deleteBtn)?.isEnabled = true
                                    if (!sucess) {
                                        ToastBuilder(this@DigitalAvatarManageActivity)
                                            .text(R.string.digital_avatar_delete_failed.asString())
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show()
            }
        }
        // Each item tap selects that avatar locally at once, re-requests the list after 200 ms and
        // asks the service for a delayed refresh. The local selection therefore shows before the
        // reloaded list arrives. The binder holds the preview view only through a weak reference.
        findViewById<RecyclerView>(R.id.avatar_rv)!!.initRecyclerView {
            layoutManager = FixedGridLayoutManager(this@DigitalAvatarManageActivity, 3)
            decoration = DigitalAvatarManageDecoration()
            factory = {
                MultiTypeAdapter().apply {
                    register(
                        DigitalAvatarManageItemData::class.java,
                        DigitalAvatarViewBinder(WeakReference(findViewById<SimpleDraweeView>(R.id.avatar))) { id ->
                            selectAvatar(id)
                            lifecycleScope.launchSafely {
                                delay(200)
                                viewModel.requestAvatarList()
                            }
                            ServiceLocator.getService(IAISelfShowService::class)?.refreshDelay()
                        }
                    )
                    // Starts with adapterItems, the same list object that renderAvatars later
                    // refills and diffs against.
                    setItems(adapterItems)
                }
            }
        }
        // The preview is rounded 24 dp on every corner with focus crop. This hierarchy is set
        // before the first image is shown.
        findViewById<SimpleDraweeView>(R.id.avatar)!!.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            .setRoundingParams(RoundingParams().setCornersRadii(24.dpToPxFloat, 24.dpToPxFloat, 24.dpToPxFloat, 24.dpToPxFloat))
            .build()

    }

    /**
     * Every observer uses this activity as lifecycle owner, so each one first receives values once
     * the activity is started, after initContent has built the views.
     */
    private fun observeViewModel() {
        // Every error code produces the same generic toast. The code value itself is not used.
        viewModel.errorCode.observe(this) {
            ToastBuilder(this).text(R.string.digital_avatar_operation_toast.asString()).show()
        }
        // A null list is treated as a load failure and shows the retry state. A non-null list is
        // rendered, then every image URL it carries is preloaded on the IO dispatcher, one
        // coroutine per URL.
        viewModel.avatars.observe(this) {
            if (it != null) {
                renderAvatars(it)
                val urls = mutableListOf<String>()
                it.forEach { film ->
                    film.avatar?.imageUrl?.let {
                        urls.add(it)
                    }
                }
                // Prefetch every avatar image in the background
                urls.forEach { url ->
                    lifecycleScope.launchSafely(Dispatchers.IO) {
                        ImageDownloader.preloadImage(url)
                    }
                }
            } else {
                findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                    status = CommonLoadingView.Status.ERROR_TRY,
                    function = {
                        viewModel.requestAvatarList()
                        findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                            status = CommonLoadingView.Status.LOADING
                        )
                    }
                )
            }
        }
        // The reset link uses one text color for CAN_CREATE and another for every other value,
        // including null. The link stays clickable either way and explains the block with a toast.
        viewModel.canCreateReason.observe(this) {
            if (it == CanNotCreateReason.CAN_CREATE) {
                findViewById<BFTextView>(R.id.deleteTips)?.setTextColor(
                    Color.parseColor("#A6000000")
                )
            } else {
                findViewById<BFTextView>(R.id.deleteTips)?.setTextColor(
                    Color.parseColor("#1F000000")
                )
            }
        }
        // The pair's first value is the failed avatar, and its second chooses between a new scan
        // and a retry. The notice shows only when a failed avatar exists and its read key is
        // unset, and it hides the countdown notice. Otherwise hideNoticeIfIdle hides it.
        viewModel.newestFailed.observe(this) { pair ->
            if (pair.first != null && !preferences.getBoolean("NEWEST_FAILED_READ_KEY${pair.first?.digitalAvatarId?.toString()}", false)) {
                findViewById<FrameLayout>(R.id.notice_container)?.visible()
                creatingNotice?.noticeView?.gone()
                if (failedNotice == null) {
                    failedNotice = PushBuilder(findViewById<FrameLayout>(R.id.notice_container)!!, PushState.Hidden).apply {
                        setContent(PushContent.ResIdContent(R.drawable.ic_notice_failed))
                        setTitle(R.string.digital_avatar_failed_notice_title.asString())
                        setEndButton(
                            EndButton(
                                R.string.digital_avatar_failed_notice_retry.asString(),
                                btnClickListener = View.OnClickListener {
                                    // The listeners are built only once, so they read the current
                                    // newestFailed value and fall back to the pair captured at
                                    // build time.
                                    val current = viewModel.newestFailed.value ?: pair
                                    // A true flag sends the user to a fresh face scan, which
                                    // passes no request code. A false flag asks the service to
                                    // retry generation for that same avatar.
                                    if (current.second) {
                                        ServiceLocator.getService(IScanFaceService::class)?.jumpScan(
                                            this@DigitalAvatarManageActivity,
                                            hashMapOf(
                                                "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.UserProfileRetry.value,
                                                "source_port" to "user_profile:button_retry",
                                                "source_action" to "click"
                                            )
                                        )
                                    } else {
                                        ServiceLocator.getService(IAISelfShowService::class)?.retryCreateDigitalAvatar(
                                            lifecycleScope,
                                            { _, message ->
                                                if (!message.isNullOrEmpty()) {
                                                    ToastBuilder(this@DigitalAvatarManageActivity).text(message).show()
                                                } else {
                                                    preferences.edit()
                                                        .putBoolean("NEWEST_FAILED_READ_KEY${current.first?.digitalAvatarId?.toString()}", true)
                                                        .apply()
                                                    hideNoticeIfIdle()
                                                }
                                            },
                                            current.first?.digitalAvatarId
                                        )
                                    }
                                }
                            )
                        )
                        setEndIcon(
                            EndIcon.EndIconVariantA(View.OnClickListener {
                                val current = viewModel.newestFailed.value ?: pair
                                preferences.edit()
                                    .putBoolean("NEWEST_FAILED_READ_KEY${current.first?.digitalAvatarId?.toString()}", true)
                                    .apply()
                                hideNoticeIfIdle()
                            })
                        )
                        hide()
                    }
                } else {
                    failedNotice?.hide()
                }
            } else {
                hideNoticeIfIdle()
            }
        }
        // True means nothing is left to manage, so the service is refreshed and the page closes.
        // False shows the retry state, whose action reloads the list.
        viewModel.noAvatar.observe(this) {
            if (it == true) {
                ServiceLocator.getService(IAISelfShowService::class)?.refresh()
                finish()
            } else {
                findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                    status = CommonLoadingView.Status.ERROR_TRY,
                    function = {
                        viewModel.requestAvatarList()
                        findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
                            status = CommonLoadingView.Status.LOADING
                        )
                    }
                )
            }
        }
        observeAiSelfService()
    }

    private fun observeAiSelfService() {
        // Registered with this activity as lifecycle owner. Each response is handled by
        // onAiSelfResponse.
        ServiceLocator.getService(IAISelfShowService::class)?.observe(this) { response ->
            onAiSelfResponse(response)
        }
    }

    /**
     * The cancel and confirm events share one event name and differ only in button_type.
     * is_avatar_active is sent as "1" in both.
     */
    private fun trackCancelClick() {
        val jsonObject = JSONObject()
        jsonObject.put("button_type", "cancel")
        jsonObject.put("is_avatar_active", "1")
        CommonEventTracker.track("click_ai_avatar_delete_confirm", jsonObject, context = this)
    }

    private fun trackConfirmDeleteClick() {
        val jsonObject = JSONObject()
        jsonObject.put("button_type", "delete")
        jsonObject.put("is_avatar_active", "1")
        CommonEventTracker.track("click_ai_avatar_delete_confirm", jsonObject, context = this)
    }

    private fun trackDeleteClick() {
        CommonEventTracker.track("click_ai_avatar_delete", context = this)
    }

    private fun trackResetClick() {
        CommonEventTracker.track("click_ai_avatar_reset", context = this)
    }


    /**
     * Hides the failure notice, and also the container unless the countdown notice is still
     * visible. hideCreatingNoticeIfIdle mirrors this, so the container stays up while either
     * notice shows.
     */
    private fun hideNoticeIfIdle() {
        failedNotice?.noticeView?.gone()
        val creatingVisible =
            creatingNotice?.noticeView?.visibility == View.VISIBLE
        if (!creatingVisible) {
            findViewById<FrameLayout>(R.id.notice_container)?.gone()
        }
    }

    /**
     * Hides the countdown notice, and also the container unless the failure notice is still
     * visible.
     */
    private fun hideCreatingNoticeIfIdle() {
        creatingNotice?.noticeView?.gone()
        val failedVisible = failedNotice?.noticeView?.visibility == View.VISIBLE
        if (!failedVisible) {
            findViewById<FrameLayout>(R.id.notice_container)?.gone()
        }
    }

    override fun getLayoutId(): Int? = R.layout.activity_digital_avatar_manage

    override fun getPageName(): String = "ai_avatar_detail"

    /**
     * Only request code 1, sent by the reset scan in initContent, is handled. A successful scan
     * triggers a delayed service refresh and closes the page. Other codes and cancelled results
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ServiceLocator.getService(IAISelfShowService::class)?.refreshDelay()
            finish()
        }
    }

    /**
     * Observers are registered before the views are built, then the loading state is shown and the
     * first list request is made. The first avatars value arrives once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavBar()
        observeViewModel()
        initContent()
        findViewById<CommonLoadingView>(R.id.loadingView)?.updateStatus(
            status = CommonLoadingView.Status.LOADING
        )
        viewModel.requestAvatarList()
    }

    /**
     * Compares grid items by position only. It is built by renderAvatars from a snapshot of
     * adapterItems and the new items.
     */
    private class DiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>,
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Every old/new pair counts as the same item, so rows match by position and are never
         * reported as moved.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return contentsMatch(oldItemPosition, newItemPosition)
        }

        private fun contentsMatch(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Entries that are not DigitalAvatarManageItemData, or positions out of range, never
            // match, so they are always rebound.
            val oi = oldItems.getOrNull(oldItemPosition) as? DigitalAvatarManageItemData ?: return false
            val ni = newItems.getOrNull(newItemPosition) as? DigitalAvatarManageItemData ?: return false
            // Equality depends on the id, the image uri and the user status. Example: moving the
            // selection from the first to the third avatar flips the status of those two items, so
            // just rows 0 and 2 rebind.
            return oi.avatar.digitalAvatarId == ni.avatar.digitalAvatarId
                    && oi.avatar.avatar?.imageUri == ni.avatar.avatar?.imageUri
                    && oi.avatar.avatarUserStatus == ni.avatar.avatarUserStatus
        }
    }
}
