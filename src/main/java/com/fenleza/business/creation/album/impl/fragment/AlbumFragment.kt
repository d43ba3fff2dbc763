/*
 * Shows the album as a full-screen bottom-sheet dialog whose content is built from separate assem
 * components. The caller must assign albumConfig before the fragment is created, because onCreate,
 * setupViews and setupAssembler all read it. onCreateDialog makes the window transparent and
 * full-screen, onViewCreated sizes the root view and mounts the assems, and onStart expands the
 * sheet and hooks the callback that closes it. The config reaches the assems only through the
 * AlbumAssemConfig hierarchy data registered in setupAssembler.
 */
package com.fenleza.business.creation.album.impl.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleza.business.creation.album.api.AlbumConfig
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.assem.AlbumContentListAssem
import com.fenleza.business.creation.album.impl.assem.AlbumDescHeaderAssem
import com.fenleza.business.creation.album.impl.assem.AlbumMultipleSelectAssem
import com.fenleza.business.creation.album.impl.assem.AlbumPermissionAssem
import com.fenleza.business.creation.album.impl.assem.AlbumToolbarAssem
import com.fenleza.business.creation.album.impl.assem.ChooseAlbumFragmentAssem
import com.fenleza.business.creation.album.impl.util.AlbumMonitor
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.input.TuxTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * @Description: 相册前端空壳页面，包含照片列表和说明列表
 */
class AlbumFragment: BaseStatisticsBottomSheetDialogFragment(){

    companion object{
    }

    /**
     * Held only in this field and never written to or read from the saved state, so a recreated
     * instance starts with null.
     */
    var albumConfig: AlbumConfig? = null

    /** Added in onStart; adding it again is a no-op, so onStart never piles up callbacks. */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_SETTLING -> {
                    // The sheet opens expanded with skipCollapsed set, so it only settles after
                    // the user drags it; any such release dismisses the dialog instead of letting
                    // it snap back.
                    dismissAllowingStateLoss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun getPageName(): String {
        return "app_system_album"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance would have lost albumConfig, so it is closed instead of being
        // rebuilt.
        if (savedInstanceState != null){
            dismissAllowingStateLoss()
        }
        // Falls back to an empty string when the config or its tracker config is null, so the
        // stay-time parameter is always present.
        getStayTimeParams().extraParams["album_purpose"] = albumConfig?.trackerConfig?.albumPurchase ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false) // 点击外部区域不会消失
        // The window fills the screen, has a transparent background and no decor padding, and dims
        // whatever is behind it by 0.75, so only the fragment's own layout is visible.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        dialog.window?.setDimAmount(0.75f)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the view itself.
        return inflater.inflate(AlbumConstants.AlbumCellTypes.fragment_album, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AlbumMonitor.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The sheet container comes from the dialog's own layout, not from this fragment's view.
        // It is made transparent and given full height before its behavior is configured.
        val bottomSheet =
            dialog?.findViewById<FrameLayout?>(AlbumConstants.AlbumResIds.design_bottom_sheet)
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val layoutParams = bottomSheet?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        // With the sheet expanded and collapsing skipped, a downward drag can only end in
        // settling, which the callback turns into a dismiss.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        // 底部弹层控制逻辑
        behavior.addBottomSheetCallback(sheetCallback)
        // The root layout is also forced to full height and laid out again, so the content fills
        // the stretched sheet.
        val parentLayoutParams = view?.findViewById<ConstraintLayout>(
            AlbumConstants.AlbumResIds.album_root_layout)?.layoutParams
        parentLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view?.findViewById<ConstraintLayout>(
            AlbumConstants.AlbumResIds.album_root_layout)?.setLayoutParams(parentLayoutParams)
        view?.findViewById<ConstraintLayout>(
            AlbumConstants.AlbumResIds.album_root_layout)?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 自适应屏幕大小，避免高度超过安全区域
        view.layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getSystemScreenWidth(), ScreenUtils.iSystemScreenHeight - ScreenUtils.statusBarHeight)
        // Views are set up before the assems are mounted.
        setupViews()
        setupAssembler()
    }

    private fun setupViews(){
        view?.findViewById<ImageView>(AlbumConstants.AlbumResIds.back_button)?.setDebouncedClickListener{
            CommonEventTracker.trackWithContext("click_back", context = context)
            dismissAllowingStateLoss()
        }
        // The title comes from albumConfig, so the config must already be set when the view is
        // created.
        view?.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.title_text)!!.setText(albumConfig?.topScrollTitle)
    }

    private fun setupAssembler(){
        // The config is registered as hierarchy data named KEY_ALBUM_CONFIG before the six UI
        // assems are declared. The header, toolbar and permission assems share album_root_layout,
        // and the list, multiple-select and album-picker assems each get their own container.
        assemble {
            hierarchyData<AssemHierarchyData>(this@AlbumFragment){
                data = AlbumAssemConfig(this@AlbumFragment.albumConfig)
                setName("KEY_ALBUM_CONFIG")
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(AlbumDescHeaderAssem::class)
                containerId(AlbumConstants.AlbumResIds.album_root_layout)
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(AlbumToolbarAssem::class)
                containerId(AlbumConstants.AlbumResIds.album_root_layout)
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(AlbumContentListAssem::class)
                containerId(AlbumConstants.AlbumResIds.content_list_container)
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(AlbumMultipleSelectAssem::class)
                containerId(AlbumConstants.AlbumResIds.multiple_select_container)
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(ChooseAlbumFragmentAssem::class)
                containerId(AlbumConstants.AlbumResIds.choose_album_container)
            }
            uiContentAssem(this@AlbumFragment){
                assemClass(AlbumPermissionAssem::class)
                containerId(AlbumConstants.AlbumResIds.album_root_layout)
            }
        }
    }
}
