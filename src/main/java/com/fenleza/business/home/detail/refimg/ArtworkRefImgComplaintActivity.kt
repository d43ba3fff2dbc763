/*
 * Hosts a complaint flow about an artwork's reference image: on first creation it adds an entrance
 * fragment, and showDetail, exposed through the navigator interface, replaces it with a detail
 * fragment on the back stack. Before super.onCreate, the shared view model parses the serialized
 * scheme model from the intent, and the artwork it yields is copied into four stay-time parameter
 * maps. The back button and a back-stack listener tie the icon and back behaviour to stack depth.
 * Touch events reach hosted BaseFragments first, and the first one that consumes an event stops
 * further dispatch.
 */
package com.fenleza.business.home.detail.refimg

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import androidx.lifecycle.SharedViewModelProvider
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.refimg.detail.ArtworkRefImgComplaintDetailFragment
import com.fenleza.business.home.detail.refimg.entrance.ArtworkRefImgComplaintEntranceFragment
import com.fenleza.fly.roma.ArtworkRefImgComplaintSchemeModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.report.ArtworkRefImgComplaintViewModel
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity

class ArtworkRefImgComplaintActivity : TuxThemeActivity(), ArtworkRefImgComplaintNavigator {
    private val viewModelLazy = lazy { SharedViewModelProvider().get(lifecycle, ArtworkRefImgComplaintViewModel::class.java) }
    /**
     * Yields null when the extra is absent or holds a different type, because of the safe cast.
     */
    private val schemeModelLazy = lazy { intent?.extras?.getSerializable("param_schema_model") as? ArtworkRefImgComplaintSchemeModel }
    private val entranceFragmentLazy = lazy { ArtworkRefImgComplaintEntranceFragment() }

    private fun showDetailFragment(complaintType: Int) {
        // Replace plus addToBackStack means popping this entry brings the entrance fragment back.
        supportFragmentManager.beginTransaction()
                .replace(HomeResources.ViewIds.root, ArtworkRefImgComplaintDetailFragment().apply {
                    this.complaintType = complaintType
                    // Falls back to an empty string when the intent has no from_page extra.
                    setEnterFrom(intent?.getStringExtra("from_page") ?: "")
                })
                .addToBackStack(null)
                .commit()
    }

    private fun updateBackIcon() {
        // The entrance fragment is not on the back stack, so a count of exactly 1 means one detail
        // screen is showing, which selects the single-entry icon.
        findViewById<ImageView>(HomeResources.ViewIds.back)
                ?.setImageResource(
                        if (supportFragmentManager.backStackEntryCount == 1) HomeResources.DrawableIds.backIconSingleEntry
                        else HomeResources.DrawableIds.backIconDefault
                )
    }

    private val viewModel by viewModelLazy
    private val schemeModel by schemeModelLazy

    private val entranceFragment by entranceFragmentLazy
    private fun showEntranceFragment() {
        // Added without addToBackStack, so the back-stack count stays 0 until a detail screen is
        // shown.
        supportFragmentManager.beginTransaction()
                .add(HomeResources.ViewIds.root, entranceFragment.apply {
                    setEnterFrom(intent?.getStringExtra("from_page") ?: "")
                }).commit()
    }

    override fun initViews() {
        super.initViews()
        supportFragmentManager.addOnBackStackChangedListener {
            updateBackIcon()
        }
        findViewById<ImageView>(HomeResources.ViewIds.back)?.setDebouncedClickListener {
            // Pops only when two or more entries exist; with zero or one it defers to the
            // superclass back handling.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun getLayoutId(): Int? = HomeResources.LayoutIds.activityArtworkRefImgComplaint

    override fun showDetail(complaintType: Int) {
        showDetailFragment(complaintType)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        supportFragmentManager.fragments.forEach {
            // Returning early means fragments after the consuming one never see this event.
            if ((it as? BaseFragment)?.onTouch(window.decorView, ev) == true) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Overrides the exit animation right after finishing.
        overrideTransition(0, HomeResources.Attrs.exitTransition)
    }

    override fun isTransitionEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel.artwork is read on the next line, so the intent must be parsed first.
        viewModel.parseIntent(schemeModel)
        val artworkJson = MobJsonBuilder.artworkToJson(null, viewModel.artwork)
        val artworkMap = with(MobJsonBuilder) { artworkJson.toHashMap() }
        getStayTimeParams()?.stayParams?.putAll(artworkMap)
        getStayTimeParams()?.basicParams?.putAll(artworkMap)
        getStayTimeParams()?.pageParams?.putAll(artworkMap)
        getStayTimeParams()?.eventParams?.putAll(artworkMap)
        super.onCreate(savedInstanceState)
        overrideTransition(HomeResources.Attrs.enterTransition, 0)
        // On recreation the fragment manager restores its fragments, so adding here again would
        // duplicate the entrance screen.
        if (savedInstanceState == null) {
            showEntranceFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        stopAndDispatchPreDraw()
    }

    // Flushes pending pre-draw callbacks while the transition crash optimizer is active.
    private fun Activity.stopAndDispatchPreDraw() {
        // Runs only when the optimizer has a context and the device is on API 21 or higher; any
        // exception from dispatching is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window?.decorView?.viewTreeObserver?.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
