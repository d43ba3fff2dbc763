/*
 * Drives the album page toolbar: it shows up to two configured action buttons, switches between
 * the all-media and face tabs, opens album selection, and shows the selected album title.
 * onViewInflated sets up in order: it registers this object as AlbumToolbarAbility with the
 * fragment's provider store, binds the views, picks the first tab from config (which needs
 * tabLayout already bound), then subscribes to the selected album. Choosing the face tab can be
 * deferred to a one-time notice dialog, whose confirmation calls selectFaceTab again. onResume
 * repeats that check while the face tab is current, and onDestroy removes the registered ability.
 */
package com.fenleza.business.creation.album.impl.assem

import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenleza.business.creation.album.api.ActionButtonConfig
import com.fenleza.business.creation.album.api.FirstLandType
import com.fenleza.business.creation.album.api.StoragePermission
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.fenleza.business.creation.album.impl.model.AlbumViewModel
import com.fenleza.business.creation.album.impl.model.AllMediaModelState
import com.fenleza.business.creation.album.impl.util.AlbumMonitor
import com.fenleza.business.creation.album.impl.views.AlbumTabLayout
import com.fenleza.business.creation.album.impl.views.AlbumTabType
import com.fenleza.business.creation.album.impl.views.CreationTabItemView
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.provider.ProviderExtensions
import org.json.JSONObject

/**
 * Implements AlbumToolbarAbility, so other assems on the page can ask it to toggle the album
 * selector arrow through refreshToolbar.
 */
class AlbumToolbarAssem : UIContentAssem(), AlbumToolbarAbility {


    /**
     * Album config read lazily from the assem under KEY_ALBUM_CONFIG. When it is null, the action
     * group is hidden and no first tab is forced.
     */
    private val albumConfig: AlbumAssemConfig? by DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG"),
    )

    /**
     * View model scoped to the fragment under a key built from its class name. It supplies the
     * media lists counted for tracking, the face album config and the selected album.
     */
    private val albumViewModel: AlbumViewModel by assemViewModelInternal(
        AlbumViewModel::class,
        AssemVMScope.Fragment,
        { "assem_" + AlbumViewModel::class.java.name },
        { this },
        null,
    )

    /**
     * Stays null until bindToolbarViews assigns it, so every use is null-safe.
     */
    private var tabLayout: AlbumTabLayout? = null

    /**
     * Stops repeated deferrals, such as one from a tab change and one from onResume, from stacking
     * notice dialogs. The dismiss callback clears it.
     */
    private var isNoticeShown = false

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        registerAbility()

        bindToolbarViews()
        // Must follow bindToolbarViews, because applyFirstLandType selects through tabLayout and
        // does nothing while it is null.
        applyFirstLandType()

        subscribeSelectedAlbum()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterAbility()
    }

    private fun bindToolbarViews() {
        val actionButtonsConfig = albumConfig?.config?.actionButtonsConfigs

        if (actionButtonsConfig.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.album_action_group_layout)?.gone()
        } else {
            containerView.findViewById<LinearLayout>(R.id.album_action_group_layout)?.visible()

            // Only the first two configs are used. getOrNull passes null for a missing second
            // entry, and that hides the second placeholder.
            bindActionButton(actionButtonsConfig.getOrNull(0), containerView.findViewById(R.id.album_action_placeholder1))
            bindActionButton(actionButtonsConfig.getOrNull(1), containerView.findViewById(R.id.album_action_placeholder2))

            (containerView.findViewById<LinearLayout>(R.id.album_action_placeholder1)?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // With exactly one button the first placeholder gets a 16dp end margin; with two
                // or more, e.g. size 2, it gets 0.
                marginEnd = if (actionButtonsConfig.size == 1) 16.dp else 0
            }
        }

        tabLayout = containerView.findViewById(R.id.album_creation_tab_layout)
        // Routes FACE to selectFaceTab and every other tab type to selectAllTab, then returns the
        // tab it received.
        tabLayout?.setOnTabChangedListener {
            if (it == AlbumTabType.FACE) {
                selectFaceTab()
            } else {
                selectAllTab()
            }
            it
        }

        containerView.findViewById<CreationTabItemView>(R.id.album_select_item)?.setDebouncedClickListener {
            // A shared buffer for both getLocationInWindow calls; only its y entry is read.
            val arrowLocation = IntArray(2)
            // Arrow bottom in window coordinates: its top y plus its measured height, e.g. 300 +
            // 24 = 324.
            val dialogHeight =
                containerView.findViewById<CreationTabItemView>(R.id.album_select_item)!!.findViewById<ImageView>(R.id.album_tab_arrow)!!.run {
                    getLocationInWindow(arrowLocation)
                    arrowLocation[1]
                } + containerView.findViewById<CreationTabItemView>(R.id.album_select_item)!!.findViewById<ImageView>(R.id.album_tab_arrow)!!.measuredHeight
            // Top y of the tip anchor. The value passed on is arrow bottom minus this, e.g. 324 -
            // 280 = 44.
            val tipHeight =
                containerView.findViewById<FrameLayout>(R.id.album_tip_anchor_view)!!.run {
                    getLocationInWindow(arrowLocation)
                    arrowLocation[1]
                }

            // Looked up at click time; if no ChooseAlbumAbility is registered, the click does
            // nothing.
            val chooseAlbumAbility = AssemProviderUtils.findAbility(AssemProviderUtils.getProviderScope(this), ChooseAlbumAbility::class.java, null)
            chooseAlbumAbility?.chooseAlbumByIndex(dialogHeight - tipHeight)
        }
    }

    private fun bindActionButton(buttonConfig: ActionButtonConfig?, container: LinearLayout?) {
        // A missing config hides its placeholder; a missing container just returns.
        if (buttonConfig == null || container == null) {
            container?.gone()
            return
        }

        // Without a host context the container keeps its current visibility and gets no views.
        val context = hostContext() ?: return
        // 从 provider 获取 view
        container.visible()
        val iconView = buttonConfig.iconViewProvider(context)
        // The cast throws if the text provider returns a view that is not a TextView.
        val textView = buttonConfig.textViewProvider(context) as TextView
        container.setDebouncedClickListener(buttonConfig.btnClickListener)
        container.setDebouncedClickListener { buttonConfig.btnClickListener(it) }

        container.addView(iconView)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Start margin on the label only, so the 6dp gap sits after the icon added above.
        layoutParams.marginStart = 6.dp                 // ICON 与文字间隔
        container.addView(textView, layoutParams)
    }

    private fun registerAbility() {
        AssemProviderUtils.getFragment(this)?.let {
            ProviderExtensions.getProviderStore(it)?.let {
                AssemProviderUtils.registerAbility(it, this, AlbumToolbarAbility::class.java)
            }
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.getFragment(this)?.let {
            ProviderExtensions.getProviderStore(it)?.let {
                AssemProviderUtils.unregisterAbility(it, AlbumToolbarAbility::class.java)
            }
        }
    }

    private fun applyFirstLandType() {
        // With no config or no first land type, the tab layout stays on whatever tab it starts
        // with.
        val firstLandType = albumConfig?.config?.firstLandType ?: return

        when (firstLandType) {
            FirstLandType.FORCE_LAND_FACE -> {
                tabLayout?.selectTab(AlbumTabType.FACE)
            }
            FirstLandType.FORCE_LAND_ALL -> {
                tabLayout?.selectTab(AlbumTabType.ALL)
            }
            FirstLandType.LAND_ALL_AND_USE_CACHE -> {
                // Only a cached FORCE_LAND_FACE leads to the face tab; any other cached value
                // falls back to ALL.
                val cachedSelectedTab = ILASdkAlbumHelper.getLastSelectedTab(0)

                if (cachedSelectedTab == FirstLandType.FORCE_LAND_FACE) {
                    tabLayout?.selectTab(AlbumTabType.FACE)
                } else {
                    tabLayout?.selectTab(AlbumTabType.ALL)
                }
            }
            FirstLandType.LAND_FACE_AND_USE_CACHE -> {
                // Same rule as the case above: the cached value, not this case's name, decides the
                // tab.
                val cachedSelectedTab = ILASdkAlbumHelper.getLastSelectedTab(2)

                if (cachedSelectedTab == FirstLandType.FORCE_LAND_FACE) {
                    tabLayout?.selectTab(AlbumTabType.FACE)
                } else {
                    tabLayout?.selectTab(AlbumTabType.ALL)
                }
            }
        }
    }

    private fun selectFaceTab() {
        // When the notice is scheduled instead, nothing is tracked or selected now.
        if (deferFaceNotice()) {
            return
        }

        // Stay-time tracking gets the tab name and the face item count, 0 when the list is absent.
        // It is skipped when the fragment is not a PageTrackDelegate.
        val trackDelegate = AssemProviderUtils.getFragment(this) as? PageTrackDelegate
        trackDelegate?.getStayTimeParams()?.stayParams?.put("tab", "face")
        val trackDelegate2 = AssemProviderUtils.getFragment(this) as? PageTrackDelegate

        trackDelegate2?.getStayTimeParams()?.stayParams?.put(
            "displayed_photo_num",
            albumViewModel.getState().diffUpdateFaceMedias?.items?.size ?: 0,
        )

        // Posted, so selection, hiding the loading state and caching the tab run later from the
        // view's message queue rather than inside the tab-change callback.
        containerView.post {
            tabLayout?.selectTab(AlbumTabType.FACE)
            AssemProviderUtils.findAbility(AssemProviderUtils.getProviderScope(this), AlbumContentListAbility::class.java, null)?.hideLoading()
            ILASdkAlbumHelper.setLastSelectedTab(FirstLandType.FORCE_LAND_FACE)
        }
    }

    private fun selectAllTab() {
        // Mirrors selectFaceTab with the normal media count and a content reload, but it never
        // defers to the notice.
        val trackDelegate = AssemProviderUtils.getFragment(this) as? PageTrackDelegate
        trackDelegate?.getStayTimeParams()?.stayParams?.put("tab", "all")

        val trackDelegate2 = AssemProviderUtils.getFragment(this) as? PageTrackDelegate

        trackDelegate2?.getStayTimeParams()?.stayParams?.put(
            "displayed_photo_num",
            albumViewModel.getState().diffUpdateNormalMedias?.items?.size ?: 0,
        )

        containerView.post {
            tabLayout?.selectTab(AlbumTabType.ALL)
            AssemProviderUtils.findAbility(AssemProviderUtils.getProviderScope(this), AlbumContentListAbility::class.java, null)?.reload()
            ILASdkAlbumHelper.setLastSelectedTab(FirstLandType.FORCE_LAND_ALL)
        }
    }

    private fun deferFaceNotice(): Boolean {
        // All three must hold: a face album config exists, the album config asks for the face scan
        // notice, and the face album has not been entered yet.
        if (albumViewModel.faceAlbumConfig != null && (albumConfig?.config?.statusConfig?.showFaceScanFacial == true) && ILASdkAlbumHelper.isEnterFaceAlbum() == false) {
            // 150ms 后弹窗
            containerView.postDelayed({
                showFaceNotice()
            }, 150)

            return true
        }

        return false
    }

    private fun showFaceNotice() {
        // The notice is dropped when there is no host activity, no storage permission, or a notice
        // already showing.
        val activity = AssemProviderUtils.getActivity(this) ?: return

        if (!hasAlbumPermission()) {
            return
        }

        if (isNoticeShown) {
            return
        }

        isNoticeShown = true

        // Sets the page_type tracking value: multiple_choice when photo-to-crop is enabled,
        // otherwise single_choice.
        val isMultipleChoice = albumConfig?.config?.albumItemConfig?.enablePhotoToCropView ?: false

        val dialog = DialogBuilder2(activity).apply {
            setTitle(activity.getString(R.string.album_face_notice_title))
            setMessage(String.format(activity.getString(R.string.album_face_notice_desc), activity.getString(R.string.album_face_notice_app)))
            buttonGroup {
                addButton(
                    activity.getString(R.string.album_face_notice_got).orEmpty(),
                    actionType = BFDialogActionType.PRIMARY,
                ) {
                    // Marked as entered before selectFaceTab, so the deferFaceNotice condition
                    // that requires it to be false can pass this time.
                    ILASdkAlbumHelper.setEnterFaceAlbum(true)
                    selectFaceTab()

                    val arg = JSONObject().also {
                        it.put("page_name", "app_system_album")
                        it.put("page_type", if (isMultipleChoice) "multiple_choice" else "single_choice")
                        it.put("tab", "all")
                    }
                    CommonEventTracker.trackWithContext("click_face_notice_window_got", arg, context = activity)

                    AlbumMonitor.startFaceTiming(true)
                }

                setForceVertical(true)
            }


            // Runs on every dismissal and resets the shown flag. Only the button_close key
            // switches back to the ALL tab and reports the close event.
            setDismissCallback {
                isNoticeShown = false

                if (it.getClickedKey() == "button_close") {
                    tabLayout?.selectTab(AlbumTabType.ALL)

                    val arg = JSONObject().also {
                        it.put("page_name", "app_system_album")
                        it.put("page_type", if (isMultipleChoice) "multiple_choice" else "single_choice")
                        it.put("tab", "all")
                    }
                    CommonEventTracker.trackWithContext("click_face_notice_window_close", arg, context = activity)
                }
            }

            setCancelable(false)
        }.build()

        // Exposure is tracked after show. All three notice events report tab all, whichever tab is
        // in use.
        dialog.show()

        val arg = JSONObject().also {
            it.put("page_name", "app_system_album")
            it.put("page_type", if (isMultipleChoice) "multiple_choice" else "single_choice")
            it.put("tab", "all")
        }
        CommonEventTracker.trackWithContext("expose_face_notice_window", arg, context = activity)
    }

    private fun hasAlbumPermission(): Boolean =
        ContextCompat.checkSelfPermission(DisplayUtils.appContext, StoragePermission.permission) == PackageManager.PERMISSION_GRANTED

    private fun subscribeSelectedAlbum() {
        selectSubscribe(albumViewModel, AllMediaModelState::selectedAlbum) {
            // Null selections are ignored, so the title keeps its last value.
            if (it != null) {
                containerView.findViewById<CreationTabItemView>(R.id.album_select_item)?.setTitle(it)
            }
        }
    }

    // Api of AlbumToolbarAbility
    override fun refreshToolbar() {
        // Flips the arrow on the album selector item; this is a no-op when that view is absent.
        containerView.findViewById<CreationTabItemView>(R.id.album_select_item)?.toggleArrow()
    }

    override fun onResume() {
        super.onResume()

        // Coming back to the page while the face tab is current repeats the deferral check, so the
        // notice can show again if the face album still hasn't been entered.
        if (tabLayout?.currentTabType == AlbumTabType.FACE) {
            deferFaceNotice()
        }
    }
}
