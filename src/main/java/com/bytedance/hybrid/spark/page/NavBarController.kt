/*
 * Default BackButtonController that builds a NavBarView and then styles and wires its child views,
 * found by id. createView must run first, because it stores the view that every setter reads.
 * Before createView, or after release clears the view, the setters do nothing. Child lookups are
 * nullable too, so a missing id is silently skipped. Most methods are bracketed by
 * MethodCollector.i/o calls with a per-method id.
 */
package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.hybrid.spark.R
import com.bytedance.hybrid.spark.lifecycle.BackButtonController
import com.bytedance.hybrid.spark.params.PageNavBtnTypeParameter

/**
 * bind view with default controller
 */
open class NavBarController : BackButtonController {

    /**
     * Only one view is held at a time, so a second createView replaces the earlier reference.
     */
    private var navBarView: NavBarView? = null

    override fun createView(context: Context): View {
        MethodCollector.i(41902)
        val navBarView = NavBarView(context)
        this.navBarView = navBarView
        MethodCollector.o(41902)
        return navBarView
    }

    /**
     * Changes only the text colour; the title's visibility and text are left as they are.
     */
    override fun setTitleColor(color: Int) {
        MethodCollector.i(42118)
        navBarView?.findViewById<TextView?>(R.id.nav_title)?.apply {
            setTextColor(color)
        }
        MethodCollector.o(42118)
    }

    override fun setLeftIconClickListener(clickListener: View.OnClickListener) {
        MethodCollector.i(42198)
        navBarView?.findViewById<ImageView?>(R.id.nav_left_icon)?.setOnClickListener(clickListener)
        MethodCollector.o(42198)
    }

    /**
     * REPORT, COLLECT and SHARE show the button with a fixed English label, and NONE_DISPLAY hides
     * it. Any other value leaves the button's visibility and text untouched.
     */
    override fun setNavBtnType(navBtnType: PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE) {
        MethodCollector.i(42274)
        val navBarButton = navBarView?.findViewById<TextView?>(R.id.nav_button)
        when (navBtnType) {
            PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE.NONE_DISPLAY -> {
                navBarButton?.visibility = View.GONE
            }
            PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE.REPORT -> {
                navBarButton?.visibility = View.VISIBLE
                navBarButton?.text = "Report"
            }
            PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE.COLLECT -> {
                navBarButton?.visibility = View.VISIBLE
                navBarButton?.text = "Collect"
            }
            PageNavBtnTypeParameter.Companion.NAV_BTN_TYPE.SHARE -> {
                navBarButton?.visibility = View.VISIBLE
                navBarButton?.text = "Share"
            }
            else -> {
            }
        }
        MethodCollector.o(42274)
    }

    /**
     * setTitle and setSubTitle both force their view visible; no method here hides them again.
     */
    override fun setTitle(title: String) {
        MethodCollector.i(41944)
        navBarView?.findViewById<TextView?>(R.id.nav_title)?.apply {
            text = title
            visibility = View.VISIBLE
        }
        MethodCollector.o(41944)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no layout space.
     */
    override fun setRightIconVisible(shouldVisible: Boolean) {
        MethodCollector.i(42273)
        navBarView?.findViewById<ImageView?>(R.id.nav_right_icon)?.visibility =
            if (shouldVisible) View.VISIBLE else View.GONE
        MethodCollector.o(42273)
    }

    override fun setVisible(visible: Boolean) {
        // Hides or shows the whole bar; GONE removes it from the layout.
        navBarView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun release() {
        navBarView = null
    }

    /**
     * The colour goes to the nav_bar_background FrameLayout, not to the NavBarView root.
     */
    override fun setBackgroundColor(color: Int) {
        MethodCollector.i(42164)
        navBarView?.findViewById<FrameLayout?>(R.id.nav_bar_background)?.apply {
            setBackgroundColor(color)
        }
        MethodCollector.o(42164)
    }

    override fun setRightIconClickListener(clickListener: View.OnClickListener) {
        MethodCollector.i(42248)
        navBarView?.findViewById<ImageView?>(R.id.nav_right_icon)?.setOnClickListener(clickListener)
        MethodCollector.o(42248)
    }

    override fun setSubTitle(subTitle: String) {
        MethodCollector.i(42032)
        navBarView?.findViewById<TextView?>(R.id.nav_sub_title)?.apply {
            text = subTitle
            visibility = View.VISIBLE
        }
        MethodCollector.o(42032)
    }

}
