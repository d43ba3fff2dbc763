/*
 * Shows one avatar image full screen on a black, immersive screen, with a back action, a download
 * button and entries for choosing a new avatar. onCreate first assigns the view fields, then runs
 * the init and bind steps, which use those views and lazy values read from the scheme model in the
 * intent extras. Before opening either album, each entry checks the profile service's auditing
 * flag and shows a toast instead while the avatar is under audit. Exposure is reported last
 * because it reads the AI entry's visibility, which is set during binding.
 */
package com.fenleza.business.profile.avatar

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.profile.R
import com.fenleza.business.profile.edit.booleanToInt
import com.fenleza.fly.roma.AvatarDetailSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.flow.butterfly.widget.PhotoDraweeView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.systembar.SystemBarStyler
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.toast.ToastBuilder2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import org.json.JSONObject

/**
 * @fly.page headshot_detail name:头像详情页
 */
class AvatarDetailActivity : TuxThemeActivity() {
    companion object {
        /**
         * Extras key for the serialized AvatarDetailSchemeModel; a missing or wrongly typed value
         * makes schemeModel null.
         */
        internal const val PARAM_SCHEMA_MODEL = "param_schema_model"
    }

    override fun getPageKey(): String = "headshot_detail"

    /**
     * Read once on first access; null when the extras are absent or hold another type, and each
     * value below falls back from there.
     */
    private val schemeModel by lazy {
        intent?.extras?.getSerializable(PARAM_SCHEMA_MODEL) as? AvatarDetailSchemeModel
    }

    /**
     * Falls back to an empty string when no model was passed; both the image load and the download
     * use it.
     */
    private val avatarUrl by lazy {
        schemeModel?.avatarUrl ?: ""
    }

    /**
     * Controls whether the AI entry is shown; false when there is no model.
     */
    private val digitalAssetsFlag by lazy {
        schemeModel?.hasDigitalAssets ?: false
    }

    private val downloadHelper by lazy {
        DownloadHelper(this)
    }

    /**
     * These fields stay nullable and are assigned in onCreate; every use is a safe call, so a view
     * id missing from the layout skips that step rather than throwing.
     */
    private var downloadButton: FrameLayout? = null
    private var chooseEntry: FrameLayout? = null
    private var aiEntry: FrameLayout? = null
    private var photoView: PhotoDraweeView? = null
    private var bottomLayout: LinearLayout? = null

    override fun getLayoutId(): Int? = R.layout.activity_avatar_detail

    override fun isStatusBarImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadButton = findViewById(R.id.download_button)
        chooseEntry = findViewById(R.id.choose_entry)
        aiEntry = findViewById(R.id.ai_entry)
        photoView = findViewById(R.id.photo_view)
        bottomLayout = findViewById(R.id.bottom_layout)

        // Order matters: the views must be assigned above before these run, and reportExposure
        // must follow bindAiEntry because it reads the AI entry's visibility.
        initNavBar()
        initPhotoView()
        setupStatusBar()
        bindDownloadButton()
        bindChooseEntry()
        bindAiEntry()
        reportExposure()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() and passes 0 and the exit animation resource, so closing plays
        // this screen's own exit animation.
        super.overrideTransition(0, R.anim.avatar_detail_exit)
    }

    override fun onStop() {
        super.onStop()
        // Dispatch pending pre-draw callbacks while the enter transition optimizer is active.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any throwable from the dispatch is caught and dropped, so onStop completes
                // either way.
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignored: Throwable) {
            }
        }
    }

    private fun initNavBar() {
        // Sizes the spacer to the status bar height, since the immersive screen draws under the
        // status bar.
        findViewById<View>(R.id.status_bar_space)?.layoutParams?.height = ScreenUtils.statusBarHeight
        // The back action goes through finish(), so it also plays the custom exit animation.
        val backAction = NavActionBuilder2()
            .icon(R.drawable.ic_back)
            .enabled(true)
            .onClick { finish() }
        val navBar = findViewById<TuxNavBar>(R.id.nav_bar)
        // No title is set, and only the back action is shown.
        navBar?.setNavActions(TuxNavBar.NavBarBuilder().startActions(backAction))
    }

    private fun initPhotoView() {
        // FOCUS_CROP with focus point (0.5, 0.0) fills the view and keeps the horizontal centre
        // and top edge in view when cropping; for example, a tall portrait loses its bottom rather
        // than its top.
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            .setActualImageFocusPoint(PointF(0.5f, 0.0f))
            .build()
        photoView?.hierarchy = hierarchy
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(this.avatarUrl)
            .build()
        // Minimum and maximum scale are both 1.0, and translation and double-tap zoom are off, so
        // the image stays at its fitted size.
        photoView?.apply {
            setImageBoundsUseView(true)
            maxScaleFactor = 1.0f
            setMinScaleFactor(1.0f)
            setController(controller)
            setTranslationEnabled(false)
            setDoubleClickScaleEnabled(false)
            // Drives the bottom bar: a multi-finger scale transform hides it, and any other
            // transform type shows it again.
            setFinalMatrixSetListener(object : MatrixListener {
                override fun onTransform(matrix: Matrix, type: SetType) {
                    if (type == SetType.MULTI_FINGER_SCALE) {
                        if (bottomLayout?.visibility == View.VISIBLE) {
                            // invisible rather than gone keeps the bar's layout space reserved
                            // while it is hidden.
                            bottomLayout?.invisible()
                        }
                    } else {
                        bottomLayout?.visible()
                    }
                }
            })
        }
    }

    private fun setupStatusBar() {
        // Light status bar icons over a black bar, matching the dark full-screen background.
        StatusBarHelper.disableDarkIcons(this)
        SystemBarStyler.from(this)
            .barColor(Color.BLACK)
            .commit()
    }

    private fun bindDownloadButton() {
        // Reports the click first, then hands avatarUrl to the download helper.
        downloadButton?.setDebouncedClickListener {
            reportDownloadClick()
            downloadHelper.downloadImage(avatarUrl)
        }
    }

    private fun bindChooseEntry() {
        chooseEntry?.setDebouncedClickListener {
            // button_type 1 marks the regular album entry; the AI entry reports 2.
            reportHeadshotChoose(1)
            // If the profile service or its user info is unavailable, isAuditing defaults to false
            // and the album opens.
            val isAuditing = ServiceLocator.get(IProfileService::class)?.getUserInfoResponse()?.isAvatarAuditing ?: false
            if (isAuditing) {
                ToastBuilder2(this).text(
                    ProcessContext.getAppContext().getString(R.string.avatar_auditing_toast)
                ).show()
            } else {
                ServiceLocator.get(IAlbumService::class)?.showAvatarChooseAlbum(this.supportFragmentManager, this.getPageName(), false)
            }
        }
    }

    private fun reportHeadshotChoose(buttonType: Int) {
        CommonEventTracker.trackWithContext(
            "click_headshot_choose_entrance",
            JSONObject(mapOf("button_type" to buttonType)),
            context = this
        )
    }

    private fun bindAiEntry() {
        // Without the flag the entry is gone, so it takes no space and never gets a click
        // listener.
        val eligible = digitalAssetsFlag
        if (eligible) {
            aiEntry?.visible()
            aiEntry?.setDebouncedClickListener {
                reportHeadshotChoose(2)
                val isAuditing = ServiceLocator.get(IProfileService::class)?.getUserInfoResponse()?.isAvatarAuditing ?: false
                if (isAuditing) {
                    ToastBuilder2(this).text(
                        ProcessContext.getAppContext().getString(R.string.avatar_auditing_toast)
                    ).show()
                } else {
                    ServiceLocator.get(IAlbumService::class)?.showAiSelfAlbum(this.supportFragmentManager, this.getPageName(), false)
                }
            }
        } else {
            aiEntry?.gone()
        }
    }

    private fun reportDownloadClick() {
        CommonEventTracker.trackWithContext("click_download", context = this)
    }

    private fun reportExposure() {
        // show_album is always 1, and show_portrait is the AI entry's visibility passed through
        // booleanToInt, or null when the view is missing; for example, with hasDigitalAssets true,
        // bindAiEntry has just made the entry visible.
        CommonEventTracker.trackWithContext("expose_headshot_choose_entrance", JSONObject(
            mapOf(
                "show_album" to 1,
                "show_portrait" to aiEntry?.let { (it.visibility == View.VISIBLE).booleanToInt() }
            )
        ), context = this)
    }

}
