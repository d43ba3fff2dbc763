/*
 * Shows the invite-friend bottom sheet and reports which friend is picked. Launcher.show builds
 * the fragment: scene and callbacks go into fields, artwork data into arguments. onViewCreated
 * then runs the setup steps in order: bind views, style the title, configure the sheet, assemble
 * the content list with the scene as hierarchy data, and load data. Loading data sets the avatar,
 * reads artwork back from arguments and sends the exposure event. onUserSelected is the public
 * entry for a pick: it tracks the event, calls the click callback and saves the creator. onDismiss
 * forwards every dismissal to the dismiss callback.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.activity.groupphoto.AIGroupPhotoActivity
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.assem.InviteFriendContentListAssem
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendCacheManager
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Bottom-sheet dialog for picking a friend. Callbacks and scene live in plain fields, not in
 * arguments, so they exist only on the instance built by show(); a restored instance closes itself.
 */
@Suppress("FunctionName")
class InviteFriendDialog : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * Named companion, so callers can write InviteFriendDialog.Launcher.show or just
     * InviteFriendDialog.show.
     */
    companion object Launcher {

        fun show(
            fm: FragmentManager,
            scene: InviteFriendDialogScene,
            artwork: Artwork? = null,
            resource: ArtworkResource? = null,
            record: CreationRecord? = null,
            image: CreationImage? = null,
            json: JSONObject? = null,
            userClickCallback: (info: UserInfo, pos: Point) -> Unit,
            dismissCallback: (() -> Unit)? = null
        ) {
            // Scene and callbacks are assigned directly, so a fragment the system recreates from
            // its no-arg constructor would get the default scene and null callbacks; onCreate
            // closes such a fragment instead.
            InviteFriendDialog().apply {
                this.userClickCallback = userClickCallback
                this.dismissCallback = dismissCallback
                this.scene = scene
                // loadData reads back only key_artwork and key_artwork_resource, so those key
                // strings must stay identical in both places; the record and image entries are
                // stored under their own keys.
                arguments = Bundle().also {
                    it.putSerializable("key_artwork", artwork)
                    it.putSerializable("key_artwork_resource", resource)
                    it.putSerializable("key_record", record)
                    it.putSerializable("key_record_image", image)
                }
            }.show(fm, "InviteFriendDialog")
        }
    }

    override fun getTheme() = PromptResources.Theme.dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance has no callbacks to report a pick to, so it is not shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applied on the Dialog returned by the superclass, so the theme from getTheme is
            // already in effect and only the window animation style is overridden.
            window?.setWindowAnimations(PromptResources.Theme.windowAnimations)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(PromptResources.LayoutRes.inviteFriendDialog, container, false)
    }

    /**
     * Runs on every dismissal, including the one a restored instance triggers in onCreate; there
     * the callback field is null and nothing is invoked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * bindViews must come first because every later step reads the view fields. setupAssembly
     * relies on scene having been set by show() and on the contentList container already being
     * inflated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupTitleAndMargin()
        showBottomView()
        setupBottomSheet()
        setupAssembly()
        setupDialogStyle()
        loadData()
    }

    private fun bindViews(view: View) {
        bottomView = view.findViewById(PromptResources.Id.bottomView)
        avatarView = view.findViewById(PromptResources.Id.avatar)
        contentList = view.findViewById(PromptResources.Id.contentList)
        titleView = view.findViewById(PromptResources.Id.title)
    }

    /**
     * Stays at this default when the fragment is recreated without show(), which is one reason
     * onCreate closes restored instances.
     */
    private var scene: InviteFriendDialogScene = InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE

    private fun setupTitleAndMargin() {
        titleView?.applyFontStyle(26f, 34, FontCache.loadTypeface("font/MiSans-Semibold.otf"), 0.002f)
        // Only ORIGINAL_OR_EDIT_CREATE gets the create title; every other scene value shares the
        // other title.
        if (scene == InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE) {
            titleView?.setText(PromptResources.StringRes.inviteFriendTitleCreate)
        } else {
            titleView?.setText(PromptResources.StringRes.inviteFriendTitleOther)
        }
        (bottomView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = 8.dpToPx().roundToInt()
        }
    }

    private fun showBottomView() {
        bottomView?.visible()
    }


    //底部区域进行隐藏
    fun hideBottomView() {
        bottomView?.invisible()
    }

    private fun setupBottomSheet() {
        val dialog = dialog
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(PromptResources.Id.bottomSheet)
        // The sheet container gets a transparent background, so only the inflated layout's own
        // background shows around the content.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // The peek height is 77% of the screen height; for example, a 2400 px screen gives (2400 *
        // 0.77).toInt() = 1848 px shown while collapsed.
        bottomSheetBehavior.peekHeight = (ScreenUtils.getScreenHeight(ProcessContext.getAppContext()) * 0.77).toInt()
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Once the user has fully expanded the sheet, skipCollapsed makes a later drag
                    // down hide it rather than settle back at the peek height.
                    bottomSheetBehavior.skipCollapsed = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }

    /**
     * These stay null until bindViews runs, and every access goes through ?. so calls made before
     * then are no-ops.
     */
    private var avatarView: SimpleDraweeView? = null
    private var contentList: PowerList? = null
    private var titleView: TuxTextView? = null
    private var bottomView: View? = null

    /**
     * Only show() sets these; a restored instance has both as null.
     */
    private var userClickCallback: ((info: UserInfo, pos: Point) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    private fun setupAssembly() {
        // assemble
        assemble {
            // Publishes InviteFriendData carrying the current scene under the name
            // key_hierarchy_data, alongside the content-list assem declared in the same block.
            hierarchyData<AssemHierarchyData>(this@InviteFriendDialog) {
                data = InviteFriendData(scene)
                setName("key_hierarchy_data")
            }
            uiContentAssem(this@InviteFriendDialog) {
                // The content list assem is mounted into the same contentList view that bindViews
                // looks up.
                containerId(PromptResources.Id.contentList)
                assemClass(InviteFriendContentListAssem::class)
            }
        }
    }

    /**
     * Filled from arguments in loadData and reused by both tracking calls; before loadData runs
     * they are null.
     */
    private var artwork: Artwork? = null
    private var artworkResource: ArtworkResource? = null

    private fun setupDialogStyle() {
        DialogLifecycleBinder.bind(this)
            .build()
            .setBoolOne(false)
            .setBoolTwo(false)
            .setGravity(-1)
            .commit()
    }

    /**
     * Any missing link in the chain (service, data, avatar, URL) ends in orEmpty(), so loadUrl
     * always receives a non-null string.
     */
    private fun loadData() {
        (ServiceLocator.getService(IAISelfShowService::class) as IAISelfShowService?)?.data?.avatar?.avatar?.getMiddleOrFallbackUrl()
            .orEmpty().let { avatarUrl ->
                avatarView?.let { view -> ImageLoader.loadUrl(view, avatarUrl) }
            }

        // record artwork
        artwork = arguments?.getSerializable("key_artwork") as? Artwork
        // as? yields null when the key is absent or holds a different type, and tracking then
        // proceeds with null.
        artworkResource = arguments?.getSerializable("key_artwork_resource") as? ArtworkResource

        // follow_cnt is the size of the cached user list at the moment the panel loads, not a
        // later count.
        InviteFriendTracker.trackExposeInvitePanel(
            context,
            artwork,
            artworkResource,
            InviteFriendCacheManager.getUsers().size
        )
    }

    /**
     * The order is fixed: tracking first, then the caller's callback, then saving the creator. A
     * restored instance with no callback still tracks and saves.
     */
    fun onUserSelected(userInfo: UserInfo, pos: Point) {
        InviteFriendTracker.trackChooseFriend(
            context,
            artwork,
            artworkResource,
            userInfo
        )
        userClickCallback?.invoke(userInfo, pos)
        AIGroupPhotoActivity.saveCreator(userInfo)
    }
}
