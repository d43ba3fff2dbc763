/*
 * Shows another user's avatar full screen in a zoomable photo view that loads its image through
 * Fresco. onCreate reads the avatar URL from a serialized scheme model in the intent extras, then
 * sets up the nav bar, the photo view and a black status bar, and finally applies the enter
 * animation. The back action and a single tap on the photo both call finish(), which adds the exit
 * animation. onStop runs the normal stop first and then flushes pre-draw listeners.
 */
package com.fenleza.business.profile.avatar

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.OtherAvatarDetailSchemeModel
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.flow.butterfly.widget.PhotoDraweeView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.systembar.SystemBarStyler
import com.facebook.drawee.backends.pipeline.Fresco

class OtherAvatarDetailActivity : TuxThemeActivity() {

    override fun getPageName(): String {
        return "headshot_detail"
    }

    override fun getLayoutId(): Int? {
        return ProfileResources.Layout2.activity_other_avatar_detail
    }

    /**
     * Reads the extras once, on first access; a missing extra or one of another type gives null
     * instead of throwing a cast exception.
     */
    private val schemeModelLazy by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? OtherAvatarDetailSchemeModel
    }

    private val schemeModel: OtherAvatarDetailSchemeModel?
        get() = schemeModelLazy

    /**
     * Falls back to an empty string when the model or its URL is null, so setupPhotoView always
     * gets a non-null String.
     */
    private val avatarUrlLazy by lazy {
        schemeModel?.avatarUrl ?: ""
    }

    private val avatarUrl: String
        get() = avatarUrlLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavBar()
        setupPhotoView()
        setupStatusBar()

        // The enter animation is applied with an exit animation of 0, after all views are
        // configured.
        super.overrideTransition(ProfileResources.Anim.avatar_detail_enter, 0)
    }

    private fun setupNavBar() {
        val navBar = findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)
        // Shifts the nav bar down by the status bar height through its top margin.
        if (navBar != null) { navBar.setMargins(top = ScreenUtils.statusBarHeight) }

        val backButton = NavActionBuilder2().icon(ProfileResources.DrawableResources.ic_back).enabled(true).onClick {
            finish()
        }

        // Looks up the same view id again; each null check quietly skips setup if the layout lacks
        // the view.
        val navBarView = findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)
        if (navBarView != null) { navBarView.setNavActions(TuxNavBar.NavBarBuilder().startActions(backButton)) }
    }

    private fun setupPhotoView() {
        val controller = Fresco.newDraweeControllerBuilder().setUri(avatarUrl).build()

        val photoDraweeView = findViewById<PhotoDraweeView>(ProfileResources.Id.photo_view)
        // Zoom is limited to between 1x and 3x, so the image cannot be shrunk below its fitted
        // size.
        if (photoDraweeView != null) { photoDraweeView.maxScaleFactor = 3.0f }
        if (photoDraweeView != null) { photoDraweeView.setMinScaleFactor(1.0f) }
        if (photoDraweeView != null) {
            photoDraweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                // Any single tap closes the page; the default return value is still passed back.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    this@OtherAvatarDetailActivity.finish()
                    return super.onSingleTapUp(event)
                }
            })
        }
        // The controller is attached only after scale limits and the tap listener are set.
        if (photoDraweeView != null) { photoDraweeView.setController(controller) }
    }

    private fun setupStatusBar() {
        StatusBarHelper.disableDarkIcons(this)
        SystemBarStyler.from(this).barColor(Color.BLACK).commit()
    }
    /**
     * Every close path, including the back button and a tap, goes through here, so each one plays
     * the exit animation with no enter animation.
     */
    override fun finish() {
        super.finish()
        super.overrideTransition(0, ProfileResources.Anim.avatar_detail_exit)
    }

    /**
     * The base class transition is turned off; enter and exit animations come only from the
     * overrideTransition calls here.
     */
    override fun isTransitionEnabled(): Boolean {
        return false
    }

    override fun onStop() {
        // The superclass stop runs before the flush below.
        this.superOnStop()
        // Flush pending pre-draw listeners once the activity is stopped
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any Throwable is swallowed, so the flush can never make onStop fail; it runs
                // only when the optimizer has a context.
                try {
                    window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
                } catch (t: Throwable) {
                }
            }
        }
    }

    /**
     * Exposes super.onStop so the override can call it before doing its own work.
     */
    fun superOnStop() {
        super.onStop()
    }

    companion object
}
